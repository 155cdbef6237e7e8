/*
 * Gives access to job search condition masters. getConditionMaster reads masters already held in
 * JobSearchConditionData, while loadMaster fetches one through the repository on the io scheduler
 * and delivers it on the main thread. The init block builds the segment and master repositories
 * from the Activity and fills a TypedPair with two objects from the app component.
 */
package app.usecase.delegate

import android.app.Activity
import analytics.indexToLabel
import app.contracts.SavedSearchResponse
import di.AppComponent
import app.repository.JobSearchConditionRepository
import app.repository.JobSearchSegmentRepository
import app.repository.TypedPair
import io.reactivex.Observable
import scheduler.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.data.JobSearchConditionData
import jp.co.solnevan.agent.pdt.android.model.dto.network.response.JobSearchConditionMasterResponseDto

class JobSearchPresenter(context: Activity) {
    val activity: Activity
    val segmentRepository: JobSearchSegmentRepository
    val conditionRepository: TypedPair
    val masterRepository: JobSearchConditionRepository

    init {
        segmentRepository = JobSearchSegmentRepository(context)
        conditionRepository = TypedPair()
        val application = context.application as PDTApplication
        val component = application.applicationComponent as AppComponent
        // TypedPair's two slots receive the job search model and the access token store from the
        // component.
        conditionRepository.primaryStatus = component.jobSearchModelProvider.get()
        conditionRepository.secondaryStatus = component.accessTokenStoreProvider.get()
        masterRepository = JobSearchConditionRepository(context)
        activity = context
    }

    /**
     * Maps the type codes "1", "2" and "3" to the job, location and industry masters; any other
     * string gives null.
     */
    fun getConditionMaster(type: String): JobSearchConditionMasterResponseDto? {
        return when (type) {
            "1" -> JobSearchConditionData.conditionDataData.jobMaster
            "2" -> JobSearchConditionData.conditionDataData.locationMaster
            "3" -> JobSearchConditionData.conditionDataData.industryMaster
            else -> null
        }
    }

    /**
     * The int is first turned into a label by indexToLabel, and the whole chain is null if the
     * repository returns null.
     */
    fun loadMaster(type: Int): Observable<SavedSearchResponse?>? {
        val label = indexToLabel(type)
        // doOnNext passes each item to SetSuccessIfNoCode. onErrorReturn turns any upstream error,
        // including one thrown in doOnNext, into a value from ErrorToSearchResult, so subscribers
        // get a result rather than onError.
        return masterRepository.fetchJobSearchConditionInfo(label)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.getMainScheduler())
            ?.doOnNext { SetSuccessIfNoCode(it!!) }
            ?.onErrorReturn { ErrorToSearchResult(it) }
    }
}
