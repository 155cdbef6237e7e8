package app.usecase.delegate

import android.content.Context
import app.core.AccessTokenStore
import app.core.ApiRepository
import app.core.BrowsingHistoryModel
import app.preference.PreferenceHelper
import app.repository.JobSearchSegmentRepository
import di.AppComponent
import jp.co.solnevan.agent.pdt.android.PDTApplication

/**
 * Sends the job-offer bookmark and list requests for a screen. Building one opens the shared
 * job-offer list settings (e.g. "showConfirm", whether applying asks for confirmation).
 */
class BookmarkRequestSender(private val context: Context) {

    init {
        prefs = PreferenceHelper(context.applicationContext, "jobOfferListSetting")
    }

    companion object {
        /** Set by the first sender built; null until then. */
        @JvmStatic
        var prefs: PreferenceHelper? = null
    }

    private val component get() = (context.applicationContext as PDTApplication).applicationComponent as AppComponent

    /** 比較つぶやき用の求人 (お気に入りか閲覧履歴から最大10件) を取得する */
    suspend fun fetchJobOfferComparisonInformation() =
        FetchJobOfferComparisonInformationContinuation(this).fetchJobOfferComparisonInformation()

    fun jobOfferRepository(): ApiRepository = component.jobOfferModelProvider.get()

    fun accountRepository(): AccessTokenStore = component.loginStateModelProvider.get()

    /** 閲覧履歴の保存キー (検索条件セグメントの jsno)。無ければ null */
    fun portalToken(): String? = JobSearchSegmentRepository(context.applicationContext).getSegment2()?.jsno

    internal fun browsingHistoryRepository(): BrowsingHistoryModel = component.browsingHistoryModelProvider.get()
}
