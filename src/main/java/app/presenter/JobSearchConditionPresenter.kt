/*
 * Loads the job search segment and three condition masters, using the cache when all four are
 * present and otherwise fetching from the API what the branch needs. load picks one of four
 * branches from what is cached. The fetching branches run requests on the IO scheduler, deliver on
 * the main thread and zip the parts together. They then check for a 403, write the masters into
 * the shared JobSearchConditionData holder and notify the view. Every branch ends in finish, which
 * applies the given condition or reports an empty one and hides loading.
 */
package app.presenter

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.component.SearchConditionController
import app.contracts.BaseResponse
import app.core.AnalyticsManager
import app.core.AnalyticsTracker
import app.dto.JobSearchCondition
import app.repository.JobSearchSegmentRepository
import app.usecase.delegate.CachedMasterSegmentErrorFallback
import app.usecase.delegate.CachedMasterSegmentOnNextAction
import app.usecase.delegate.CachedSegmentMasterKind1ErrorFallback
import app.usecase.delegate.CachedSegmentMasterKind1OnNextAction
import app.usecase.delegate.CachedSegmentMasterKind2ErrorFallback
import app.usecase.delegate.CachedSegmentMasterKind2OnNextAction
import app.usecase.delegate.CachedSegmentMasterKind3ErrorFallback
import app.usecase.delegate.CachedSegmentMasterKind3OnNextAction
import app.usecase.delegate.MasterKind1ErrorFallback
import app.usecase.delegate.MasterKind1OnNextAction
import app.usecase.delegate.MasterKind2ErrorFallback
import app.usecase.delegate.MasterKind2OnNextAction
import app.usecase.delegate.MasterKind3ErrorFallback
import app.usecase.delegate.MasterKind3OnNextAction
import app.usecase.delegate.SegmentAndMasterMapper
import app.usecase.delegate.SegmentErrorFallback
import app.usecase.delegate.SegmentOnNextAction
import app.util.Utils
import app.view.JobSearchConditionView
import io.reactivex.Observable
import scheduler.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import jp.co.solnevan.agent.pdt.android.data.ConditionApiGetType
import jp.co.solnevan.agent.pdt.android.data.JobSearchConditionData
import jp.co.solnevan.agent.pdt.android.data.JobSearchConditionSegmentAndMasterData

