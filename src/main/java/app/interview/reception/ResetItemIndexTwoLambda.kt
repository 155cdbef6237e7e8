/*
 * Function0 that clears the second candidate's entries when invoked, calling the fragment's
 * resetItem with INDEX_TWO.
 */
package app.interview.reception

import bookmark.InterviewInputData.IndexType
import jp.co.solnevan.agent.pdt.android.fragment.interview.InterviewRegisterFragment

class ResetItemIndexTwoLambda(private val fragment: InterviewRegisterFragment) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke(): Unit {
        fragment.resetItem(IndexType.INDEX_TWO)
    }
}
