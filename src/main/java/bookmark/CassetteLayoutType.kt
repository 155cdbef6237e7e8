/*
 * Parses a section's layout text by exact constant name.
 */
package bookmark

/**
 * 求人カセットの並べ方。API のセクションの layout をそのまま名前で読み、無い・知らない値は [FULL_WIDTH]
 */
enum class CassetteLayoutType {
    /** 一行に一件 */
    FULL_WIDTH,

    /** 一行に二件 */
    HALF_WIDTH;

    companion object {
        /**
         * The name match is case-sensitive: "half_width" gives FULL_WIDTH.
         */
        fun from(layout: String?): CassetteLayoutType =
            values().firstOrNull { it.name == layout } ?: FULL_WIDTH
    }
}
