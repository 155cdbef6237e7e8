/*
 * Fills a caller-supplied map with keyed values taken from a job search request. One key gets
 * formatted condition text from SearchParamFormatter. Five keys get raw codes, but only when those
 * codes are non-empty. Every other key is always written, either as railway data from
 * SearchConditionUtils or as a coded flag. Because the conditional keys are never removed, a map
 * reused across calls can keep codes from an earlier search.
 */
package jp.co.solnevan.agent.pdt.android.util

import android.content.Context

import java.util.HashMap

import jp.co.solnevan.agent.pdt.android.model.dto.network.request.JobSearchJobOfferCorpListRequestDto

import app.net.StringUtils

import app.text3.SearchParamFormatter

object SearchParams {
  /**
   * Collapses a field to "1" or "0". It returns "1" only when StringUtils.isEqual matches "1", so
   * a value such as "3" becomes "0".
   */
  @JvmStatic
  fun toFlag(s: String?): String = if (StringUtils.isEqual("1", s)) "1" else "0"

  @JvmStatic
  fun buildSearchParams(context: Context, map: MutableMap<String, in String>, dto: JobSearchJobOfferCorpListRequestDto) {
    val kw = SearchParamFormatter.searchConditions(dto, context)
    // When the formatted text is empty, no entry is added rather than an empty one.
    if (StringUtils.isNotEmpty(kw)) {
      map["&&v44"] = kw
    }
    if (StringUtils.isNotEmpty(dto.jobLocationCode)) {
      map["&&v45"] = dto.jobLocationCode
    }
    if (StringUtils.isNotEmpty(dto.jobCategoryCode)) {
      map["&&v46"] = dto.jobCategoryCode
    }
    if (StringUtils.isNotEmpty(dto.jobIndustryCode)) {
      map["&&v47"] = dto.jobIndustryCode
    }
    if (StringUtils.isNotEmpty(dto.railwayLineCode)) {
      map["&&v48"] = dto.railwayLineCode
    }
    if (StringUtils.isNotEmpty(dto.academicBackgroundCode)) {
      map["&&v51"] = dto.academicBackgroundCode
    }
    // These railway entries are written on every call, whatever the helpers return.
    map["&&v119"] = SearchConditionUtils.buildRailwayLineCodes(dto.searchParams)
    map["&&v120"] = SearchConditionUtils.buildRailwayLinesWithStations(dto.searchParams)
    map["&&v121"] = toFlag(dto.areaCode)
    map["&&v122"] = toFlag(dto.salaryMinCode)
    map["&&v123"] = toFlag(dto.workingDaysCode)
    // Unlike the toFlag calls, this flag is "1" only when salaryMaxCode is "2". For example, "1"
    // gives "0".
    map["&&v124"] = if (StringUtils.isEqual("2", dto.salaryMaxCode)) "1" else "0"
    map["&&v125"] = toFlag(dto.workingHoursCode)
    map["&&v126"] = toFlag(dto.holidayCode)
    map["&&v127"] = toFlag(dto.welfareCode)
    map["&&v128"] = toFlag(dto.benefitCode)
    map["&&v129"] = toFlag(dto.sortKey)
    map["&&v130"] = toFlag(dto.corpId)
    map["&&v131"] = toFlag(dto.corpName)
    map["&&v132"] = toFlag(dto.corpCategory)
    map["&&v133"] = toFlag(dto.corpLocation)
    map["&&v134"] = toFlag(dto.corpRegion)
    map["&&v135"] = toFlag(dto.corpSize)
    map["&&v136"] = toFlag(dto.corpIndustry)
    map["&&v137"] = toFlag(dto.ageRange)
    map["&&v138"] = toFlag(dto.genderCondition)
    map["&&v139"] = toFlag(dto.experienceCondition)
    map["&&v140"] = toFlag(dto.careerLevel)
    map["&&v141"] = toFlag(dto.qualificationCode)
    map["&&v142"] = toFlag(dto.languageCode)
    map["&&v143"] = toFlag(dto.skillCode)
    map["&&v144"] = toFlag(dto.licenseCode)
    map["&&v145"] = toFlag(dto.featureCode)
    map["&&v146"] = toFlag(dto.recruitmentType)
    map["&&v147"] = toFlag(dto.recruitmentPeriod)
    map["&&v148"] = toFlag(dto.publishedDate)
    map["&&v149"] = toFlag(dto.endDate)
    map["&&v150"] = toFlag(dto.updatedDate)
    // Only the known values are passed through; anything else is reported as "0".
    map["&&v151"] = when (dto.createdDate) {
      "1" -> "1"
      "5" -> "5"
      "10" -> "10"
      "15" -> "15"
      "20" -> "20"
      else -> "0"
    }
  }
}
