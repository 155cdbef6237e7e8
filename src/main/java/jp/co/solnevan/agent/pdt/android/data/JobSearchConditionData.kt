/*
 * Keeps one shared, replaceable `JobSearchConditionSegmentAndMasterData` for the whole process; it
 * starts with all four fields null.
 */
package jp.co.solnevan.agent.pdt.android.data

import androidx.annotation.Keep

@Keep
object JobSearchConditionData {

    // region Properties

    var conditionDataData: JobSearchConditionSegmentAndMasterData = JobSearchConditionSegmentAndMasterData(
        segment = null
        , jobMaster = null
        , industryMaster = null
        , locationMaster = null
    )


    // endregion


}
