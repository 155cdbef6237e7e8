/*
 * Builds a JobSearchSegmentRepository from the application's PDTApplication on every invocation,
 * so each call returns a new repository instead of sharing one.
 */
package app.usecase.delegate

import android.app.Activity
import android.app.Application
import android.content.Context
import app.repository.JobSearchSegmentRepository
import jp.co.solnevan.agent.pdt.android.PDTApplication

class PdtAppProviderFactory(application: Application) : () -> JobSearchSegmentRepository {
    val context: Context = application

    override fun invoke(): JobSearchSegmentRepository {
        val ctx = context
        // context holds the Application given to the constructor; the cast on the next line throws
        // ClassCastException unless that application is a PDTApplication.
        val c = if (ctx is Activity) ctx.application else ctx
        val pdt = c as PDTApplication
        return JobSearchSegmentRepository(pdt)
    }
}
