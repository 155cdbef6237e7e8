package app.text3

import android.content.Context
import app.net.StringUtils
import com.google.gson.Gson
import io.karte.android.variables.Variables
import java.io.IOException
import jp.co.solnevan.agent.pdt.android.R

object TodoOptionFactory {

    /**
     * With a null DTO, enabled is false, primaryCount is 0 and totalCount is the number of
     * DemandType values. applyCount and bookmarkCount are 1 each, because getCount falls back to 1
     * for those two tabs.
     */
    fun createDefaultOptions(context: Context, karteId: String?): TodoOptions {
        return TodoOptions().apply {
            // 全ての業務に対応
            taskKinds.addAll(DemandType.values())
            enabled = parseBoolean(null)
            primaryCount = parseIntOrDefault(0, null).applyAtLeastZero()
            totalCount = parseIntOrDefault(DemandType.values().size, null)
                .applyAtLeastZero()
            applyCount = getCount(HomeTab.APPLY, null)
            bookmarkCount = getCount(HomeTab.BOOKMARK, null)
            HomeTab.values().forEach { tab ->
                findItem(tab)?.also { item ->
                    item.highPriorityFlag = isHighPriority(tab, null)
                    item.icon = when (tab) {
                        HomeTab.INTERVIEW -> R.drawable.ic_calendar
                        HomeTab.CAREER_SHEET, HomeTab.DOCUMENT, HomeTab.RESUME ->
                            R.drawable.ic_utilization_shorui
                        HomeTab.SCOUT -> R.drawable.ic_utilization_scout
                        HomeTab.BOOKMARK -> R.drawable.ic_home_star
                        HomeTab.APPLY -> R.drawable.ic_utilization_apply
                    }
                    item.title = getTitle(context, tab, null)
                    item.message = getDescription(context, tab, null, karteId)
                }
            }
        }
    }

    /**
     * Reads the tab's flag string from its option object in the DTO; the three document tabs share
     * documentOption. A null anywhere in the chain gives null, which parseBoolean turns into
     * false.
     */
    fun isHighPriority(homeTab: HomeTab, dto: KarteInfoHomeTodoListDto?) = when (homeTab) {
        HomeTab.INTERVIEW -> dto?.interviewOption?.highPriorityFlag
        HomeTab.CAREER_SHEET -> dto?.documentOption?.careerSheetHighPriorityFlag
        HomeTab.DOCUMENT -> dto?.documentOption?.documentHighPriorityFlag
        HomeTab.RESUME -> dto?.documentOption?.resumeHighPriorityFlag
        HomeTab.SCOUT -> dto?.scoutOption?.highPriorityFlag
        HomeTab.BOOKMARK -> dto?.bookmarkOption?.highPriorityFlag
        HomeTab.APPLY -> dto?.applyOption?.highPriorityFlag
    }.let(::parseBoolean)

    fun loadOptions(context: Context, karteId: String?): TodoOptions {
        Variables.get("homeTodoList").campaignId
        Variables.get("homeTodoList").shortenId
        val raw = Variables.get("homeTodoList").getString("")
        return try {
            // If fromJson returns null, or throws one of the three caught exceptions, the whole
            // expression is null and the trailing Elvis builds the defaults instead.
            Gson().fromJson(raw, KarteInfoHomeTodoListDto::class.java)?.run {
                TodoOptions().apply {
                    taskKinds = parseTaskKinds(todoList)
                    enabled = parseBoolean(roadMapDispFlag)
                    // Null or non-numeric counts take the default, and negative ones become zero.
                    // For example, "-3" gives 0, while "abc" gives 0 for primaryCount and the
                    // DemandType count for totalCount.
                    primaryCount = parseIntOrDefault(0, highPriorityCount).applyAtLeastZero()
                    totalCount = parseIntOrDefault(DemandType.values().size, maxShowCount)
                        .applyAtLeastZero()
                    applyCount = getCount(HomeTab.APPLY, this@run)
                    bookmarkCount = getCount(HomeTab.BOOKMARK, this@run)
                    HomeTab.values().forEach { homeTab ->
                        findItem(homeTab)?.also { option ->
                            option.highPriorityFlag = isHighPriority(homeTab, this@run)
                            option.icon = when (homeTab) {
                                HomeTab.INTERVIEW -> R.drawable.ic_calendar
                                HomeTab.CAREER_SHEET, HomeTab.DOCUMENT, HomeTab.RESUME -> R.drawable.ic_utilization_shorui
                                HomeTab.SCOUT -> R.drawable.ic_utilization_scout
                                HomeTab.BOOKMARK -> R.drawable.ic_home_star
                                HomeTab.APPLY -> R.drawable.ic_utilization_apply
                            }
                            option.title = getTitle(context, homeTab, this@run)
                            option.message = getDescription(context, homeTab, this@run, karteId)
                        }
                    }
                }
            }
        } catch (_: com.google.gson.JsonSyntaxException) {
            null
        } catch (_: IOException) {
            null
        } catch (_: com.google.gson.JsonIOException) {
            null
        } ?: createDefaultOptions(context, karteId)
    }

