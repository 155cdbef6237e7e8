/*
 * Read-only list over an enum's entries array that finds elements by ordinal in constant time, and
 * serializes as SerializedEnumEntries.
 */
package enums

import java.io.Serializable
import kotlin.collections.AbstractList

@PublishedApi
internal class EnumEntriesList<T : Enum<T>>(private val entries: Array<T>) : AbstractList<T>(),
    Serializable {
    private fun writeReplace(): Any = SerializedEnumEntries(entries)

    override val size: Int
        get() = entries.size

    override fun contains(element: T): Boolean {
        // Check by identity
        val ordinal = element.ordinal
        // Found only if the slot at that ordinal holds this exact object, so a constant of another
        // enum is not found.
        return entries.getOrNull(ordinal) === element
    }

    override operator fun get(index: Int): T {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        }
        return entries[index]
    }

    override fun indexOf(element: T): Int {
        // Check by identity
        val ordinal = element.ordinal
        if (entries.getOrNull(ordinal) === element) return ordinal
        return -1
    }

    /**
     * Each constant occurs at most once, so its first and last index are the same.
     */
    override fun lastIndexOf(element: T): Int = indexOf(element)
}
