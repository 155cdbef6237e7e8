/*
 * Callback that asks the information view model to post a resume event on each call.
 */
package app.holder

import jp.co.solnevan.agent.pdt.android.fragment.home.HomeInformationFragment

class InformationRefreshAction(
    private val fragment: HomeInformationFragment,
) : Function0<Unit> {

    override fun invoke() {
        fragment.informationViewModel.postResumeEvent()
    }
}
