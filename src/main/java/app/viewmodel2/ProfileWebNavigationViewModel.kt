package app.viewmodel2

import android.view.View
import android.webkit.WebView
import androidx.lifecycle.ViewModel

/**
 * Web プロフィール画面の戻る・進むボタンを WebView の履歴に合わせる。
 */
class ProfileWebNavigationViewModel : ViewModel() {
    lateinit var webviewProfile: WebView
    var webPrev: View? = null
    var webNext: View? = null

    /** 戻れる・進めるときだけボタンを押せるようにする */
    fun updateNavigationButtons() {
        webPrev?.isEnabled = webviewProfile.canGoBack()
        webNext?.isEnabled = webviewProfile.canGoForward()
    }
}
