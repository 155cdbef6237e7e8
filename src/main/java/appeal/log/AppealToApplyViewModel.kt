/*
 * Sends the pre-apply confirm dialog's analytics. The screen sets pageType and galsaNex, and every
 * handler goes through sendLog, which does nothing while galsaNex is null and otherwise runs the
 * log on Dispatchers.IO in viewModelScope. Display and privacy-policy logs pick their event from
 * pageType and send the offer number as c11 and v11. The close and terms logs are handed to
 * continuation classes with the view model and the offer.
 */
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
 * 表示中の求人（galsaNex）と画面種別（pageType）に応じて、表示・閉じる・規約・プライバシーポリシーのログを送る。
 */
class AppealToApplyViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * ダイアログを出した画面の種別（求人詳細、似ている求人の詳細、検索の求人詳細、おすすめの求人詳細、
     * 閲覧履歴の求人詳細）。それぞれの画面の表示・応募・閉じる・規約・プライバシーポリシーのイベントを持つ。
     */
    enum class PageType(
        val displayEvent: AnalyticsEvent,
        val applyEvent: AnalyticsEvent,
        val cancelEvent: AnalyticsEvent,
        val termsOfServiceEvent: AnalyticsEvent,
        val privacyPolicyEvent: AnalyticsEvent
    ) {
        TYPE_1(
            AnalyticsEvent.JOBOFFER_DETAIL_APPLY_APPEAL_CONFIRM_P,
            AnalyticsEvent.JOBOFFER_DETAIL_APPLY_APPEAL_CONFIRM,
            AnalyticsEvent.JOBOFFER_DETAIL_APPLY_APPEAL_CONFIRM_CANCEL,
            AnalyticsEvent.JOBOFFER_DETAIL_APPLY_APPEAL_CONFIRM_TERMS_CLICK,
            AnalyticsEvent.JOBOFFER_DETAIL_APPLY_APPEAL_CONFIRM_POLICY_CLICK
        ),
        TYPE_2(
            AnalyticsEvent.SIMILAR_JOBOFFER_DETAIL_APPLY_APPEAL_CONFIRM_P,
            AnalyticsEvent.SIMILAR_JOBOFFER_DETAIL_APPLY_APPEAL_CONFIRM,
            AnalyticsEvent.SIMILAR_JOBOFFER_DETAIL_APPLY_APPEAL_CONFIRM_CANCEL,
            AnalyticsEvent.SIMILAR_JOBOFFER_DETAIL_APPLY_APPEAL_CONFIRM_TERMS_CLICK,
            AnalyticsEvent.SIMILAR_JOBOFFER_DETAIL_APPLY_APPEAL_CONFIRM_POLICY_CLICK
        ),
        TYPE_3(
            AnalyticsEvent.JOBOFFER_SEARCH_DETAIL_APPLY_APPEAL_CONFIRM_P,
            AnalyticsEvent.JOBOFFER_SEARCH_DETAIL_APPLY_APPEAL_CONFIRM,
            AnalyticsEvent.JOBOFFER_SEARCH_DETAIL_APPLY_APPEAL_CONFIRM_CANCEL,
            AnalyticsEvent.JOBOFFER_SEARCH_DETAIL_APPLY_APPEAL_CONFIRM_TERMS_CLICK,
            AnalyticsEvent.JOBOFFER_SEARCH_DETAIL_APPLY_APPEAL_CONFIRM_POLICY_CLICK
        ),
        TYPE_4(
            AnalyticsEvent.JOBOFFER_UNDER_RECOM_DETAIL_APPLY_APPEAL_CONFIRM_P,
            AnalyticsEvent.JOBOFFER_UNDER_RECOM_DETAIL_APPLY_APPEAL_CONFIRM,
            AnalyticsEvent.JOBOFFER_UNDER_RECOM_DETAIL_APPLY_APPEAL_CONFIRM_CANCEL,
            AnalyticsEvent.JOBOFFER_UNDER_RECOM_DETAIL_APPLY_APPEAL_CONFIRM_TERMS_CLICK,
            AnalyticsEvent.JOBOFFER_UNDER_RECOM_DETAIL_APPLY_APPEAL_CONFIRM_POLICY_CLICK
        ),
        TYPE_5(
            AnalyticsEvent.JOBOFFER_HISTORY_DETAIL_APPLY_APPEAL_CONFIRM_P,
            AnalyticsEvent.JOBOFFER_HISTORY_DETAIL_APPLY_APPEAL_CONFIRM,
            AnalyticsEvent.JOBOFFER_HISTORY_DETAIL_APPLY_APPEAL_CONFIRM_CANCEL,
            AnalyticsEvent.JOBOFFER_HISTORY_DETAIL_APPLY_APPEAL_CONFIRM_TERMS_CLICK,
            AnalyticsEvent.JOBOFFER_HISTORY_DETAIL_APPLY_APPEAL_CONFIRM_POLICY_CLICK
        )
    }

    /**
     * While null, the display and privacy-policy handlers send nothing, though sendLog still
     * launches.
     */
    var pageType: PageType? = null
    /**
     * Gates every handler: while null, sendLog returns before launching.
     */
    var galsaNex: GalsaNex? = null
    var c24Value: String? = null
    var c35Value: String? = null
    var c52Value: String = ""

    /**
     * Built once with the view model; the cast throws if the component is not an AppComponent.
     */
    val analyticsTracker: AnalyticsTracker =
        ((application as PDTApplication).applicationComponent as AppComponent).siteCatalystModelProvider.get()

    /** c24 に送る求人のラベル名。 */
    fun getLogValue(log: GalsaNex): String = log.recommendedLabelName ?: ""

    /** 画面から開いた求人のパラメータ。 */
    fun buildPageParams(log: GalsaNex): HashMap<String, String> = buildBaseParams(log.jobofferManagementNo)

    /**
     * Inside the lambda this is still the view model, so the continuation gets it and the loaded
     * offer, and invokeSuspend is called on IO.
     */
    fun onRequestedClose() = sendLog { SendCancelLogContinuation(this, it).invokeSuspend() }

    fun onRequestedTermsOfService() = sendLog { SendTermsOfServiceLinkLogContinuation(this, it).invokeSuspend() }

    /**
     * The params map is cast to Map<String, Any> for track; both values are the offer number, or
     * empty when it is null.
     */
    fun onRequestedPrivacyPolicy() = sendLog { log ->
        pageType?.let { analyticsTracker.track(it.privacyPolicyEvent, buildBaseParams(log.jobofferManagementNo) as Map<String, Any>) }
    }

    /** ダイアログが前面に来るたびに画面表示を送る。 */
    fun onResumed() = sendLog { log ->
        pageType?.let { analyticsTracker.track(it.displayEvent, buildBaseParams(log.jobofferManagementNo) as Map<String, Any>) }
    }

    /** 求人が読み込まれていればログを IO で送る。 */
    private fun sendLog(block: (GalsaNex) -> Unit) {
        // The offer is read once here, so the block uses this value even if galsaNex changes
        // before it runs.
        val log = galsaNex ?: return
        // Fire and forget: clearing the view model cancels a launch that has not started.
        viewModelScope.launch(Dispatchers.IO) { block(log) }
    }

    /**
     * Number "A1" gives a map of "&&c11" to "A1" and "&&v11" to "A1", and a null number gives
     * empty strings.
     */
    companion object {
        /** 求人番号（c11/v11）だけのパラメータ。 */
        fun buildBaseParams(jobofferManagementNo: String?): HashMap<String, String> = hashMapOf(
            "&&c11" to (jobofferManagementNo ?: ""),
            "&&v11" to (jobofferManagementNo ?: "")
        )
    }
}
