/*
 * Fetches the résumé submission status in a coroutine started on the given scope, classifies the
 * response, and publishes the outcome on the default EventBus. A 403 counts as an expired login
 * and is posted as OnLoginTokenExpiredEvent in place of the status. Every other outcome, success
 * or error, is posted sticky, so subscribers that register later still receive it.
 */
package app.viewmodel2

import app.component.FavoritesComponents
import app.contracts.BaseResponse
import app.reception.OnLoginTokenExpiredEvent
import app.usecase.delegate.FavoritesStore
import helper.ActivityHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

internal class ResumeSubmissionStatusLoader(
    private val favoritesComponents: FavoritesComponents,
    private val viewModel: ProfileViewModel,
) {
    public suspend fun load(scope: CoroutineScope) {
        // Calling async and then await right away means load suspends until the request finishes.
        // An exception thrown in the block is rethrown from await.
        val readResumeSubmissionStatusDeferred: Deferred<FavoritesStore.ResumeStatusResult> = scope.async {
            // 履歴書の提出ステータスを取得
            val dependencies = favoritesComponents.favoritesStore.careerSheetDependencies.value
            val careerSheetModel = dependencies.careerSheetModel
            val loginStateModel = dependencies.loginStateModel
            val response: BaseResponse = careerSheetModel.getResumeSubmissionStatus(
                0,
                loginStateModel.accessToken
            )
            // 403 is checked first; a response that is neither 403 nor a success becomes ERROR.
            val status = when {
                ActivityHelper.isError403(response) ->
                    FavoritesStore.ResumeStatus.ERROR403
                ActivityHelper.isSuccess(response) ->
                    FavoritesStore.ResumeStatus.SUCCESS
                else ->
                    FavoritesStore.ResumeStatus.ERROR
            }
            FavoritesStore.ResumeStatusResult(status, response)
        }
        val resumeStatusResult = readResumeSubmissionStatusDeferred.await()
        val resumeErrorResponse = resumeStatusResult.response
        // The check re-reads the response rather than the computed status; both come from the same
        // response.
        if (ActivityHelper.isError403(resumeErrorResponse)) {
            org.greenrobot.eventbus.EventBus.getDefault().post(OnLoginTokenExpiredEvent(resumeErrorResponse))
            // Returning here means no ResumeStatusResult is posted for an expired login.
            return
        }
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(resumeStatusResult)
    }
}
