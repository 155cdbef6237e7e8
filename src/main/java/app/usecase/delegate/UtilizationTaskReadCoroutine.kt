/*
 * Fetches the dashboard, resume and image registration statuses, wish list, interview info and
 * segment in parallel, then passes them all to CareerSheetChecker.createTaskData and returns the
 * result as an RxJava Observable. Every fetch is a child of one coroutineScope, so a failure in
 * any of them cancels the rest and is thrown out of read.
 */
package app.usecase.delegate

import app.config.Preferences
import app.config.UtilizationTask
import app.joboffer.mapping.CareerSheetChecker
import app.model.DashboardModel
import app.model.LoginStateModel
import app.util.isValid
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import io.reactivex.Observable

suspend fun UtilizationTaskUseCaseImpl.read() = coroutineScope {
    val c0 = activity

    // helper.a and helper.b are cast to these models, so a different runtime type throws
    // ClassCastException inside the scope.
    val d0 = async { (helper.b as DashboardModel).fetchDashboard((helper.a as LoginStateModel).getAccessToken()) }
    val d2 = async { interviewRepository.careerSheetModel.getResumeSubmissionStatus(
        0, interviewRepository.loginStateModel.getAccessToken()) }
    val d3 = async { interviewRepository.careerSheetModel.getImageRegistrationStatus(
        0, interviewRepository.loginStateModel.getAccessToken()) }
    val d6 = async { taskRepository.wishCallModel.fetchWishList(
        taskRepository.loginStateModel.getAccessToken()) }

    val d5 = async { cacheStore.interviewModel!!.fetchInfo(
        cacheStore.loginStateModel!!.getAccessToken()) }
    val d11 = async { apiStore.fetchSegment() }

    val v0 = d0.await()
    val v2 = d2.await()
    val v3 = d3.await()
    val v6 = d6.await()
    val v11 = d11.await()

    val p = Preferences.instance

    // Falls back to false both when the key is absent and when sharedPrefs is null.
    val utiliZationDisplay: Boolean = p.sharedPrefs?.getBoolean("utilization_open", false) ?: false

    val v5 = d5.await()
    val progress: UtilizationTask =
        UtilizationTask.UtiliZationTaskMainProgress

    // The outcome of these checks is not used.
    if (
        (v0.isValid() && v2.isValid()) && (v3.isValid() && v6.isValid()) && (v5.isValid())
    ) {
    }

    // createTaskData runs before Observable.just is called, so subscribers receive a value that
    // was already computed.
    Observable.just(

        CareerSheetChecker.createTaskData(
            context = c0,
            d0 = v0,
            d2 = v2,
            d3 = v3,
            d6 = v6,
            d4 = v11,
            d5 = v5,
            progress = progress
        )
    )
}
