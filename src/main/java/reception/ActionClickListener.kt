/*
 * Click listener that reloads the adapter's filtered list and tags the source of the reload as the
 * footer.
 */
package reception

import android.view.View
import app.chart.JobOfferPostListAdapter

/**
 * 掲載求人一覧のフッター (追加読み込み・再読み込みのエラー行) が押されたときに一覧を読み直す。
 * action 10 が掲載求人一覧のフッター
 */
class ActionClickListener(val action: Int, val adapter: JobOfferPostListAdapter) : View.OnClickListener {
    override fun onClick(v: View) {
        // Any other action value makes the click do nothing.
        if (action == 10) {
            adapter.viewModel.showFilteredList(v, "footer")
        }
    }
}
