/*
 * Backs a two-page ViewPager2. createFragment builds each page from its position alone.
 * getFragmentAt finds a live page through the tab view model instead of the fragment manager, so
 * it sees only pages registered there.
 */
package pageradapter

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.mail.viewmodel.TabViewModel
import app.tabs.TabIds
import jp.co.solnevan.agent.pdt.android.fragment.mail.MailListFragment

/**
 * メール一覧のタブ (0 すべて, 1 ブックマーク). 各ページは MailListFragment で, 表示中のものは
 * TabViewModel にタブごとに登録される.
 */
class MailListTabsAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val tabViewModel: TabViewModel
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment =
        MailListFragment().apply { arguments = bundleOf("ARG_KEY_TAB_POSITION" to position) }

    /** position のタブに登録されている一覧. 無ければ null. */
    fun getFragmentAt(position: Int): MailListFragment? {
        // Any position other than 0 maps to the bookmark tab. The result is null when nothing is
        // registered for that tab.
        val tabId = if (position == 0) TabIds.TabId.TAB_ID_ALL else TabIds.TabId.TAB_ID_BOOKMARK
        return (tabViewModel.fragmentSources[tabId] as TabViewModel.FragmentSource?)?.getFragment()
    }
}
