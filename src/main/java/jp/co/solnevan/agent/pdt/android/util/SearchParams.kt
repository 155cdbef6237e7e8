package jp.co.solnevan.agent.pdt.android.util

import android.content.Context

import java.util.HashMap

import jp.co.solnevan.agent.pdt.android.model.dto.network.request.JobSearchJobOfferCorpListRequestDto

import app.net.StringUtils

import app.text3.SearchParamFormatter

object SearchParams {
  /**
   * Only the exact string "1" yields "1"; null, empty, "0" or any other text yields "0".
   */
  @JvmStatic
  fun toFlag(s: String?): String = if (StringUtils.isEqual("1", s)) "1" else "0"

  @JvmStatic
  fun buildSearchParams(context: Context, map: HashMap<String, String>, dto: JobSearchJobOfferCorpListRequestDto) {
    val kw = SearchParamFormatter.joinKeywords(dto, context)
    if (StringUtils.isNotEmpty(kw)) {
      map["&&v44"] = kw
    }
    if (StringUtils.isNotEmpty(dto.h)) {
      map["&&v45"] = dto.h
    }
    if (StringUtils.isNotEmpty(dto.i)) {
      map["&&v46"] = dto.i
    }
    if (StringUtils.isNotEmpty(dto.j)) {
      map["&&v47"] = dto.j
    }
    if (StringUtils.isNotEmpty(dto.m)) {
      map["&&v48"] = dto.m
    }
    if (StringUtils.isNotEmpty(dto.o)) {
      map["&&v51"] = dto.o
    }
    map["&&v119"] = SearchConditionUtils.formatter.buildRailwayLineCodes(dto.k)
    map["&&v120"] = SearchConditionUtils.formatter.buildRailwayLinesWithStations(dto.k)
    map["&&v121"] = toFlag(dto.l)
    map["&&v122"] = toFlag(dto.s)
    map["&&v123"] = toFlag(dto.u)
    // This field counts as set when it equals "2", not "1"; any other value, null included, gives
    // "0".
    map["&&v124"] = if (StringUtils.isEqual("2", dto.t)) "1" else "0"
    map["&&v125"] = toFlag(dto.v)
    map["&&v126"] = toFlag(dto.w)
    map["&&v127"] = toFlag(dto.x)
    map["&&v128"] = toFlag(dto.y)
    map["&&v129"] = toFlag(dto.z)
    map["&&v130"] = toFlag(dto.A)
    map["&&v131"] = toFlag(dto.B)
    map["&&v132"] = toFlag(dto.C)
    map["&&v133"] = toFlag(dto.D)
    map["&&v134"] = toFlag(dto.E)
    map["&&v135"] = toFlag(dto.F)
    map["&&v136"] = toFlag(dto.G)
    map["&&v137"] = toFlag(dto.H)
    map["&&v138"] = toFlag(dto.I)
    map["&&v139"] = toFlag(dto.J)
    map["&&v140"] = toFlag(dto.K)
    map["&&v141"] = toFlag(dto.L)
    map["&&v142"] = toFlag(dto.M)
    map["&&v143"] = toFlag(dto.N)
    map["&&v144"] = toFlag(dto.O)
    map["&&v145"] = toFlag(dto.P)
    map["&&v146"] = toFlag(dto.Q)
    map["&&v147"] = toFlag(dto.R)
    map["&&v148"] = toFlag(dto.S)
    map["&&v149"] = toFlag(dto.T)
    map["&&v150"] = toFlag(dto.U)
    // Only the known values are passed through; anything else is reported as "0".
    map["&&v151"] = when (dto.V) {
      "1" -> "1"
      "5" -> "5"
      "10" -> "10"
      "15" -> "15"
      "20" -> "20"
      else -> "0"
    }
  }
}
