/*
 * Starts three lookups at once in the given scope: resume submission status, search segment and
 * image registration state. It then awaits them in that order, giving each the cache time as its
 * timestamp, and stops at the first one whose session has expired (onFolderChanged) or that is
 * unsuccessful (onDataLoaded). When a response stops the chain, the lookups after it are not
 * awaited. Only when all three pass does onBusyChanged receive a flag built from the segment's gpc
 * and the two CareerSheetChecker checks.
 */
package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

import android.app.Activity
import android.content.Context
import di.ApplicationComponentImpl
import jp.co.solnevan.agent.pdt.android.PDTApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import app.joboffer.mapping.CareerSheetChecker
import app.repository.AppCacheRepository
import app.repository.JobSearchConditionRepository
import app.repository.JobSearchSegmentRepository
import util.isSessionExpired
import util.isSuccessResponse

/**
 * context must be an Activity: every async helper casts it, and the cast throws ClassCastException
 * otherwise.
 */
class ResumeGuidanceCoroutine(
    private val callback: JobOfferPostListViewModel.JobOfferPostListListener,
    private val viewModel: JobOfferPostListViewModel,
    private val context: Context,
    private val cacheTime: Long
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // All three async blocks are started before the first await, so the requests run
        // concurrently rather than one after another.
        val deferredSubmission = getResumeSubmissionStatusResponse(scope)
        val deferredSegment = getReadSegmentResponse(scope)
        val deferredImage = getImageRegistrationStateResponse(scope)

        val submissionResponse = deferredSubmission.await()
        submissionResponse.timestamp = cacheTime
        when {
            submissionResponse.isSessionExpired() ->
                callback.onFolderChanged(submissionResponse)
            !submissionResponse.isSuccessResponse() ->
                callback.onDataLoaded()
            else -> {
                // A null segment result counts as passing, because both checks below compare with
                // true or false, so null falls through to the image check.
                val searchCondition = deferredSegment.await()?.also { it.timestamp = cacheTime }
                when {
                    searchCondition?.isSessionExpired() == true ->
                        callback.onFolderChanged(searchCondition)
                    searchCondition?.isSuccessResponse() == false ->
                        callback.onDataLoaded()
                    else -> {
                        val imageResult = deferredImage.await()
                        val imageBase = imageResult.also {
                            it.timestamp = cacheTime
                        }
                        when {
                            imageBase.isSessionExpired() ->
                                callback.onFolderChanged(imageBase)
                            !imageBase.isSuccessResponse() ->
                                callback.onDataLoaded()
                            else -> {
                                // True only when gpc starts with "990" and at least one of the checks fails
                                callback.onBusyChanged(
                                    searchCondition
                                        ?.gpc
                                        ?.takeIf { it.startsWith("990") }
                                        ?.let {
                                            // For example, gpc "9901" with the resume submitted
                                            // but the career sheet not gives true; gpc "1001", a
                                            // null gpc or a null segment gives false.
                                            !(CareerSheetChecker.isSubmittedResume(submissionResponse, imageBase)
                                                && CareerSheetChecker.isSubmittedCareerSheet(submissionResponse, imageBase))
                                        }
                                        ?: false)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Resolves the login state model and career sheet repository from the application component on
     * each call, then requests submission status with a fixed -1L and the current access token.
     */
    private suspend fun getResumeSubmissionStatusResponse(scope: CoroutineScope) = scope.async {
        val pdtApplication = (context as Activity).application as PDTApplication
        val applicationComponent = pdtApplication.applicationComponent as ApplicationComponentImpl
        val accessTokenStore = applicationComponent.loginStateModelProvider.get()
        val careerSheetRepository = applicationComponent.careerSheetRepositoryProvider.get()
        careerSheetRepository
            .getResumeSubmissionStatus(
                -1L,
                accessTokenStore.getAccessToken()
            )
    }

    private suspend fun getReadSegmentResponse(scope: CoroutineScope) = scope.async {
        val activity = context as Activity
        val segmentRepository = JobSearchSegmentRepository(activity)
        AppCacheRepository(activity)
        JobSearchConditionRepository(activity)
        // Dependencies are resolved here although only the segment result is returned
        ((activity.applicationContext as PDTApplication).applicationComponent as ApplicationComponentImpl).run {
            loginStateModelProvider.get()
            careerSheetRepositoryProvider.get()
        }
        ((activity.application as PDTApplication).applicationComponent as ApplicationComponentImpl).run {
            loginStateModelProvider.get()
            settingModelProvider.get()
        }
        // The async block yields the fetchSegment result, which invoke treats as nullable through
        // its safe calls.
        segmentRepository.fetchSegment()
    }

    private suspend fun getImageRegistrationStateResponse(scope: CoroutineScope) = scope.async {
        val activity = context as Activity
        // lazy delays creating the AppCacheRepository until its value is read, after the provider
        // lookups below.
        val registrationRepository = lazy { AppCacheRepository(activity) }
        ((activity.application as PDTApplication).applicationComponent as ApplicationComponentImpl).run {
            apiRepositoryProvider.get()
            loginStateModelProvider.get()
            jobOfferModelProvider.get()
            careerSheetRepositoryProvider.get()
            mailModelProvider.get()
            sdsNoticeStateProvider.get()
        }
        val repository = registrationRepository.value
        // The registered images (resume documents) of the career sheet.
        repository.careerSheetModel
            .getImageRegistrationStatus(0L, repository.loginStateModel.getAccessToken())
    }
}
