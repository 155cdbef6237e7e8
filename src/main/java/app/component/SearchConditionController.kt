/*
 * Builds a JobSearchPresenter for an activity and lets a search condition segment be applied for
 * the whole app. While the presenter is set up, several providers in the application component are
 * asked for their objects. applySearchSegment copies the segment from a segment-and-master data
 * object into the shared JobSearchConditionData.conditionDataData.
 */
package app.component

import android.app.Activity
import app.usecase.delegate.JobSearchPresenter
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.data.JobSearchConditionData
import jp.co.solnevan.agent.pdt.android.data.JobSearchConditionSegmentAndMasterData

class SearchConditionController(context: Activity) {

    // Each repository is fetched from the application component
    val controller = JobSearchPresenter(context).apply {
        // The cast requires the activity's application to be a PDTApplication; any other type
        // throws ClassCastException.
        context.run {
            (application as PDTApplication).applicationComponent
        }.let {
            it.accessTokenStoreProvider.get()
            it.cacheConfigProvider.get()
        }
        context.run {
            (applicationContext as PDTApplication).applicationComponent
        }.let {
            it.accessTokenStoreProvider.get()
            it.careerSheetRepositoryProvider.get()
        }
        context.run {
            (application as PDTApplication).applicationComponent
        }.let {
            it.accessTokenStoreProvider.get()
            it.cacheSettingProvider.get()
        }
        context.run {
            (application as PDTApplication).applicationComponent
        }.let {
            it.accessTokenStoreProvider.get()
            it.caInterviewRepositoryProvider.get()
        }
        context.run {
            (application as PDTApplication).applicationComponent
        }.let {
            it.accessTokenStoreProvider.get()
            it.workCareerRepositoryProvider.get()
        }
        context.run {
            (application as PDTApplication).applicationComponent
        }.let {
            it.jobSearchRepositoryProvider.get()
            it.accessTokenStoreProvider.get()
        }
    }

    fun applySearchSegment(dto: JobSearchConditionSegmentAndMasterData) {
        val use = controller
        @Suppress("UNUSED_VARIABLE")
        val prefsHolder = use.segmentRepository
        val segment = dto.segment
        val parsed = segment
        // conditionDataData is reached through the class rather than through an instance, so the
        // new segment replaces the previous one for everything that reads it.
        JobSearchConditionData.conditionDataData.segment = parsed
    }

}
