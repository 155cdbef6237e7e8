/*
 * Click listener that reloads the adapter's filtered list and tags the source of the reload as
 * pull-to-refresh.
 */
package reception

import android.view.View
import app.chart.JobOfferPostListAdapter

/**
 * 掲載求人一覧のプルダウン更新用の行が押されたときに一覧を読み直す。
 * action 9 が掲載求人一覧のプルダウン更新
 */
class AdapterClickListener(val action: Int, val adapter: JobOfferPostListAdapter) : View.OnClickListener {
    override fun onClick(v: View) {
        // Any other action value makes the click do nothing.
        if (action == 9) {
            adapter.viewModel.showFilteredList(v, "pulltorefresh")
        }
    }
}
