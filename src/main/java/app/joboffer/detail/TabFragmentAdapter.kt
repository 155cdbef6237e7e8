/*
 * Feeds a two-page pager: getItem builds a new fragment on every call, any position other than 0
 * gives the matching list and its title, and only the shown page is resumed.
 */
package app.joboffer.detail

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferBookMarkListFragment
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferBookMarkMatchingListFragment

/**
 * Myリストのタブ: 0 がキープした求人一覧、1 がマッチング一覧
 */
class TabFragmentAdapter(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Must stay at 2 to match the two branches in getItem and getPageTitle.
     */
    override fun getCount(): Int = 2

    override fun getItem(position: Int): Fragment =
        if (position == 0) JobOfferBookMarkListFragment() else JobOfferBookMarkMatchingListFragment()

    override fun getPageTitle(position: Int): CharSequence =
        if (position == 0) "キープ" else "マッチング"
}
