/*
 * Exposes the keys of an OrderedMap as a mutable set that keeps insertion order. Size, lookup,
 * clearing and iteration go straight to the map. Bulk operations call ensureMutable first and then
 * use AbstractMutableSet's element-by-element defaults.
 */
package collections.persistent

import java.io.NotSerializableException
import java.io.Serializable

/**
 * A mutable set whose elements are the keys of its [backing] map, kept in insertion order.
 *
 * @param backing The map whose keys are the elements of this set.
 */
class PersistentOrderedSet<E>(
    @JvmField val backing: OrderedMap<E, *>
) : AbstractMutableSet<E>(), Serializable {

    companion object {
        @JvmField
        val EMPTY = PersistentOrderedSet(OrderedMap.EMPTY)
    }

    /**
     * Java serialization hook that writes a SetProxy in place of this object. It is refused while
     * the backing map is not read-only.
     */
    private fun writeReplace(): Any {
        if (!backing.isReadOnly) {
            throw NotSerializableException("The set cannot be serialized while it is being built.")
        }
        return SetProxy(1, this)
    }

    override val size get() = backing.size

    /**
     * Reports a change only when insert returns a non-negative index.
     */
    override fun add(element: E) = backing.insert(element) >= 0

    override fun addAll(elements: Collection<E>): Boolean {
        backing.ensureMutable()
        return super.addAll(elements)
    }

    override fun clear() {
        backing.clear()
    }

    override fun contains(element: E) = backing.containsKey(element)

    override fun isEmpty() = backing.isEmpty()

    override fun iterator(): MutableIterator<E> = OrderedMap.OrderedMapIterator(backing as OrderedMap<E, Nothing?>)

    override fun remove(element: E): Boolean {
        backing.ensureMutable()
        // A negative index means the element is absent, and false is returned without touching the
        // map. Otherwise the entry at that index is removed and the result is true.
        return backing.indexOf(element).let { index ->
            if (index < 0) false else {
                backing.removeAt(index)
                index >= 0
            }
        }
    }

    override fun removeAll(elements: Collection<E>): Boolean {
        backing.ensureMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        backing.ensureMutable()
        return super.retainAll(elements)
    }
}
