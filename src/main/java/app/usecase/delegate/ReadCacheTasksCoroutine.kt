/*
 * Starts five fetches at once through the shared dependency holder and waits for their results one
 * by one. Any fetch that fails is replaced by an empty response of the same type with the
 * exception attached through ActivityHelper. All five results, the request and the listener then
 * go together to CareerSheetChecker.check.
 */
package app.usecase.delegate

import app.joboffer.mapping.CareerSheetChecker
import app.config.UtilizationTask
import app.contracts.ApplicationStatusResponse
import app.contracts.CareerSheetStatusResponse
import app.contracts.ImageListResponse
import app.contracts.InterviewInfo
import app.contracts.RecommendSettingsResponse
import app.contracts.SearchConditionResponse
import helper.ActivityHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * ReadCache タスク実行工程。
 */
class ReadCacheTasksCoroutine(
    private val deps: UtilizationTaskDependencies,
    private val request: SearchConditionResponse,
    private val listener: UtilizationTask,
) {
    /**
     * with(scope) makes each async below start as a child of the caller's scope, so all five
     * fetches run concurrently and the enclosing coroutineScope waits for them.
     */
    suspend fun run(scope: CoroutineScope) = with(scope) {
        val asyncResult = async {
            deps.helper.fetchDashboard()
        }
        val asyncResult2 = async {
            deps.interviewRepository.fetchCareerSheet()
        }
        val asyncResult3 = async {
            deps.interviewRepository.fetchImageList()
        }
        val asyncResult4 = async {
            deps.taskRepository.fetchTasks()
        }
        val asyncResult5 = async {
            deps.cacheStore.fetchCaInterviewInfo()
        }

        // The same pattern is used for all five results: the fetch's value is kept if there is
        // one, otherwise a new default instance carrying the caught exception is used. Awaiting in
        // sequence does not serialize the work, because every fetch is already running.
        val r1: ApplicationStatusResponse = runCatching { asyncResult.await() }.let { result ->
            result.getOrNull()
                ?: ApplicationStatusResponse().also { r -> ActivityHelper.attachError(r, result.exceptionOrNull()) }
        }
        val r2: CareerSheetStatusResponse = runCatching { asyncResult2.await() }.let { result ->
            result.getOrNull()
                ?: CareerSheetStatusResponse().also { r -> ActivityHelper.attachError(r, result.exceptionOrNull()) }
        }
        val r3: ImageListResponse = runCatching { asyncResult3.await() }.let { result ->
            result.getOrNull()
                ?: ImageListResponse().also { r -> ActivityHelper.attachError(r, result.exceptionOrNull()) }
        }
        val r4: RecommendSettingsResponse = runCatching { asyncResult4.await() }.let { result ->
            result.getOrNull()
                ?: RecommendSettingsResponse().also { r -> ActivityHelper.attachError(r, result.exceptionOrNull()) }
        }
        val r5: InterviewInfo = runCatching { asyncResult5.await() }.let { result ->
            result.getOrNull()
                ?: InterviewInfo().also { r -> ActivityHelper.attachError(r, result.exceptionOrNull()) }
        }

        // 利用状況フラグを読み出す（値は使わない）。
        deps.screenStore.isForeground

        // The argument order must match check's parameters, and request goes between the fourth
        // and fifth results.
        CareerSheetChecker.check(deps.activity, r1, r2, r3, r4, request, r5, listener)
    }
}
