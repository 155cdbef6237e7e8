package jp.co.solnevan.agent.pdt.android.util

import experiment.ExperimentConfig

/**
 * A/B テストのグループ定義。各グループの value が計測パラメータに入る。
 */
object AbTestConfig {

    enum class AbTestGroup(val value: String) { A("A"), B("B"), C("C"), Z("Z") }

    enum class ExperimentGroup(val value: String) { A("A"), B("B"), Z("Z") }

    enum class BookmarkFeedbackGroup(val value: String) { A("A"), B("B"), C("C"), D("D"), Z("Z") }

    enum class RecommendLogicGroup(val value: String) { A("A"), B("B"), C("C"), Z("Z") }

    enum class RecommendUiGroup(val value: String) { A("A"), B("B"), C("C"), D("D"), Z("Z") }

    enum class CpListSortGroup(val value: String) { A("A"), B("B"), Z("Z") }

    enum class RecAppliedGroup(val value: String) { A("A"), B("B"), Z("Z") }

    enum class LineInSearchGroup(val value: String) { A("A"), B("B"), C("C"), D("D"), Z("Z") }

    enum class ApplyConfirmGroup(val value: String) { A("A"), B("B"), Z("Z") }

    enum class ApplyFlowType(val value: String) { A("A"), B("B"), Z("Z") }

    enum class JobFeedAbTestGroup(val value: String) { A("A"), B("B"), Z("Z") }

    /** 実験の値 (未取得なら null) */
    @JvmStatic
    fun get(name: String): String? = ExperimentConfig.get(name)

    /** 083_RECOMMEND_UI のグループ */
    @JvmStatic
    fun getRecommendGroup(): RecommendUiGroup = when (get("083_RECOMMEND_UI")) {
        "083_RECOMMEND_UI_A_ORIGINAL" -> RecommendUiGroup.A
        "083_RECOMMEND_UI_B_THREE" -> RecommendUiGroup.B
        "083_RECOMMEND_UI_C_TEN" -> RecommendUiGroup.C
        "083_RECOMMEND_UI_D_ALL" -> RecommendUiGroup.D
        else -> RecommendUiGroup.Z
    }

    /** 027_CP_LIST_DEFAULT_SORT のグループ (未知の値は Z) */
    @JvmStatic
    fun getSortGroup(): CpListSortGroup = when (get("027_CP_LIST_DEFAULT_SORT")) {
        "027_CP_LIST_DEFAULT_SORT_A_NEW" -> CpListSortGroup.A
        "027_CP_LIST_DEFAULT_SORT_B_SCORE" -> CpListSortGroup.B
        else -> CpListSortGroup.Z
    }

    /** 082_JOB_FEED2 のグループ */
    @JvmStatic
    fun getFeedbackGroup(): JobFeedAbTestGroup = when (get("082_JOB_FEED2")) {
        "082_JOB_FEED2_A_NOT_SHOW" -> JobFeedAbTestGroup.A
        "082_JOB_FEED2_B_SHOW" -> JobFeedAbTestGroup.B
        else -> JobFeedAbTestGroup.Z
    }

    /** 080 キープ後のフィードバック (キープ一覧) */
    enum class Group { A, B, C, D, Z }

    /** 080 キープ後のフィードバック (詳細画面) */
    enum class BookmarkFeedbackVariant { ORIGINAL, REASON, REASON_F, DEGREE, OTHER }

    /** 083 おすすめ表示 / 085 応募後のおすすめ */
    enum class Variant { A, B, C, D, Z }

    /** 073 検索画面の LINE 導線 */
    enum class LineInSearchVariant { A, B, C, D, Z }

    /** 082 JobFeed (一覧の行) */
    enum class JobFeedGroup { A, B, Z }

    /** 082 JobFeed: 解析に送るパターン値 */
    enum class JobFeed2Pattern(val value: String) {
        A_NOT_SHOW("082_JOB_FEED2_A_NOT_SHOW"),
        B_SHOW("082_JOB_FEED2_B_SHOW"),
        DEFAULT("")
    }
}
