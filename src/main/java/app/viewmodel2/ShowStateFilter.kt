/*
 * Holds just the Filter enum; the class itself has no state.
 */
package app.viewmodel2

/**
 * 書類提出訴求ダイアログで出す提出ボタン
 */
class ShowStateFilter {
    enum class Filter {
        /** 職務経歴書と履歴書をまとめて */
        ALL,
        /** 職務経歴書 */
        CAREER_SHEET,
        /** 履歴書 */
        RESUME
    }
}
