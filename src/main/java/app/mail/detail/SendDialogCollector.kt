/*
 * Shows a send confirmation dialog whenever the mail detail view model emits a recipient click.
 * recipientClickEventFlow is collected only while the fragment is at least STARTED, and collection
 * restarts each time the fragment returns there. Each event creates a new dialog in the child
 * fragment manager.
 */
package app.mail.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.mail.viewmodel.MailDetailViewModel
import app.mail.viewmodel.MailDetailViewModel as MailDetailEvent
import jp.co.solnevan.agent.pdt.android.fragment.dialog.MailSendConfirmDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.mail.MailDetailFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * 送信確認ダイアログ表示イベント購読
 */
class SendDialogCollector(private val fragment: MailDetailFragment) {
  /**
   * [MailDetailViewModel.recipientClickEventFlow]を購読し、
   * そのイベントを送信確認ダイアログ表示に反映する
   */
  suspend operator fun invoke() {
    fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
      SendDialogLauncher(fragment).invoke()
    }
  }

  private class SendDialogLauncher(
    private val fragment: MailDetailFragment
  ) {
    suspend operator fun invoke() {
      fragment.viewModel.recipientClickEventFlow.collect(SendDialogFlowCollector(fragment))
    }

    private class SendDialogFlowCollector(
      private val fragment: MailDetailFragment
    ) : FlowCollector<MailDetailEvent.RecipientEvent> {
      override suspend fun emit(value: MailDetailEvent.RecipientEvent) {
        val address = value.address
        val dialog = MailSendConfirmDialogFragment()
        // The recipient address becomes the fragment tag, which is the only way this code hands it
        // to the dialog.
        dialog.show(fragment.childFragmentManager, address)
      }
    }
  }
}
