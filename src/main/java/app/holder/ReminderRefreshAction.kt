/*
 * Callback that calls remindInterviewIfNeeded on the reminder fragment's view model each time it
 * is invoked.
 */
package app.holder

import jp.co.solnevan.agent.pdt.android.fragment.home.HomeReminderFragment

class ReminderRefreshAction(
    private val fragment: HomeReminderFragment,
) : Function0<Unit> {

    override fun invoke() {
        fragment.reminderViewModel.remindInterviewIfNeeded()
    }
}
