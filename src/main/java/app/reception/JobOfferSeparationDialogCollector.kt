/*
 * Shows a non-cancelable SubscriptionDialogFragment on the activity for each dialog event from its
 * view model. Collection runs only while the activity is at least STARTED, and it starts again
 * each time the activity returns to STARTED.
 */
package app.reception

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import jp.co.solnevan.agent.pdt.android.activity.JobOfferSeparationActivity
import jp.co.solnevan.agent.pdt.android.fragment.dialog.SubscriptionDialogFragment
import kotlinx.coroutines.flow.collect

/**
 * 応募確認ダイアログの表示処理
 */
class JobOfferSeparationDialogCollector(private val activity: JobOfferSeparationActivity) {

    /**
     * Suspends until the activity's lifecycle is destroyed, so the caller must launch it in a
     * coroutine of its own.
     */
    suspend fun start() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.viewModel.dialogEvents
                .collect { dialogData ->
                    SubscriptionDialogFragment.Builder(activity).apply {
                        title = dialogData.title
                        message = dialogData.message
                        positiveLabel = dialogData.positiveButtonText
                        negativeLabel = dialogData.negativeButtonText
                        requestCode = 100
                        // When the left and right texts are not null, they override the labels set
                        // just above. For example, positiveButtonText "OK" with rightButtonText
                        // "Yes" shows "Yes".
                        dialogData.leftButtonText?.let { negativeLabel = it }
                        dialogData.rightButtonText?.let { positiveLabel = it }
                        cancelable = false
                        applyParams(dialogData.params)
                        tag = dialogData.dialogTag
                        // the apply-confirm type (2, as SubscriptionMessages.resolveDialogType gives a session):
                        // 応募する with キャンセル and the terms links
                        dialogType = 2
                        show()
                    }
                }
        }
    }
}
