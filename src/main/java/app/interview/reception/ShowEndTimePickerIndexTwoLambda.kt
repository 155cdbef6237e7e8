/*
 * Function0 that opens the end-time picker for the second candidate through the fragment's
 * showEndTimePicker with INDEX_TWO.
 */
package app.interview.reception

import bookmark.InterviewInputData.IndexType
import jp.co.solnevan.agent.pdt.android.fragment.interview.InterviewRegisterFragment

class ShowEndTimePickerIndexTwoLambda(private val fragment: InterviewRegisterFragment) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke(): Unit {
        fragment.showEndTimePicker(IndexType.INDEX_TWO)
    }
}
