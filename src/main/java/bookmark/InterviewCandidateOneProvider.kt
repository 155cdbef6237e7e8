/*
 * Builds a new first interview candidate slot on each call; of the three providers, only this one
 * shows its marker and uses the empty-edit background.
 */
package bookmark

import android.view.View
import jp.co.solnevan.agent.pdt.android.R

object InterviewCandidateOneProvider : () -> InterviewRegisterCandidate {
    override operator fun invoke() = InterviewRegisterCandidate(
        R.string.interview_register_candidate_one,
        View.VISIBLE,
        R.drawable.shape_interview_register_sheet_edit_empty
    )
}
