/*
 * Decides whether to show the home screen's extra appeal dialog, shows it, and reports true when
 * the dialog is open.
 */
package app.holder

import app.joboffer.cache.ExperienceFlags
import jp.co.solnevan.agent.pdt.android.fragment.dialog.ExtraApplyAppealDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.home.HomeFragment

class HomeExtraAppealAction(
    private val fragment: HomeFragment,
) : Function0<Boolean> {

    /**
     * Returns false without showing anything when the tab is not home, the experience flag is on,
     * or state is saved; showing after state saving would throw.
     */
    override fun invoke(): Boolean {
        if (fragment.tabViewModel.currentTab.toString() != "TAB_ID_HOME") {
            return false
        }
        if (ExperienceFlags.INSTANCE.enabled) {
            return false
        }
        if (fragment.isStateSaved) {
            return false
        }

        // The dialog is already being shown
        if (fragment.childFragmentManager.findFragmentByTag("ExtraApplyAppealDialogFragment") != null) {
            return true
        }
        ExtraApplyAppealDialogFragment()
            .show(fragment.childFragmentManager, "ExtraApplyAppealDialogFragment")

        return true
    }
}
