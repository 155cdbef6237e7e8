package app.preference

import android.content.Context
import android.content.SharedPreferences

/**
 * メール送信確認 (次回から表示しない) のSharedPreferenceを保持。
 */
class MailSendConfirmHolder(val context: Context) {
    /**
     * Opened on first use through [MailSendConfirmPrefsProvider], then reused.
     */
    val preferences: Lazy<SharedPreferences> = lazy(MailSendConfirmPrefsProvider(this))
}
