/*
 * Opens an attachment outside the app whenever the mail detail view model emits an attachment
 * click. Collection of addAttachmentClickEventFlow runs only while the fragment is at least
 * STARTED, and restarts each time it returns there. Each event becomes a URL holding the message
 * number and the attachment sequence, which the fragment then opens.
 */
package app.mail.detail

import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import analytics.CareerItemTypes
import app.mail.viewmodel.MailDetailViewModel as MailDetailEvent
import jp.co.solnevan.agent.pdt.android.fragment.mail.MailDetailFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * 添付画像表示画面起動イベント購読
 *
 */
class AttachmentOpenCollector(private val fragment: MailDetailFragment) {
  /**
   * [app.mail.viewmodel.MailDetailViewModel.addAttachmentClickEventFlow]を購読し、
   * そのイベントをもとに添付画像表示画面を起動する
   */
  suspend operator fun invoke() {
    fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
      AttachmentOpenLauncher(fragment).invoke()
    }
  }

  private class AttachmentOpenLauncher(private val fragment: MailDetailFragment) {
    suspend operator fun invoke() {
      fragment.viewModel.addAttachmentClickEventFlow.collect(AttachmentUrlFlowCollector(fragment))
    }

    private class AttachmentUrlFlowCollector(
      val fragment: MailDetailFragment
    ) : FlowCollector<MailDetailEvent.ViewEvent> {
      override suspend fun emit(value: MailDetailEvent.ViewEvent) {
        val view = value.view
        // The clicked view's tag must hold the attachment sequence as a String. A null or
        // non-String tag throws ClassCastException here.
        val attachmentSeq = view.tag as String
        val uriBuilder: Uri.Builder = CareerItemTypes.ConfirmationPageType.PDT_MAIL_DETAIL_ATTACHMENT.getUri(fragment.requireActivity()).buildUpon()
        uriBuilder.appendQueryParameter("messageId", fragment.viewModel.jobOfferManagementNo)
        uriBuilder.appendQueryParameter("attachmentSeq", attachmentSeq)
        val url = uriBuilder.build().toString()
        fragment.openUrlExternally(url)
      }
    }
  }
}
