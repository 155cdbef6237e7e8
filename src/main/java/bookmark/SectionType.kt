/*
 * As a data class it compares by value, and a null or empty labelType both return NONE.
 */
package bookmark

/**
 * セクションのラベル種別。API の labelType をそのまま [value] に持ち、無い場合は [NONE]
 */
data class SectionType(val value: String) {
    companion object {
        val NONE = SectionType("")

        fun from(labelType: String?): SectionType =
            if (labelType.isNullOrEmpty()) NONE else SectionType(labelType)
    }
}
