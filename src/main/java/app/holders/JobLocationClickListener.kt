/*
 * Handles a tap on the job location entry by hiding the toolbar container. It then asks the
 * fragment's bannerHelper to search railway stations, using the stored job-location IDs and screen
 * key.
 */
package app.holders

import android.view.View
import app.joboffer.cache.AppPreferences
import app.databinding.JobOfferListBinding
import jp.co.solnevan.agent.pdt.android.fragment.search.JobSearchConditionMasterListFragment
import jp.co.solnevan.agent.pdt.android.view.search.JobSearchCondition

/**
 * 勤務地クリックリスナークラス:勤務地カテゴリの選択内容をプレゼンターへ渡す
 */
class JobLocationClickListener(
    private val item: JobOfferListBinding,
    private val conditionFragment: JobSearchConditionMasterListFragment,
    private val store: AppPreferences
) : View.OnClickListener {

    override fun onClick(view: View) {
        // ツールバー検索コンテナを非表示にする
        item.toolbarContainer.visibility = View.GONE

        // 勤務地の選択状況・画面キーを渡して検索を実行する
        val presenter = conditionFragment.bannerHelper ?: return
        // Reached only when bannerHelper is non-null; otherwise the toolbar is already hidden and
        // no search runs.
        val category = JobSearchCondition.JobCategory.JOBMASTERCATEGORYJOBLOCATION
        val ids = store.getCurrentContentStringIds(category)
        presenter.searchRailwayStations(ids, store.locationScreenKey)
    }
}
