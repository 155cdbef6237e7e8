/*
 * On each detail-loaded event, hides the progress indicator, shows the bookmark control and sets
 * its checked state from the loaded mail detail.
 */
package app.reception

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import jp.co.solnevan.agent.pdt.android.activity.MailDetailActivity

class MailDetailReceptionSetupJob(private val activity: MailDetailActivity) {

    suspend fun setUp() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.viewModel.detailLoadedEventFlow.collect {
                // プログレスを非表示にしてブックマークの状態を表示する
                activity.mBinding.progress.visibility = View.GONE
                activity.mBinding.bookmark.visibility = View.VISIBLE

                // 初期状態を設定
                val detailDto = activity.viewModel.mailDetail
                if (detailDto != null) {
                    // Passes true only when bookmarkFlag is exactly "1"; any other value, null
                    // included, passes false.
                    activity.setToggleChecked(detailDto.bookmarkFlag == "1")
                }
            }
        }
    }
}
