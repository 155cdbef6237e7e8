/*
 * Builds a new third interview candidate slot on each call, with its marker hidden and the normal
 * edit background.
 */
package bookmark

import android.view.View
import jp.co.solnevan.agent.pdt.android.R

object InterviewCandidateThreeProvider : () -> InterviewRegisterCandidate {
    override operator fun invoke() = InterviewRegisterCandidate(
        R.string.interview_register_candidate_three,
        View.GONE,
        R.drawable.shape_interview_register_sheet_edit_normal
    )
}
