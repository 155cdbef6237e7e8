/*
 * A writable map entry takes its key and value from the iterator's current entry. setValue throws
 * if the map's current modCount differs from the iterator's, then writes through to the map and
 * updates the cached value.
 */
package runtime.snapshot

import java.util.ConcurrentModificationException

internal class SnapshotMapEntry(
    private val owner: SnapshotMapEntryIterator<Any?, Any?>
) : MutableMap.MutableEntry<Any?, Any?> {
    override val key: Any? = owner.current!!.key
    private var currentValue: Any? = owner.current!!.value

    override val value: Any?
        get() = currentValue

    override fun setValue(newValue: Any?): Any? {
        val iterator = owner
        if (iterator.map.currentRecord.modCount != iterator.modCount) {
            throw ConcurrentModificationException()
        }
        val oldValue = currentValue
        iterator.map[key] = newValue
        currentValue = newValue
        return oldValue
    }
}
