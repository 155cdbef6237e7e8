/*
 * Opens a private preferences file once, at construction, and writes a single string key to it.
 */
package preference

import android.content.Context
import android.content.SharedPreferences

/**
 * Dorderia SDK 連携の情報を保存する SharedPreferences。
 * "jobSeekerNo" に暗号化した求職者番号のハッシュを持つ。
 */
class SdkWrapper(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("dorderiaSdk", Context.MODE_PRIVATE)

    /** 暗号化済みの求職者番号のハッシュを保存する */
    fun saveJobSeeker(encryptedJobSeekerNo: String?) {
        // apply() writes asynchronously, and a null argument removes the key, as
        // SharedPreferences.Editor.putString does for null.
        preferences.edit().putString("jobSeekerNo", encryptedJobSeekerNo).apply()
    }
}
