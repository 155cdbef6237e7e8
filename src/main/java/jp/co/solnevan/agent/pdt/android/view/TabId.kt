/*
 * fromInt turns a tab position back into its TabId by scanning the entries in order, and any
 * unmatched number, such as 7, gives TAB_ID_NOT.
 */
package jp.co.solnevan.agent.pdt.android.view

/**
 * Main画面のタブ。id はタブの位置（0 ホーム … 4 メール）、TAB_ID_NOT はどのタブでもないことを表す。
 */
enum class TabId(val id: Int) {
    TAB_ID_NOT(-1),
    TAB_ID_HOME(0),
    TAB_ID_JOBOFFER(1),
    TAB_ID_JOBSEARCH(2),
    TAB_ID_BOOKMARK(3),
    TAB_ID_MAIL(4);

    companion object {
        @JvmStatic
        fun fromInt(id: Int): TabId = entries.firstOrNull { it.id == id } ?: TAB_ID_NOT
    }
}