class JobSearchConditionPresenter(
    val repository: SearchConditionController,
    output: JobSearchConditionView,
    activity: FragmentActivity
) {
    /**
     * activity is kept so JobSearchResultHandler can use it as the context when mapping
     * saved-search responses.
     */
    val view: JobSearchConditionView = output
    val activity: Activity = activity
    /**
     * Holds every subscription load creates, so disposing it cancels pending fetches and stops
     * their callbacks.
     */
    val disposables = CompositeDisposable()

    /**
     * Analytics are initialised once per presenter, at construction, with the application context.
     */
    init {
        AnalyticsTracker().init(activity.applicationContext)
        AnalyticsManager().initialize(activity.applicationContext)
    }

    /**
     * isRefresh and data are only passed on to finish. The when covers all four combinations of
     * segment cached or not and all three masters cached or not, so exactly one branch runs per
     * call.
     */
    fun load(isRefresh: Boolean, data: JobSearchCondition?) {
        disposables.apply {
            val savedSegment = JobSearchSegmentRepository.getSavedSegment()
            val conditionController = repository.controller
            val masterType1 = conditionController.getConditionMaster("1")
            val masterType3 = conditionController.getConditionMaster("3")
            val masterType2 = conditionController.getConditionMaster("2")
            when {
                // セグメント・マスタともに取得済み
                savedSegment != null
                    && masterType1 != null
                    && masterType3 != null
                    && masterType2 != null -> {
                    val currentSegment = JobSearchSegmentRepository.getSavedSegment()
                    val currentMasterType1 = conditionController.getConditionMaster("1")
                    val currentMasterType3 = conditionController.getConditionMaster("3")
                    val currentMasterType2 = conditionController.getConditionMaster("2")
                    // Built in segment, type 1, type 3, type 2 order, the same order
                    // findForbiddenError reads through component1 to component4.
                    val segmentAndMaster = JobSearchConditionSegmentAndMasterData(currentSegment, currentMasterType1, currentMasterType3, currentMasterType2)
                    // NOT_API_CALLED tells the view nothing was fetched; showLoading is not called
                    // in this branch, but finish still calls hideLoading.
                    view.onConditionDataLoaded(segmentAndMaster, ConditionApiGetType.NOT_API_CALLED)
                    finish(isRefresh, data)
                }
                // マスタのみ API から取得
                savedSegment != null
                    && (masterType1 == null || masterType3 == null || masterType2 == null) -> {
                    // Even when only one master is missing, all three are refetched with the same
                    // access token, while the cached segment is kept.
                    view.showLoading()
                    val masterDataSource = conditionController.conditionRepository
                    val masterSource1 = masterDataSource.primaryStatus?.fetchConditionMaster(masterDataSource.secondaryStatus?.getAccessToken(), "1")
                    val masterSource3 = masterDataSource.primaryStatus?.fetchConditionMaster(masterDataSource.secondaryStatus?.getAccessToken(), "3")
                    val masterSource2 = masterDataSource.primaryStatus?.fetchConditionMaster(masterDataSource.secondaryStatus?.getAccessToken(), "2")
                    // doOnNext and onErrorReturn sit upstream of observeOn, so they run on the IO
                    // thread; onErrorReturn turns a failed request into a value, so zip still
                    // emits once instead of ending with an error.
                    val masterObservable1 = masterSource1
                        ?.doOnNext(Consumer(CachedSegmentMasterKind1OnNextAction))
                        ?.onErrorReturn(Function(CachedSegmentMasterKind1ErrorFallback))
                        ?.subscribeOn(Schedulers.io())
                        ?.observeOn(AndroidSchedulers.getMainScheduler())
                    val masterObservable3 = masterSource3
                        ?.doOnNext(Consumer(CachedSegmentMasterKind3OnNextAction))
                        ?.onErrorReturn(Function(CachedSegmentMasterKind3ErrorFallback))
                        ?.subscribeOn(Schedulers.io())
                        ?.observeOn(AndroidSchedulers.getMainScheduler())
                    val masterObservable2 = masterSource2
                        ?.doOnNext(Consumer(CachedSegmentMasterKind2OnNextAction))
                        ?.onErrorReturn(Function(CachedSegmentMasterKind2ErrorFallback))
                        ?.subscribeOn(Schedulers.io())
                        ?.observeOn(AndroidSchedulers.getMainScheduler())
                    // zip waits for one value from each master request, passed in 1, 3, 2 order,
                    // and MasterZipFunction builds the combined data the subscriber checks.
                    val masterDisposable = Observable.zip(masterObservable1, masterObservable3, masterObservable2, MasterZipFunction(2, conditionController))
                        ?.subscribe { result ->
                            val forbiddenError = findForbiddenError(this@JobSearchConditionPresenter, result)
                            if (forbiddenError != null) {
                                view.showForbiddenError(forbiddenError)
                            } else {
                                // On success the segment is applied and the three masters are
                                // copied into the shared holder. Unlike the other fetching
                                // branches, this one does not call onMasterDataSaved.
                                repository.applySearchSegment(result)
                                JobSearchConditionData.conditionDataData.jobMaster = result.jobMaster
                                JobSearchConditionData.conditionDataData.industryMaster = result.industryMaster
                                JobSearchConditionData.conditionDataData.locationMaster = result.locationMaster
                                view.onConditionDataLoaded(result, ConditionApiGetType.API_CALLED)
                            }
                            finish(isRefresh, data)
                        }

                    // Adding the subscription to disposables ties its lifetime to the presenter's
                    // composite.
                    masterDisposable?.let { disposable ->
                        this.add(disposable)
                    }
                }
                // セグメントのみ API から取得
                savedSegment == null
                    && masterType1 != null
                    && masterType3 != null
                    && masterType2 != null -> {
                    view.showLoading()
                    // Only the segment is fetched. The map comes after observeOn, so
                    // SegmentAndMasterMapper runs on the main thread and turns the segment
                    // response into the combined data the subscriber expects.
                    val segmentObservable = conditionController.segmentRepository.observeSegment()
                        ?.doOnNext(Consumer(CachedMasterSegmentOnNextAction))
                        ?.onErrorReturn(Function(CachedMasterSegmentErrorFallback))
                        ?.subscribeOn(Schedulers.io())
                        ?.observeOn(AndroidSchedulers.getMainScheduler())
                        ?.map(Function(SegmentAndMasterMapper(conditionController)))

                    // Handled like the master-only branch, with onMasterDataSaved called after the
                    // data reaches the view.
                    val asyncDisposable = segmentObservable?.subscribe { result ->
                        val forbiddenError = findForbiddenError(this@JobSearchConditionPresenter, result)
                        if (forbiddenError != null) {
                            view.showForbiddenError(forbiddenError)
                        } else {
                            repository.applySearchSegment(result)
                            JobSearchConditionData.conditionDataData.jobMaster = result.jobMaster
                            JobSearchConditionData.conditionDataData.industryMaster = result.industryMaster
                            JobSearchConditionData.conditionDataData.locationMaster = result.locationMaster
                            view.onConditionDataLoaded(result, ConditionApiGetType.API_CALLED)
                            view.onMasterDataSaved()
                        }
                        finish(isRefresh, data)
                    }
                    asyncDisposable?.let { disposable ->
                        this.add(disposable)
                    }
                }
                // セグメント・マスタともに API から取得
                savedSegment == null
                    && (masterType1 == null || masterType3 == null || masterType2 == null) -> {
                    // With nothing usable cached, the segment and all three masters are requested
                    // in parallel.
                    view.showLoading()
                    val segmentSource = conditionController.segmentRepository.observeSegment()
                    val masterDataSource = conditionController.conditionRepository
                    val masterSource1 = masterDataSource.primaryStatus?.fetchConditionMaster(masterDataSource.secondaryStatus?.getAccessToken(), "1")
                    val masterSource3 = masterDataSource.primaryStatus?.fetchConditionMaster(masterDataSource.secondaryStatus?.getAccessToken(), "3")
                    val masterSource2 = masterDataSource.primaryStatus?.fetchConditionMaster(masterDataSource.secondaryStatus?.getAccessToken(), "2")
                    // These use their own OnNext and fallback delegates, separate from those of
                    // the branches that rely on a cached segment or cached masters.
                    val segmentObservable = segmentSource
                        ?.doOnNext(Consumer(SegmentOnNextAction))
                        ?.onErrorReturn(Function(SegmentErrorFallback))
                        ?.subscribeOn(Schedulers.io())
                        ?.observeOn(AndroidSchedulers.getMainScheduler())
                    val masterObservable1 = masterSource1
                        ?.doOnNext(Consumer(MasterKind1OnNextAction))
                        ?.onErrorReturn(Function(MasterKind1ErrorFallback))
                        ?.subscribeOn(Schedulers.io())
                        ?.observeOn(AndroidSchedulers.getMainScheduler())
                    val masterObservable3 = masterSource3
                        ?.doOnNext(Consumer(MasterKind3OnNextAction))
                        ?.onErrorReturn(Function(MasterKind3ErrorFallback))
                        ?.subscribeOn(Schedulers.io())
                        ?.observeOn(AndroidSchedulers.getMainScheduler())
                    val masterObservable2 = masterSource2
                        ?.doOnNext(Consumer(MasterKind2OnNextAction))
                        ?.onErrorReturn(Function(MasterKind2ErrorFallback))
                        ?.subscribeOn(Schedulers.io())
                        ?.observeOn(AndroidSchedulers.getMainScheduler())
                    // zip emits once all four sources have a value, passed in segment, 1, 3, 2
                    // order, and Utils() is the zipper that produces the combined data.
                    val masterDisposable = Observable.zip(segmentObservable, masterObservable1, masterObservable3, masterObservable2, Utils())
                        ?.subscribe { result ->
                            val forbiddenError = findForbiddenError(this@JobSearchConditionPresenter, result)
                            if (forbiddenError != null) {
                                view.showForbiddenError(forbiddenError)
                            } else {
                                repository.applySearchSegment(result)
                                JobSearchConditionData.conditionDataData.jobMaster = result.jobMaster
                                JobSearchConditionData.conditionDataData.industryMaster = result.industryMaster
                                JobSearchConditionData.conditionDataData.locationMaster = result.locationMaster
                                view.onConditionDataLoaded(result, ConditionApiGetType.API_CALLED)
                                view.onMasterDataSaved()
                            }
                            // finish runs after both the forbidden and the success outcome, so
                            // loading never stays visible once a result arrives.
                            finish(isRefresh, data)
                        }

                    masterDisposable?.let { disposable ->
                        this.add(disposable)
                    }
                }
            }
        }
    }

    /**
     * Example: load(true, null) ends in onConditionEmpty then hideLoading; load(false, null) only
     * hides loading; any non-null data is applied whatever isRefresh is.
     */
    fun finish(isRefresh: Boolean, data: JobSearchCondition?) {
        if (data != null) {
            view.applyCondition(data)
        } else if (isRefresh) {
            view.onConditionEmpty()
        }

        view.hideLoading()
    }

    private companion object {
        // 403 を返したレスポンスがあれば返す
        fun findForbiddenError(presenter: JobSearchConditionPresenter, data: JobSearchConditionSegmentAndMasterData): BaseResponse? {
            // component1 to component4 follow constructor order: segment, type 1, type 3, type 2.
            val segmentBody = data.component1()
            val masterType1Body = data.component2()
            val masterType3Body = data.component3()
            val masterType2Body = data.component4()

            // The first match wins in that order; if type 3 and type 2 both return 403, type 3's
            // response is returned. A null part never matches, and null means no part was
            // forbidden.
            return if (segmentBody?.errorType == 403) segmentBody
            else if (masterType1Body?.errorType == 403) masterType1Body
            else if (masterType3Body?.errorType == 403) masterType3Body
            else if (masterType2Body?.errorType == 403) masterType2Body
            else null
        }
    }
}
