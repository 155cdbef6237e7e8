/*
 * Reads experiment values by name from ExperimentConfig and turns them into enum groups for
 * measurement. Each getter compares the raw value with fixed strings and falls back to Z when the
 * value is null or matches none of them. In every enum here the value string is the same as the
 * constant name, so value can be sent as it is.
 */
package jp.co.solnevan.agent.pdt.android.util

import experiment.ExperimentConfig

/**
 * A/B テストのグループ. 各画面は実験の値 (ExperimentConfig) をここのグループに読み替える.
 * Z は値が届かない・知らない値のとき. [value] は計測に送るグループ名.
 */
object AbTestConfig {

    /** 実験 [name] の値. 届いていなければ null. */
    @JvmStatic
    fun get(name: String): String? = ExperimentConfig.get(name)

    /**
     * The enums with a Z constant give callers a bucket for a missing or unmatched experiment
     * value.
     */
    enum class AbTestGroup(val value: String) { A("A"), B("B"), C("C"), Z("Z") }
    enum class ApplyConfirmGroup(val value: String) { A("A"), B("B"), Z("Z") }
    enum class ApplyFlowType(val value: String) { A("A"), B("B"), Z("Z") }
    enum class BookmarkFeedbackGroup(val value: String) { A("A"), B("B"), C("C"), D("D"), Z("Z") }
    /**
     * Unlike the group enums, this one and JobFeed2Pattern have no Z constant, so they offer no
     * fallback bucket.
     */
    enum class BookmarkFeedbackVariant(val value: String) { ORIGINAL("ORIGINAL"), REASON("REASON"), REASON_F("REASON_F"), DEGREE("DEGREE"), OTHER("OTHER") }
    enum class CpListSortGroup(val value: String) { A("A"), B("B"), Z("Z") }
    enum class ExperimentGroup(val value: String) { A("A"), B("B"), Z("Z") }
    enum class Group(val value: String) { A("A"), B("B"), C("C"), D("D"), Z("Z") }
    enum class JobFeed2Pattern(val value: String) { DEFAULT("DEFAULT"), A_NOT_SHOW("A_NOT_SHOW"), B_SHOW("B_SHOW") }
    enum class JobFeedAbTestGroup(val value: String) { A("A"), B("B"), Z("Z") }
    enum class JobFeedGroup(val value: String) { A("A"), B("B"), Z("Z") }
    enum class LineInSearchGroup(val value: String) { A("A"), B("B"), C("C"), D("D"), Z("Z") }
    enum class LineInSearchVariant(val value: String) { A("A"), B("B"), C("C"), D("D"), Z("Z") }
    enum class RecAppliedGroup(val value: String) { A("A"), B("B"), Z("Z") }
    enum class RecommendLogicGroup(val value: String) { A("A"), B("B"), C("C"), Z("Z") }
    enum class Variant(val value: String) { A("A"), B("B"), C("C"), D("D"), Z("Z") }

    /**
     * Only RecommendUiGroup, CpListSortGroup and JobFeedAbTestGroup have getters in this object.
     * For example, 083_RECOMMEND_UI set to 083_RECOMMEND_UI_C_TEN gives C, and any other string or
     * null gives Z.
     */
    enum class RecommendUiGroup(val value: String) { A("A"), B("B"), C("C"), D("D"), Z("Z") }

    /** 083_RECOMMEND_UI のグループ (計測用) */
    @JvmStatic
    fun getRecommendGroup(): RecommendUiGroup = when (get("083_RECOMMEND_UI")) {
        "083_RECOMMEND_UI_A_ORIGINAL" -> RecommendUiGroup.A
        "083_RECOMMEND_UI_B_THREE" -> RecommendUiGroup.B
        "083_RECOMMEND_UI_C_TEN" -> RecommendUiGroup.C
        "083_RECOMMEND_UI_D_ALL" -> RecommendUiGroup.D
        else -> RecommendUiGroup.Z
    }

    /** 027_CP_LIST_DEFAULT_SORT のグループ (計測用, 未知の値は Z) */
    @JvmStatic
    fun getSortGroup(): CpListSortGroup = when (get("027_CP_LIST_DEFAULT_SORT")) {
        "027_CP_LIST_DEFAULT_SORT_A_NEW" -> CpListSortGroup.A
        "027_CP_LIST_DEFAULT_SORT_B_SCORE" -> CpListSortGroup.B
        else -> CpListSortGroup.Z
    }

    /** 082_JOB_FEED2 のグループ (計測用) */
    @JvmStatic
    fun getFeedbackGroup(): JobFeedAbTestGroup = when (get("082_JOB_FEED2")) {
        "082_JOB_FEED2_A_NOT_SHOW" -> JobFeedAbTestGroup.A
        "082_JOB_FEED2_B_SHOW" -> JobFeedAbTestGroup.B
        else -> JobFeedAbTestGroup.Z
    }
}
