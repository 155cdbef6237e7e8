/*
 * Plays two roles for one owner. As a TabLayoutMediator strategy it labels tabs, treating owner as
 * a MailListTabsFragment. As a Consumer it forwards each item to owner, called as a one-argument
 * function. Which role works depends on what owner actually is, since each role casts it
 * differently and a wrong owner throws ClassCastException.
 */
package app.usecase.delegate

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import functions.Consumer
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.mail.MailListTabsFragment
import app.tabs.TabIds

class MailListTabConfigurator(val kind: Int, val owner: Any) :
    TabLayoutMediator.TabConfigurationStrategy,
    Consumer<Any> {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val fragment = owner as MailListTabsFragment
        val condition = MailListTabsFragment.INITIAL_TAB_INDEX // field access
        // Position 0 gets the all-targets string and 1 the bookmark string; any other position
        // gets an empty label.
        val label = when (position) {
            0 -> TabIds.TabId.TAB_ID_ALL.let { fragment.getString(R.string.list_find_target_all) }
            1 -> TabIds.TabId.TAB_ID_ALL.let { fragment.getString(R.string.list_find_target_bookmark) }
            else -> ""
        }
        tab.text = label
    }

    override fun accept(t: Any) {
        val l = owner as Function1<Any, Any>
        when (kind) {
            0 -> l.invoke(t)
            else -> l.invoke(t)
        }
    }
}
