/*
 * Function0 that opens the start-time picker for the third candidate through the fragment's
 * showStartTimePicker with INDEX_THREE.
 */
package app.interview.reception

import bookmark.InterviewInputData.IndexType
import jp.co.solnevan.agent.pdt.android.fragment.interview.InterviewRegisterFragment

class ShowStartTimePickerIndexThreeLambda(private val fragment: InterviewRegisterFragment) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke(): Unit {
        fragment.showStartTimePicker(IndexType.INDEX_THREE)
    }
}
