/*
 * A ViewPager2 adapter that makes one JobOfferCompareDetailFragment per page and tells it only its
 * page position.
 */
package app.reception

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.viewmodel2.JobOfferCompareViewModel
import jp.co.solnevan.agent.pdt.android.fragment.JobOfferCompareDetailFragment

/**
 * 求人比較つぶやき画面のページ。1 ページに 2 件の求人を並べ、ページ数は [page] の max。
 */
class JobOfferCompareFViewPagerAdapter(
    activity: FragmentActivity,
    private val page: JobOfferCompareViewModel.Page
) : FragmentStateAdapter(activity) {

    /**
     * page.max is read on every call, so the count follows the current value held by page.
     */
    override fun getItemCount(): Int = page.max

    override fun createFragment(position: Int): Fragment {
        return JobOfferCompareDetailFragment().apply {
            // The position is the only argument, and the fragment has to work out its items from
            // it. FragmentStateAdapter calls this whenever a page needs a fresh fragment.
            arguments = Bundle().apply { putInt(JobOfferCompareDetailFragment.ARG_KEY_POSITION, position) }
        }
    }
}
