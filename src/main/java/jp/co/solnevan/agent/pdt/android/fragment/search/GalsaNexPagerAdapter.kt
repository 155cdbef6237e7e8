/*
 * Supplies ViewPager2 pages, one JobSearchGalsaNexBasePageFragment per entry of jobOffers, and
 * keeps a weak reference to each created fragment by position. jobOffers starts empty and is
 * filled by callers, so the count stays zero until then. hasMultipleItems is worked out once from
 * the pager passed in, not from jobOffers.
 */
package jp.co.solnevan.agent.pdt.android.fragment.search

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import bookmark.JobOfferPager
import java.lang.ref.WeakReference

class GalsaNexPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle, jobOfferPager: JobOfferPager) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    val sourceData by lazy { jobOfferPager }
    val jobOffers = arrayListOf<JobOfferPager.GalsaNexPagerRowData>()
    /**
     * Lazy, so it is counted from jobOfferPager.rows on first access and not again; it is true for
     * both zero rows and several rows.
     */
    val hasMultipleItems by lazy { jobOfferPager.rows.size != 1 }

    val fragmentRefs = mutableMapOf<Int, WeakReference<Fragment>>()

    override fun getItemCount(): Int {
        return if (jobOffers.isNotEmpty()) jobOffers.size else 0
    }

    override fun createFragment(position: Int): Fragment {
        val jobOffersList = jobOffers
        val hasMultipleItemsList = hasMultipleItems
        val fragment = if (position in 0 until jobOffers.size) {
            JobSearchGalsaNexBasePageFragment.newInstance(
                jobOffersList[position],
                hasMultipleItemsList,
                position
            )
        } else {
            // Fall back to the first page when the position is out of range
            JobSearchGalsaNexBasePageFragment.newInstance(jobOffersList[0], hasMultipleItemsList, 0)
        }
        // Keyed by the requested position even when the fallback built page 0. The weak reference
        // does not keep the fragment alive after ViewPager2 drops it, and entries are not removed
        // here.
        fragmentRefs[position] = WeakReference(fragment)
        return fragment
    }
}
