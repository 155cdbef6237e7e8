/*
 * Wraps a Context and hands out the settings SharedPreferences through SharedPrefsFactory.
 */
package preference

import android.content.Context
import android.content.SharedPreferences
import app.prefs.SharedPrefsFactory

/**
 * アプリ設定（KARTE プッシュの可否など）の SharedPreferences。使う時に開くので、
 * Context がまだ使えない生成時（サービスの初期化など）に作ってよい。
 */
class PreferenceHolder(private val context: Context) {
    /**
     * A fresh Initializer is built on each call, and nothing is cached.
     */
    fun sharedPreferences(): SharedPreferences = SharedPrefsFactory.Initializer(context).invoke()
}
