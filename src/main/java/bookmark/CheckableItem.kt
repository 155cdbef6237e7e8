/*
 * Keeps the check state out of equals and hashCode: checked is a body property, so two rows with
 * the same reason, title and text compare equal whatever their state.
 */
package bookmark

import androidx.lifecycle.MutableLiveData

/**
 * マッチングフィードバックの理由一覧の1行：理由、見出し、補足と、チェック状態
 * @param condition 理由
 * @param title 見出し
 * @param value 補足
 */
data class CheckableItem(val condition: Reason, val title: String, val value: String) {

    /** チェック状態。行のチェックボックスが切り替える */
    val checked = MutableLiveData(false)

    /** ミスマッチの理由 */
    enum class Reason {
        INDUSTRY_JOB_TYPE,
        JOB_TYPE,
        COMMUTE,
        SKILL,
        PAY,
        POSITION,
        LOCATION,
        YEAR,
        EMPLOYMENT_STATUS,
        LANGUAGE,
        WORKING_HOURS,
        LICENCE,
        NON_SEEK,
        OTHER
    }
}