    /**
     * Clamps negative values to zero: -2 becomes 0, and 5 stays 5.
     */
    private fun Int.applyAtLeastZero() = if (this > 0) this else 0

    /**
     * Only APPLY and BOOKMARK read a threshold. A missing or non-numeric value gives 1, "3" gives
     * 3, and "0" or "-1" gives 0. Every other tab gives 0.
     */
    fun getCount(homeTab: HomeTab, dto: KarteInfoHomeTodoListDto?): Int {
        val count = when (homeTab) {
            HomeTab.BOOKMARK -> parseIntOrDefault(1, dto?.bookmarkOption?.threshold)
            HomeTab.APPLY -> parseIntOrDefault(1, dto?.applyOption?.threshold)
            else -> 0
        }
        return if (count > 0) count else 0
    }

    /**
     * The DTO title wins only when it is non-null and not blank, so a title of spaces still shows
     * the resource string. The default is resolved before the DTO is checked.
     */
    fun getTitle(context: Context, homeTab: HomeTab, dto: KarteInfoHomeTodoListDto?): String {
        val default = when (homeTab) {
            HomeTab.APPLY -> context.getString(R.string.label_todo_apply_title)
            HomeTab.BOOKMARK -> context.getString(R.string.label_todo_bookmark_title)
            HomeTab.INTERVIEW -> context.getString(R.string.label_todo_interview_input_title)
            HomeTab.SCOUT -> context.getString(R.string.labal_todo_scout_title)
            HomeTab.CAREER_SHEET -> context.getString(R.string.labal_todo_docs_career_sheet_title)
            HomeTab.DOCUMENT -> context.getString(R.string.labal_todo_docs_title)
            HomeTab.RESUME -> context.getString(R.string.labal_todo_docs_work_career_title)
        }
        return when (homeTab) {
            HomeTab.INTERVIEW -> dto?.interviewOption?.title
            HomeTab.CAREER_SHEET -> dto?.documentOption?.careerSheetTitle
            HomeTab.DOCUMENT -> dto?.documentOption?.documentTitle
            HomeTab.RESUME -> dto?.documentOption?.resumeTitle
            HomeTab.SCOUT -> dto?.scoutOption?.title
            HomeTab.BOOKMARK -> dto?.bookmarkOption?.title
            HomeTab.APPLY -> dto?.applyOption?.title
        }?.takeIf { it.isBlank().not() } ?: default
    }

    /**
     * Follows the same override rule as getTitle. The interview default depends on karteId: the
     * value "1" gets the interview input message, and other ids get an empty string unless the DTO
     * supplies a message.
     */
    fun getDescription(context: Context, homeTab: HomeTab, dto: KarteInfoHomeTodoListDto?, karteId: String?): String {
        val default = when (homeTab) {
            HomeTab.APPLY -> context.getString(R.string.label_todo_apply_message)
            HomeTab.BOOKMARK -> context.getString(R.string.label_todo_bookmark_message)
            HomeTab.INTERVIEW -> when {
                StringUtils.equals(karteId, "1") -> context.getString(R.string.label_interview_input_message)
                else -> ""
            }
            HomeTab.SCOUT -> context.getString(R.string.labal_todo_scout_message)
            HomeTab.CAREER_SHEET -> context.getString(R.string.labal_todo_docs_career_sheet_message)
            HomeTab.DOCUMENT -> context.getString(R.string.labal_todo_docs_message)
            HomeTab.RESUME -> context.getString(R.string.labal_todo_docs_work_career_message)
        }
        return when (homeTab) {
            HomeTab.INTERVIEW -> dto?.interviewOption?.message
            HomeTab.CAREER_SHEET -> dto?.documentOption?.careerSheetMessage
            HomeTab.DOCUMENT -> dto?.documentOption?.documentMessage
            HomeTab.RESUME -> dto?.documentOption?.resumeMessage
            HomeTab.SCOUT -> dto?.scoutOption?.message
            HomeTab.BOOKMARK -> dto?.bookmarkOption?.message
            HomeTab.APPLY -> dto?.applyOption?.message
        }?.takeIf { it.isBlank().not() } ?: default
    }

    /**
     * Maps each string through a new DemandTypeParser and drops strings that map to null. A
     * repeated type is kept once, at the position where it first appears, and a null list gives an
     * empty result.
     */
    fun parseTaskKinds(list: List<String>?): ArrayList<DemandType> {
        val result = ArrayList<DemandType>()
        list?.forEach {
            DemandTypeParser().invoke(it)?.also { demandType ->
                if (!result.contains(demandType)) {
                    result.add(demandType)
                }
            }
        }
        return result
    }

    /**
     * toIntOrNull rejects non-numeric and out-of-range text. So "12" gives 12, while " 12", "1.5"
     * or a number beyond Int range give the default.
     */
    fun parseIntOrDefault(default: Int, s: String?) =
        if (s == null || s.toIntOrNull() == null) default else s.toInt()

    /**
     * Boolean.valueOf is true only for "true" in any letter case, checked after trimming. So "
     * TRUE " gives true, and "1", "yes" or null give false.
     */
    fun parseBoolean(s: String?): Boolean {
        return java.lang.Boolean.valueOf(s?.trim())
    }
}
