/*
 * Builds a JobSearchRepositoryProvider and a UtilizationTaskDependencies from the same activity
 * and exposes them as two read-only properties.
 */
package app.component

import android.app.Activity
import app.usecase.delegate.JobSearchRepositoryProvider
import app.usecase.delegate.UtilizationTaskDependencies

class AlertComponents(context: Activity) {

    val alertStore: JobSearchRepositoryProvider = JobSearchRepositoryProvider(context)
    val notificationStore: UtilizationTaskDependencies = UtilizationTaskDependencies(context)
}
