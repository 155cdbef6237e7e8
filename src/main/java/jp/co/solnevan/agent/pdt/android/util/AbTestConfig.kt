package jp.co.solnevan.agent.pdt.android.util

import experiment.ExperimentConfig

/**
 * A/Bテストの割り当て。各テストのパターン名 (ExperimentConfig の値) を画面が分岐に使うグループに読み替える
 */
object AbTestConfig {

    /** テスト名に割り当てられたパターン名 (未取得なら null) */
    fun get(name: String): String? = ExperimentConfig.get(name)

    /** 076 キープ訴求 / 079 応募確認 */
    enum class AbTestGroup { A, B, C, Z }

    /** 077 見送り導線 */
    enum class ApplyFlowType { A, B, Z }

    /** 080 キープ後のフィードバック */
    enum class Group { A, B, C, D, Z }

    /** 080 キープ後のフィードバック (詳細画面) */
    enum class BookmarkFeedbackVariant { ORIGINAL, REASON, REASON_F, DEGREE, OTHER }

    /** 081 面談予約 */
    enum class ExperimentGroup { A, B, Z }

    /** 082 JobFeed */
    enum class JobFeedAbTestGroup { A, B, Z }

    /** 082 JobFeed (一覧の行) */
    enum class JobFeedGroup { A, B, Z }

    /** 082 JobFeed: 解析に送るパターン値 */
    enum class JobFeed2Pattern(val value: String) {
        A_NOT_SHOW("082_JOB_FEED2_A_NOT_SHOW"),
        B_SHOW("082_JOB_FEED2_B_SHOW"),
        DEFAULT("")
    }

    /** 073 検索画面の LINE 導線 */
    enum class LineInSearchVariant { A, B, C, D, Z }

    /** 083 おすすめ表示 / 085 応募後のおすすめ */
    enum class Variant { A, B, C, D, Z }
}
