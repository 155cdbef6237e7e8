package enums

import java.io.Serializable

/**
 * Serializable replacement for [EnumEntriesList]; resolves to the entries of the enum class when deserialized.
 */
@PublishedApi
internal class SerializedEnumEntries<E : Enum<E>>(entries: Array<E>) : Serializable {
    /**
     * Only the enum class is kept, taken from the array's component type. On deserialization the
     * entries are rebuilt from its enumConstants.
     */
    val elementClass: Class<E> = entries.javaClass.componentType as Class<E>

    // Rebuilds the entries from the enum class on deserialization
    private fun readResolve(): Any = EnumEntriesList(elementClass.enumConstants)

    companion object {
        private const val serialVersionUID: Long = 0L
    }
}
