/*
 * Pulls the access token store, job search model and browsing history model from the app component
 * and defers building the segment repository until first use.
 */
package app.usecase.delegate

import android.app.Activity
import android.content.Context
import app.core.AccessTokenStore
import app.core.BrowsingHistoryModel
import app.core.JobSearchRepository
import di.AppComponent
import app.repository.JobSearchSegmentRepository
import jp.co.solnevan.agent.pdt.android.PDTApplication

class ModelHolder(context: Context) {
    val loginStateModel: AccessTokenStore
    val jobSearchModel: JobSearchRepository
    val browsingHistoryModel: BrowsingHistoryModel
    val segmentRepositoryLazy: Lazy<JobSearchSegmentRepository>

    init {
        // Runs only when segmentRepositoryLazy.value is first read; its Activity cast succeeds
        // because init has already required an Activity.
        segmentRepositoryLazy = lazy {
            JobSearchSegmentRepository(context as Activity)
        }
        // Throws ClassCastException unless the context is an Activity whose application is a
        // PDTApplication.
        val application = (context as Activity).application as PDTApplication
        val component = application.applicationComponent as AppComponent
        loginStateModel = component.accessTokenStoreProvider.get()
        jobSearchModel = component.jobSearchModelProvider.get()
        component.galsaNexModelProvider.get()
        browsingHistoryModel = component.browsingHistoryModelProvider.get()
    }
}
