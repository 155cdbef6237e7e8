/*
 * Keeps the profile page's back and forward buttons in step with the WebView's history, and starts
 * work-career requests through a new WorkCareerRequester per call.
 */
package app.viewmodel2

import android.content.Context
import android.view.View
import android.webkit.WebView
import androidx.lifecycle.ViewModel
import usecase.WorkCareerRequester

/**
 * Web プロフィール画面の戻る・進むボタンを WebView の履歴に合わせる。
 */
class ProfileWebNavigationViewModel : ViewModel() {
    /**
     * Must be set before updateNavigationButtons, or reading this lateinit property throws.
     */
    lateinit var webviewProfile: WebView
    var webPrev: View? = null
    var webNext: View? = null

    /** 戻れる・進めるときだけボタンを押せるようにする */
    fun updateNavigationButtons() {
        // A null button is just skipped.
        webPrev?.isEnabled = webviewProfile.canGoBack()
        webNext?.isEnabled = webviewProfile.canGoForward()
    }

    /** 職務経歴書作成データの保存状況を取得する (結果は WorkCareerRequester.Result) */
    fun loadSavedDocumentStatus(context: Context) {
        WorkCareerRequester(context).fetchSavedDocumentStatus()
    }

    /** 職務経歴書を取得する (結果は requestTime を timestamp に持つ ResumeInfo) */
    fun requestWorkCareerCall(context: Context, requestTime: Long) {
        WorkCareerRequester(context).requestWorkCareerCall(requestTime)
    }
}
