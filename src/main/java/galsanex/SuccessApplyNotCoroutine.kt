/*
 * Shows the error message for the result of a job offer not-apply event. invoke is a suspend
 * extension on CoroutineScope, so it is called inside a scope that is later handed to
 * CoroutineReleaser. It waits until the fragment is started and resolves a message from the
 * response, with a default internal error string. It then posts that message as a
 * ShowErrorMessageEvent on the default EventBus.
 */
package galsanex

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.core.JobOfferNonAppliedModel
import helper.ActivityHelper
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.job.GalsaNexFragment
import kotlinx.coroutines.CoroutineScope
import app.coroutines.CoroutineReleaser
import app.viewmodel2.GalsaNexViewModel

/**
 * 求人詳細画面にて応募しないイベントの結果を受け取る処理。
 *
 * レスポンスから得たメッセージをエラーメッセージ表示イベントとして通知します。
 */
class SuccessApplyNotCoroutine(
    private val fragment: GalsaNexFragment,
    private val applyNotEvent: JobOfferNonAppliedModel.ApplyNotEvent,
) {
    suspend operator fun CoroutineScope.invoke() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            val message = ActivityHelper.resolveErrorMessage(
                fragment.requireContext(),
                applyNotEvent.response,
                fragment.getString(R.string.message_api_default_error_internal)
            )
            // The default EventBus delivers this event to every subscriber registered for
            // ShowErrorMessageEvent, not to this fragment directly.
            org.greenrobot.eventbus.EventBus.getDefault()
                .post(GalsaNexViewModel.ShowErrorMessageEvent(message!!))
            CoroutineReleaser.release(this@invoke)
        }
    }
}
