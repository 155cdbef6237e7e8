/*
 * Keeps a running apply total in shared preferences.
 */
package app.viewmodel2

import android.content.Context
import androidx.lifecycle.ViewModel
import app.prefs.SharedPrefsFactory

/**
 * 応募ダイアログの ViewModel。応募完了時に累計応募件数を端末の設定に足し込む。
 */
class SubscriptionViewModel : ViewModel() {

    fun incrementApplyCount(context: Context, count: Int) {
        val prefs = SharedPrefsFactory.Initializer(context).invoke()
        // A missing total counts as 0: with 3 stored, count 2 writes 5, saved asynchronously by
        // apply().
        prefs.edit().putInt(KEY_APPLY_COUNT, prefs.getInt(KEY_APPLY_COUNT, 0) + count).apply()
    }

    companion object {
        /** 累計応募件数 */
        const val KEY_APPLY_COUNT = "apply_count"
    }
}
