/*
 * Pairs a search-condition segment response with the job, industry and location master responses.
 * Every field is mutable and nullable with no default, so callers must check each one for null
 * before using it.
 */
package jp.co.solnevan.agent.pdt.android.data

import androidx.annotation.Keep

import app.contracts.SearchConditionResponse

import jp.co.solnevan.agent.pdt.android.model.dto.network.response.JobSearchConditionMasterResponseDto

@Keep
data class JobSearchConditionSegmentAndMasterData(

    /**
     * セグメント
     */
    var segment: SearchConditionResponse?

    /**
     * 職種マスタ
     */
    , var jobMaster: JobSearchConditionMasterResponseDto?

    /**
     * 業種マスタ
     */
    , var industryMaster: JobSearchConditionMasterResponseDto?

    /**
     * 勤務地マスタ
     */
    , var locationMaster: JobSearchConditionMasterResponseDto?


)
