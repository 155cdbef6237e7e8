/*
 * Opens the private "pdtSettings" preference file once, at construction, and exposes it unchanged.
 */
package preference

import android.content.Context
import android.content.SharedPreferences

/**
 * アプリの設定 (自動ログインなど) を保存する SharedPreferences。
 */
class SettingsPreferenceHelper(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("pdtSettings", Context.MODE_PRIVATE)
}
