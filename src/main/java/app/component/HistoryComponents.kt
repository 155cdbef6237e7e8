package app.component

import android.app.Activity
import app.usecase.delegate.JobOfferCardConfirmViewModel

/**
 * Holds one JobOfferCardConfirmViewModel built from the activity.
 */
class HistoryComponents(context: Activity) {

    val historyStore: JobOfferCardConfirmViewModel = JobOfferCardConfirmViewModel(context)
}
