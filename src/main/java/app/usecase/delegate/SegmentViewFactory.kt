/*
 * Function0 that builds a new AppCacheRepository for the held Activity each time it is invoked.
 */
package app.usecase.delegate

import android.app.Activity
import app.repository.AppCacheRepository

class SegmentViewFactory(private val activity: Activity) : Function0<AppCacheRepository> {
    override fun invoke(): AppCacheRepository {
        return AppCacheRepository(activity)
    }
}
