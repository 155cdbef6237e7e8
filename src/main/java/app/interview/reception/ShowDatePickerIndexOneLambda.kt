/*
 * Function0 that opens the date picker for the first candidate by calling the fragment's
 * showDatePicker with INDEX_ONE.
 */
package app.interview.reception

import bookmark.InterviewInputData.IndexType
import jp.co.solnevan.agent.pdt.android.fragment.interview.InterviewRegisterFragment

class ShowDatePickerIndexOneLambda(private val fragment: InterviewRegisterFragment) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke(): Unit {
        fragment.showDatePicker(IndexType.INDEX_ONE)
    }
}
