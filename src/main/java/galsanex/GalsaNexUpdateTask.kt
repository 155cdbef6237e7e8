/*
 * When an adapter is present, refills its row list from the current pager data and notifies it,
 * then moves the view pager to targetPage without animation. With a null adapter only the page
 * move happens.
 */
package galsanex

import jp.co.solnevan.agent.pdt.android.fragment.job.GalsaNexPagerAdapter
import jp.co.solnevan.agent.pdt.android.fragment.job.GalsaNexViewPageFragment

class GalsaNexUpdateTask(
    private val detailHost: GalsaNexPagerAdapter?,
    private val viewPagerFragment: GalsaNexViewPageFragment,
    private val targetPage: Int
) : Runnable {

    override fun run() {
        val fragment = viewPagerFragment
        val adapter = detailHost
        if (adapter != null) {
            // Reload the pages from the current page data
            val pages = adapter.mRowData
            pages.clear()
            pages.addAll(adapter.mGalsaNexPagerData.value!!.rows)
            adapter.notifyDataSetChanged()
        }
        fragment.viewPager.setCurrentItem(targetPage, false)
    }
}
