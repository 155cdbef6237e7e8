/*
 * Closes the mail detail screen after a delete event and returns RESULT_OK to the caller. The
 * result carries the message id, a delete flag, a folder type code and the reload flag. Each
 * emission of eventFlow8Shared while the activity is STARTED builds one result Intent and then
 * finishes the activity.
 */
package app.reception

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import jp.co.solnevan.agent.pdt.android.activity.MailDetailActivity
import kotlinx.coroutines.flow.collect

/**
 * メール削除後に結果を返して画面を閉じる処理
 */
class MailDetailDeleteCollector(
    private val activity: MailDetailActivity,
) {
    suspend fun start() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.viewModel.eventFlow8Shared
                .collect {
                    // The caller receives the checked state as a string code, not as a boolean.
                    val folderTypeCode = if (activity.checked) "1" else "0"
                    val messageId = activity.messageId
                    Intent().let { intent ->
                        val bundle = Bundle()
                        bundle.putString("MESSAGE_ID", messageId)
                        bundle.putBoolean("IS_DELETE_MAIL", true)
                        bundle.putString("AFTER_FOLDER_TYPE_CODE", folderTypeCode)
                        intent.putExtras(bundle)
                        // The reload flag goes onto the Intent directly, outside the bundle, but
                        // it reaches the caller among the same extras.
                        intent.putExtra("IS_RELOAD_MAIL_LIST_KEY", activity.isReloadMailList)
                        // setResult must come before finish so that the result is delivered when
                        // the activity closes.
                        activity.setResult(Activity.RESULT_OK, intent)
                    }
                    activity.finish()
                }
        }
    }
}
