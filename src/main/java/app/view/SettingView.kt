/*
 * Display target for notice settings: loading on and off, an error as plain text or as an
 * ErrorInfo dialog, the root View, and new SettingNoticeConfigData to show.
 */
package app.view

import android.view.View
import app.contracts.ErrorInfo
import jp.co.solnevan.agent.pdt.android.data.SettingNoticeConfigData

/**
 * 設定画面 (SettingNoticePresenter の表示先)
 */
interface SettingView {
    fun showLoading()
    fun hideLoading()
    fun showErrorMessage(errorMessage: String)
    fun showErrorDialog(errorInfo: ErrorInfo)
    fun getMainView(): View
    fun updateNoticeConfig(data: SettingNoticeConfigData)
}
