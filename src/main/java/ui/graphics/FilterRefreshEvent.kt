/*
 * An empty event class whose companion also carries two helpers for capitalization codes, callable
 * from Java as statics.
 */
package ui.graphics

/**
 * 求人一覧の絞り込み設定画面を開く直前に EventBus へ流すイベント
 */
class FilterRefreshEvent {
    /** The keyboard capitalization codes that app.text.ImeOptions compares and prints through this class. */
    companion object {
        @JvmStatic
        fun isEqual(a: Int, b: Int): Boolean = a == b

        @JvmStatic
        fun toDebugString(capitalization: Int): String = when (capitalization) {
            -1 -> "Unspecified"
            0 -> "None"
            1 -> "Characters"
            2 -> "Words"
            3 -> "Sentences"
            else -> "Invalid"
        }
    }
}
