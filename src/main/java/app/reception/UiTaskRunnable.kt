/*
 * Runs one of two unrelated UI jobs, chosen by type, with the three Any parameters cast
 * differently for each. Passing values that do not match the chosen job's casts throws
 * ClassCastException at run time.
 */
package app.reception

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.chart.JobOfferBookMarkListExpandAdapter
import app.dto.BookmarkListItem
import app.core.AccessTokenStore
import jp.co.solnevan.agent.pdt.android.activity.LoginActivity
import jp.co.solnevan.agent.pdt.android.activity.SplashActivity
import jp.co.solnevan.agent.pdt.android.activity.ValdaBexActivity
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferBookMarkListViewModel

// type 0: 起動時の画面遷移、それ以外: ブックマーク一覧の表示更新
class UiTaskRunnable(
    val type: Int,
    val activity: Any,
    val intent: Any,
    val bm: Any
) : Runnable {
    override fun run() {
        // For type 0, intent holds the activity and bm the token store; the activity parameter is
        // not read.
        if (type == 0) {
            val context = intent as AppCompatActivity
            val store = bm as AccessTokenStore
            val consumer = SplashActivity.Mode.create(context)
            // With a stored token, the user goes to the ValdaBex login intent; without one,
            // LoginActivity starts in OnAppStart mode and clears the task.
            if (store.hasAccessToken()) {
                consumer.accept(ValdaBexActivity.createLoginIntent(context, false))
            } else {
                consumer.accept(
                    Intent(
                        context,
                        LoginActivity::class.java
                    ).putExtra("mode", LoginActivity.LoginMode.OnAppStart)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                )
            }
            return
        }
        // Every non-zero type falls through to this bookmark path, where activity is the adapter,
        // intent the item and bm the view model.
        val adapter = activity as JobOfferBookMarkListExpandAdapter
        val model = intent as BookmarkListItem
        val viewModel = bm as JobOfferBookMarkListViewModel
        // The item's position is looked up again here, so the current adapter index is used.
        adapter.updateStatusAt(adapter.getPosition(model), "0", true)
        // Both binding accesses throw NullPointerException if the view model's binding is null.
        viewModel.binding!!.buttonBar.updateButtonState(adapter.visibleItems.toMutableList())
        viewModel.binding!!.list.invalidateViews()
    }
}
