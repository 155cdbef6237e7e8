/*
 * A function object that calls HomeReminderFragment.renderReminder for the held fragment with its
 * stored mask.
 */
package app.holder

import jp.co.solnevan.agent.pdt.android.fragment.home.HomeReminderFragment

class ReminderContentLambda(
    val fragment: HomeReminderFragment,
    val mask: Int
) : (j0.g_2, Int) -> Unit {
    override fun invoke(composer: j0.g_2, changed: Int) {
        // The changed argument is not used. Bit 0 is always set, so a mask of 4 is passed as 5.
        val combined = mask or 1
        HomeReminderFragment.renderReminder(fragment, composer, combined)
    }
}
