/*
 * Fetches the resume submission status through the subscription model's facade. A success is
 * stored in resumeSubmissionCheck. An error's list is searched for the first entry that
 * ActivityHelper accepts as a submission target, and that entry is posted as a one-shot response
 * event.
 */
package app.viewmodel2

import helper.ActivityHelper
import app.text3.Result

suspend fun JobofferLocationMapDialogViewModel.fetchResumeSubmissionData() {
    val facade = mSubscriptionModel.value
    val model = facade.model

    val result = model.fetchResumeSubmissionStatus()
    // A success keeps the submission status for the apply button; errors are handled below.
    (result as? Result.Success)?.let { resumeSubmissionCheck = it.value }
    val executionResult = result as? Result.Error

    if (executionResult != null) {
        val error = executionResult.value
        val matchingError = error.find { ActivityHelper.isSubmissionTarget(it) }

        // Errors with no submission-target entry are dropped without any event, and
        // resumeSubmissionCheck keeps its previous value.
        if (matchingError != null) {
            mResponseEvent.value = JobofferLocationMapDialogViewModel.ConsumableEvent(matchingError)
        }
    }
}
