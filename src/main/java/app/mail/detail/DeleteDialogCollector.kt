/*
 * Shows a delete confirmation dialog each time the mail detail view model emits a delete click.
 * repeatOnLifecycle collects addDeleteClickEventFlow only while the fragment is at least STARTED,
 * cancelling on stop and restarting on each return to STARTED. Each event's messageId is copied
 * into a fresh dialog builder, together with the body, cancel and positive labels read from string
 * resources.
 */
package app.mail.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.mail.viewmodel.MailDetailViewModel
import app.mail.viewmodel.MailDetailViewModel as MailDetailEvent
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.dialog.MailDeleteConfirmDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.mail.MailDetailFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * メール削除ダイアログ表示イベント購読
 *
 */
class DeleteDialogCollector(private val fragment: MailDetailFragment) : Any() {
  /**
   * [MailDetailViewModel.addDeleteClickEventFlow]を購読し、
   * そのイベントを削除確認ダイアログ表示に反映する
   */
  suspend operator fun invoke() {
    fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
      DeleteDialogLauncher(fragment).invoke()
    }
  }

  private class DeleteDialogLauncher(private val fragment: MailDetailFragment) : Any() {
    suspend operator fun invoke() {
      fragment.viewModel.addDeleteClickEventFlow.collect(DeleteConfirmFlowCollector(fragment))
    }

    private class DeleteConfirmFlowCollector(
      private val fragment: MailDetailFragment
    ) : FlowCollector<MailDetailEvent.MessageIdEvent> {
      override suspend fun emit(value: MailDetailEvent.MessageIdEvent) {
        val messageId = value.messageId
        MailDeleteConfirmDialogFragment.Builder(fragment).apply {
          mBody = fragment.resources.getString(R.string.mail_delete_dialog_body)
          cancelable = true
          mCancelLabel = fragment.resources.getString(R.string.mail_delete_cancel_label)
          mPositiveLabel = fragment.resources.getString(R.string.mail_delete_positive_label)
          this.messageId = messageId
          // Every dialog uses this fixed tag, whatever the message id, so a shown dialog can
          // always be looked up under the same name.
          tag = "MailDeleteConfirmDialogFragment"
        }
          .show()
      }
    }
  }
}
