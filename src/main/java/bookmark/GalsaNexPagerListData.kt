/*
 * Carries a list's rows to the detail pager as one Serializable object. findSelectedIndex locates
 * selectedRow in rows by comparing management and contract generation numbers rather than the row
 * objects, so a row rebuilt with the same numbers is still found.
 */
package bookmark

import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import app.net.StringUtils
import java.io.Serializable
import jp.co.solnevan.agent.pdt.android.R

/**
 * 求人一覧から求人詳細画面へ渡すPager表示用オブジェクト
 */
class GalsaNexPagerListData : Serializable {

    /** Pagerの表示順の行 */
    val rows = ArrayList<GalsaNexPagerRowData>()

    /** 一覧で選択された行 */
    var selectedRow: GalsaNexPagerRowData? = null

    /** Pagerでページ移動できるか否か */
    var pagerEnabled: Boolean = false

    /** 先頭でそれ以上戻れない時のメッセージ(0は表示なし) */
    @StringRes
    var selectedTab: Int = 0

    /** 末尾でそれ以上進めない時のメッセージ */
    @StringRes
    var pageScrollOverResId: Int = R.string.page_scroll_over

    /** 開いたときの位置 */
    var position: Int = 0

    /** [selectedRow]と管理番号・契約世代番号が同じ行の位置。無ければ[RecyclerView.NO_POSITION] */
    fun findSelectedIndex(): Int {
        for ((index, row) in rows.withIndex()) {
            // Rows are scanned in order and the first match wins, so duplicates resolve to the
            // earliest index.
            if (StringUtils.isEqual(selectedRow?.jobOfferManagementNo, row.jobOfferManagementNo) &&
                StringUtils.isEqual(selectedRow?.contractGenerationNo, row.contractGenerationNo)) {
                return index
            }
        }
        // NO_POSITION is -1, so callers check before using the result as an index.
        return RecyclerView.NO_POSITION
    }

    /**
     * @property currentTabLayout 一覧のタブ位置
     * @property unReadFlag 未読フラグ("1"未読)。選択行はフォルダ名を持つ
     */
    class GalsaNexPagerRowData(
        val jobOfferManagementNo: String,
        val contractGenerationNo: String?,
        val sendDate: String?,
        val folderTypeCode: String?,
        val currentTabLayout: Int,
        val unReadFlag: String?,
        /** 計測用: 一覧のセクション名・セクションの位置・セクション内の位置・一覧表示の識別子・タグ */
        val sectionName: String? = null,
        val sectionPosition: Int? = null,
        val itemPosition: Int? = null,
        val pageId: String? = null,
        val tags: List<String>? = null,
    ) : Serializable
}
