package appeal.log

import analytics.AnalyticsEvent
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.core.AnalyticsTracker
import di.AppComponent
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.model.joboffer.GalsaNex
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 応募前の確認ダイアログ（AppealToApplyDialogFragment）の ViewModel。親フラグメントと共有し、
 * 表示中の求人（galsaNex）と画面種別（pageType）に応じて、応募・閉じる・規約・プライバシーポリシーのログを送る。
 */
class AppealToApplyViewModel(application: Application) : AndroidViewModel(application) {

    /** ダイアログを出した画面の種別。各種別のログは同じイベントで、付けるパラメータが異なる。 */
    enum class PageType(
        val applyEvent: AnalyticsEvent,
        val cancelEvent: AnalyticsEvent,
        val termsOfServiceEvent: AnalyticsEvent,
        val privacyPolicyEvent: AnalyticsEvent
    ) {
        TYPE_1, TYPE_2, TYPE_3, TYPE_4, TYPE_5;

        constructor() : this(
            AnalyticsEvent.APPEAL_TO_APPLY_DIALOG_APPLY,
            AnalyticsEvent.APPEAL_TO_APPLY_DIALOG_CANCEL,
            AnalyticsEvent.APPEAL_TO_APPLY_DIALOG_TERMS_OF_SERVICE,
            AnalyticsEvent.APPEAL_TO_APPLY_DIALOG_PRIVACY_POLICY
        )
    }

    var pageType: PageType? = null
    var galsaNex: GalsaNex? = null
    var c24Value: String? = null
    var c35Value: String? = null
    var c52Value: String = ""

    val analyticsTracker: AnalyticsTracker =
        ((application as PDTApplication).applicationComponent as AppComponent).siteCatalystModelProvider.get()

    /** c24 に送る求人のラベル名。 */
    fun getLogValue(log: GalsaNex): String = log.recommendedLabelName ?: ""

    /** 画面から開いた求人のパラメータ。 */
    fun buildPageParams(log: GalsaNex): HashMap<String, String> = buildBaseParams(log.jobofferManagementNo)

    fun onRequestedClose() = sendLog { SendCancelLogContinuation(this, it).invokeSuspend() }

    fun onRequestedTermsOfService() = sendLog { SendTermsOfServiceLinkLogContinuation(this, it).invokeSuspend() }

    fun onRequestedPrivacyPolicy() = sendLog { log ->
        pageType?.let { analyticsTracker.track(it.privacyPolicyEvent, buildBaseParams(log.jobofferManagementNo) as Map<String, Any>) }
    }

    /** 表示し直したとき、前の画面で付けた上書き値（c24/c35）を捨てる。 */
    fun onResumed() {
        c24Value = null
        c35Value = null
    }

    /** 求人が読み込まれていればログを IO で送る。 */
    private fun sendLog(block: (GalsaNex) -> Unit) {
        val log = galsaNex ?: return
        viewModelScope.launch(Dispatchers.IO) { block(log) }
    }

    companion object {
        /** 求人番号（c11/v11）だけのパラメータ。 */
        fun buildBaseParams(jobofferManagementNo: String?): HashMap<String, String> = hashMapOf(
            "&&c11" to (jobofferManagementNo ?: ""),
            "&&v11" to (jobofferManagementNo ?: "")
        )
    }
}
