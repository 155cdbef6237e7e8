/*
 * Builds a new second candidate slot on each call, with its marker hidden and the normal edit
 * background, like the third.
 */
package bookmark

import android.view.View
import jp.co.solnevan.agent.pdt.android.R

object InterviewCandidateTwoProvider : () -> InterviewRegisterCandidate {
    override operator fun invoke() = InterviewRegisterCandidate(
        R.string.interview_register_candidate_two,
        View.GONE,
        R.drawable.shape_interview_register_sheet_edit_normal
    )
}
