/*
 * Runs a GalsaNex save-and-search request and, when a segment with a jsno exists, records the
 * returned folder type in browsing history. The constructor fills the injected fields from the app
 * component and builds a JobSearchSegmentRepository, and fetchGalsaNex depends on both having
 * happened. The two extra accessors return the same instances as mLoginStateModel and
 * jobOfferModel.
 */
package app.usecase.delegate

import android.app.Activity
import android.content.Context
import app.core.AccessTokenStore
import app.core.BrowsingHistoryModel
import app.core.JobSearchRepository
import app.core.JobOfferSubscriptionModel
import di.AppComponent
import app.repository.JobSearchSegmentRepository
import javax.inject.Inject
import jp.co.solnevan.agent.pdt.android.PDTApplication

class GalsaNexLoader(context: Context) {
    @Inject
    lateinit var mLoginStateModel: AccessTokenStore
    @Inject
    lateinit var jobOfferModel: JobOfferSubscriptionModel
    @Inject
    lateinit var mJobSearchModel: JobSearchRepository
    @Inject
    lateinit var mGalsaNexBrowsingHistoryModel: BrowsingHistoryModel
    lateinit var segmentRepository: JobSearchSegmentRepository
    /** アクセストークンの保存先 (mLoginStateModel) */
    fun userPreferences(): AccessTokenStore = mLoginStateModel
    /** 応募モデル (jobOfferModel と同じもの) */
    val mJobOfferSubscriptionModel: JobOfferSubscriptionModel get() = jobOfferModel

    init {
        // Both Activity and application contexts inject. With any other Context every lateinit
        // field stays unset, and fetchGalsaNex throws.
        if (context is Activity) {
            val application = context.application as PDTApplication
            (application.applicationComponent as AppComponent).inject(this)
            val repo = JobSearchSegmentRepository(context)
            segmentRepository = repo
        } else if (context is PDTApplication) {
            // Here the context is the PDTApplication itself, so its component is read directly
            // without going through context.application.
            val appComponent = context.applicationComponent as AppComponent
            appComponent.inject(this)
            context.applicationContext
            segmentRepository = JobSearchSegmentRepository(context)
        }
    }

    /**
     * Calls saveAndSearch with the stored access token, then reads the segment. The search result
     * is returned in every case that gets past these calls, whether or not history was updated.
     */
    fun fetchGalsaNex(
        position: Int,
        jobOfferManagementNo: String,
        folderTypeCode: String,
        searchType: String?
    ): JobSearchRepository.ErrorResult {
        val result = mJobSearchModel.saveAndSearch(
            mLoginStateModel.getAccessToken(),
            jobOfferManagementNo,
            folderTypeCode,
            searchType,
            position
        )
        val segment = segmentRepository.getSegment2()
        // A null segment or a null jsno returns the search result at once, with no history update.
        val jsno = segment?.jsno ?: return result
        val resultData = result.result
        // Stores the jobofferManagementNo and folderTypeCode taken from the response rather than
        // from the arguments, keyed by the segment's jsno.
        mGalsaNexBrowsingHistoryModel.updateFolderType(
            jsno,
            resultData.jobofferManagementNo,
            resultData.folderTypeCode,
            resultData
        )
        return result
    }
}
