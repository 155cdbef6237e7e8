package app.viewmodel2

import helper.ActivityHelper
import app.text3.Result

suspend fun JobofferLocationMapDialogViewModel.fetchResumeSubmissionData() {
    val facade = subscriptionModel.value
    val model = facade.model

    val result = model.withCoroutineHandler()
    // Any result other than ExecutionResult is ignored.
    val executionResult = result as? Result.ExecutionResult

    if (executionResult != null) {
        val error = executionResult.value
        val matchingError = error.find { ActivityHelper.isSubmissionTarget(it) }

        // Only the first entry passing isSubmissionTarget is published. With no match, the value
        // is left unchanged.
        if (matchingError != null) {
            _jobsListingResponse.value = JobofferLocationMapDialogViewModel.ConsumableEvent(matchingError)
        }
    }
}
