package session

import android.content.Context
import android.content.SharedPreferences

/**
 * パスコード (pass_code) と、アプリがバックグラウンドへ移った時刻 (on_background_time) を保存する。
 */
class SessionStore(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("pdt_session", Context.MODE_PRIVATE)
}
