/*
 * Builds station and railway-line text for job search conditions, and parses a flat map of
 * "line.field" keys into per-line entries. buildRailwayLines is the parser;
 * buildRailwayLinesWithStations and buildRailwayLineCodes each call it and split the result by
 * whether a line has station codes, so the two outputs together cover every parsed line exactly
 * once. buildSearchConditionText works independently on a JobSearchCondition and uses string
 * resources for punctuation.
 */
package jp.co.solnevan.agent.pdt.android.util

import android.content.res.Resources
import app.dto.JobSearchCondition
import app.net.StringUtils
import jp.co.solnevan.agent.pdt.android.R

/**
 * Has no instance state; all functions live in the companion object.
 */
class SearchConditionUtils {

    companion object {
        /**
         * 路線名＋駅名を表す一覧を出力する
         */
        fun buildSearchConditionText(
            resources: Resources,
            jobSearchCondition: JobSearchCondition,
            separatorParam: String?,
        ): String {
            // Example with allFlag "1", line L1 with stations S1 and S2, and L2 with none: L1 +
            // open paren + S1 + upper comma + S2 + close paren + separator + L2 + asterisk + the
            // all-show text.
            val navigationText = StringBuilder()

            // Only the exact string "1" enables the asterisk marking.
            val allSpecified = StringUtils.equalsValue(jobSearchCondition.allFlag, "1")
            val upperComma = resources.getString(R.string.upper_comma)

            // A null or empty separator falls back to the upper-comma resource, which is also
            // always used between station names.
            val separator = if (StringUtils.isEmpty(separatorParam)) {
                upperComma
            }
            else {
                separatorParam
            }

            // Counts lines that received an asterisk, deciding whether the explanatory text is
            // appended.
            var allFlagCount = 0
            if (jobSearchCondition.railwayLineList != null) {
                val lineNameMap = jobSearchCondition.railwayLineList!!
                for (railwayLine in lineNameMap) {
                    val lineName = railwayLine.railwayLineName

                    // Lines with a null name are skipped entirely, along with their stations.
                    if (railwayLine.railwayLineName != null) {
                        // The separator is placed before every line after the first, so there is
                        // no leading or trailing separator.
                        if (navigationText.isNotEmpty()) {
                            navigationText.append(separator)
                        }

                        navigationText.append(lineName)

                        val stations: MutableList<String> = ArrayList()

                        if (railwayLine.stations != null) {
                            val stationNames = railwayLine.stations!!
                            for (station in stationNames) {
                                if (station.stationName != null) {
                                    stations.add(station.stationName!!)
                                }
                            }
                        }

                        // A line with no named stations gets nothing after its name unless allFlag
                        // is "1".
                        if (stations.isEmpty() && allSpecified) {
                            navigationText.append(resources.getString(R.string.asterisk))  // 路線全般を指定した場合には「*」を表示

                            allFlagCount++
                        }

                        // Stations with a null name are dropped, so a line whose stations are all
                        // unnamed is treated as having none.
                        if (stations.isNotEmpty()) {
                            navigationText
                                .append(resources.getString(R.string.parenthesis_open))
                                .append(StringUtils.join(stations, upperComma))
                                .append(resources.getString(R.string.parenthesis_close))
                        }
                    }
                }
            }

            // The explanation is appended once, and only if at least one line was marked with an
            // asterisk.
            if (navigationText.isNotEmpty() && allSpecified && allFlagCount > 0) {
                val desc = resources.getString(R.string.job_search_condition_railway_line_all_show_flag_text)

                navigationText.append(desc)
            }

            if (navigationText.isNotEmpty()) {
                return navigationText.toString()
            }

            return ""
        }

        /**
         * 駅コードが指定された路線の駅コードをカンマ区切りで出力する
         */
        fun buildRailwayLinesWithStations(map: Map<String, String>): String {
            // Lines with stations L1 [100, 200], L2 [] and L3 [300] give "100,200,300"; line codes
            // themselves are not included.
            val sb = StringBuilder()

            for (entry in buildRailwayLines(map).lines) {
                if (entry.stationCodes.size > 0) {
                    if (sb.isNotEmpty()) {
                        sb.append(",")
                    }

                    sb.append(entry.stationCodes.joinToString(","))
                }
            }

            return sb.toString()
        }

        /**
         * 駅コードが指定されていない路線の路線コードをカンマ区切りで出力する
         */
        fun buildRailwayLineCodes(map: Map<String, String>): String {
            // Same input as above gives only L2's railwayLineCode; a station-less line whose code
            // key was absent adds "".
            val sb = StringBuilder()
            val entries = buildRailwayLines(map).lines

            for (entry in entries) {
                if (entry.stationCodes.size == 0) {
                    if (sb.isNotEmpty()) {
                        sb.append(",")
                    }
                    sb.append(entry.railwayLineCode)
                }
            }
            return sb.toString()
        }

        /**
         * 路線データ(路線コード・駅コード)を読み込み LineEntryList オブジェクトにまとめる
         */
        fun buildRailwayLines(lines: Map<String, String>): LineEntryList {
            // Expects keys of the form "L1.railwayLineCode" or "L1.stationCodes"; the part before
            // the first dot groups entries into lines.
            val results = LineEntryList()

            // Lines are created in first-seen key order, so output order follows the map's
            // iteration order.
            val foundLineNames: MutableList<String> = ArrayList()

            for (entry in lines.entries) {
                val key = entry.key
                val value = entry.value

                // A key without a dot has no second segment, and indexing it throws
                // IndexOutOfBoundsException.
                val lineName: String = key.split(".")[0]
                // Only the second segment is used, so "L1.stationCodes.x" is still read as
                // stationCodes.
                val lineNameWith: String = "" + key.split(".")[1]

                // The list of seen names keeps one entry per line name even though its fields come
                // from separate keys.
                if (!foundLineNames.contains(lineName)) {
                    results.lines.add(LineEntryList.LineEntry().apply {
                        this.lineName = lineName
                    })

                    foundLineNames.add(lineName)
                }

                // Linear search to find the entry for this line name; it always exists after the
                // step above.
                var foundEntry: LineEntryList.LineEntry? = null
                for (lineEntry in results.lines) {
                    if (lineEntry.lineName == lineName) {
                        foundEntry = lineEntry
                        break
                    }
                }

                // Field names other than railwayLineCode and stationCodes are ignored; a repeated
                // railwayLineCode key overwrites the earlier value.
                foundEntry?.also {
                    when (lineNameWith.replace(".", "")) {   // lineNameWithSpecifier
                        "railwayLineCode" -> {
                            it.railwayLineCode = value
                        }
                        "stationCodes" -> {
                            // "100,,200" adds 100 and 200, dropping empty pieces; codes are
                            // appended, so repeated keys accumulate.
                            value.split(",")
                                .filter { code -> code.isNotEmpty() }
                                .forEach { railwayLineCode ->
                                    it.stationCodes.add(railwayLineCode)
                                }
                        }
                    }
                }
            }
            return results
        }
    }

    /**
     * Holds one LineEntry per distinct line name.
     */
    class LineEntryList {
        // 路線名ごとの駅情報
        val lines = ArrayList<LineEntry>()

        /**
         * A line's code and station codes start empty; an empty stationCodes list is what makes
         * buildRailwayLineCodes report the line.
         */
        class LineEntry {
            var lineName: String = ""
            var railwayLineCode: String = ""
            val stationCodes = ArrayList<String>()
        }
    }
}
