/*
 * Opens the user's mail app with a reply to the current mail whenever the view model emits a send
 * confirmation event, collecting only while the fragment is STARTED. The handler reads the sender,
 * subject and CC from viewModel.mailDetail and the title and body from the event. It builds an
 * ACTION_SENDTO intent from them and posts a toast message when no app can handle it.
 */
package app.mail.detail

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.mail.viewmodel.MailDetailViewModel
import app.snackbar.ToastMessage
import app.mail.viewmodel.MailDetailViewModel as MailDetailEvent
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.mail.MailDetailFragment
import jp.co.solnevan.agent.pdt.android.util.AppUtils
import kotlinx.coroutines.flow.FlowCollector
import java.util.regex.Pattern

/**
 * 返信メール起動イベント購読
 */
class ReplyIntentCollector(private val fragment: MailDetailFragment) {
  /**
   * [MailDetailViewModel.mailSendConfirmFlow]を購読し、そのイベントをもとに返信メールを起動する
   */
  suspend operator fun invoke() {
    fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
      ReplyIntentLauncher(fragment).invoke()
    }
  }

  private class ReplyIntentLauncher(private val fragment: MailDetailFragment) {
    suspend operator fun invoke() {
      fragment.viewModel.mailSendConfirmFlow.collect(ReplyIntentFlowCollector(fragment))
    }

    private class ReplyIntentFlowCollector(
      private val fragment: MailDetailFragment
    ) : FlowCollector<MailDetailEvent.MailSendEvent> {
      override suspend fun emit(value: MailDetailEvent.MailSendEvent) {
        val mailTitle = value.mailTitle
        val mailBody = value.mailBody
        val hasHtml = value.htmlFlag
        // Without loaded mail details the event is dropped silently, because the recipient and
        // subject come from there.
        val mailDetail = fragment.viewModel.mailDetail ?: return

        fragment.run {
          val activity = requireActivity()
          val intent = Intent().apply {
            action = Intent.ACTION_SENDTO
            // A bare mailto: URI with ACTION_SENDTO limits handlers to email apps. The recipients
            // go in extras instead.
            data = Uri.parse("mailto:")
            putExtra(
              Intent.EXTRA_EMAIL,
              arrayOf(AppUtils.extractEmailAddress(mailDetail.messageFrom))
            )
            putExtra(
              Intent.EXTRA_SUBJECT,
              if (!mailDetail.subject.isNullOrEmpty()) "Re:${mailDetail.subject}" else "Re:(情報なし)"
            )
            val cc = mailDetail.cc
            if (!cc.isNullOrEmpty()) {
              // 空白を除去し、「;」「,」区切りの宛先を分割する
              val ccAddresses: Array<String?>? = if (cc.isNullOrEmpty()) {
                null
              } else {
                val parts = Pattern.compile("[;,]").split(cc.replace("\\s+".toRegex(), ""))
                Array(parts.size) { AppUtils.extractEmailAddress(parts[it]) }
              }
              putExtra(
                Intent.EXTRA_CC,
                ccAddresses
              )
            }
            var body = mailTitle ?: ""
            // The original body is quoted only for non-HTML mail. When htmlFlag is true, the text
            // is just the event's title, or empty if the title is null.
            if (!mailBody.isNullOrEmpty() && !hasHtml) {
              body += "\n\n----- Original Message -----\n\n" + mailBody
            } else if (mailBody.isNullOrEmpty() && !hasHtml) {
              body += "\n\n----- Original Message -----\n\n(情報なし)"
            }
            putExtra(Intent.EXTRA_TEXT, body)
          }
          try {
            activity.startActivity(intent)
          } catch (e: ActivityNotFoundException) {
            // The failure is reported as a short ToastMessage posted on the default EventBus, not
            // shown here directly.
            org.greenrobot.eventbus.EventBus.getDefault().post(ToastMessage().apply {
              message = activity.resources.getString(R.string.message_mailer_not_fonund)
              duration = Toast.LENGTH_SHORT
            })
          }
        }
      }
    }
  }
}
