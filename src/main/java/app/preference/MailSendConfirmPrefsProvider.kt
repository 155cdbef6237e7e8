/*
 * Acts as a function that opens the private preferences named by KEY, using the context of the
 * given MailSendConfirmHolder. Each call asks the context again instead of caching the result.
 */
package app.preference

import android.content.Context
import android.content.SharedPreferences

/**
 * キー「mailsendconfirmnondispalykeysharedpre」で登録されている
 * [SharedPreferences]の取得用のユーティリティ。
 */
class MailSendConfirmPrefsProvider(
    private val holder: MailSendConfirmHolder)
    : () -> SharedPreferences
{
    /**
     * [SharedPreferences]を生成して返す。
     *
     * @return 生成したもの。
     */
    override fun invoke(): SharedPreferences {
        return holder.context.getSharedPreferences(KEY, Context.MODE_PRIVATE)
    }

    companion object {
        /**
         * SharedPreferenceのキー。
         */
        private const val KEY = "mailsendconfirmnondispalykeysharedpre"
    }
}
