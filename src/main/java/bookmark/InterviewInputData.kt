/*
 * Holds the interview request form: one fixed candidate slot per IndexType, built with the object,
 * plus the free text. candidateAt returns the same slot object each time.
 */
package bookmark

import android.view.View
import jp.co.solnevan.agent.pdt.android.R
import java.io.Serializable

/**
 * 面談希望の入力内容: 第1〜第3希望の日時と, 自由記入欄の文章.
 */
class InterviewInputData : Serializable {

    /** 候補日時の番号 */
    enum class IndexType { INDEX_ONE, INDEX_TWO, INDEX_THREE }

    /** Only the first candidate is required, so only it shows the required label. */
    private val candidates = mapOf(
        IndexType.INDEX_ONE to InterviewRegisterCandidate(R.string.interview_register_candidate_one, View.VISIBLE),
        IndexType.INDEX_TWO to InterviewRegisterCandidate(R.string.interview_register_candidate_two),
        IndexType.INDEX_THREE to InterviewRegisterCandidate(R.string.interview_register_candidate_three),
    )

    /** 自由記入欄 (ご要望など) */
    var inputText: String = ""

    /**
     * getValue cannot fail, as the map covers every IndexType.
     */
    fun candidateAt(indexType: IndexType): InterviewRegisterCandidate = candidates.getValue(indexType)
}
