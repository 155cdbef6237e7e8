/*
 * Supplies ViewPager2 with one page fragment per entry in mRowData, building each through
 * GalsaNexBasePageFragment.Factory from the row, a multiple-pages flag and the position. The page
 * count comes from mRowData alone. The constructor's page data is kept in mGalsaNexPagerData, and
 * its row count sets mMultiplePages. Each created fragment is recorded by position in mFragmentRef
 * as a weak reference.
 */
package jp.co.solnevan.agent.pdt.android.fragment.job

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import bookmark.GalsaNexPagerListData
import java.lang.ref.WeakReference

class GalsaNexPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    pageData: GalsaNexPagerListData
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    val mGalsaNexPagerData = lazy { pageData }
    /**
     * Starts empty, and getItemCount and createFragment read pages only from this list, so the
     * pager shows no pages until rows are added to it.
     */
    val mRowData: MutableList<GalsaNexPagerListData.GalsaNexPagerRowData> =
        ArrayList<GalsaNexPagerListData.GalsaNexPagerRowData>()

    // ページが複数あるかどうか
    val mMultiplePages = lazy { pageData.rows.size != 1 }

    // 生成したページの Fragment を位置ごとに保持する
    val mFragmentRef: MutableMap<Int?, WeakReference<Fragment?>?> =
        LinkedHashMap<Int?, WeakReference<Fragment?>?>()

    override fun getItemCount(): Int {
        return when {
            mRowData.isNotEmpty() -> {
                // 有効なページ数を返す。
                mRowData.size
            }
            else -> {
                // ページのデータが無い場合は 0 を返す。
                0
            }
        }
    }

    /**
     * A position outside the rows builds the first row's page with position 0, but the fragment is
     * still stored under the requested key. For example, position 5 with 3 rows stores row 0's
     * fragment at key 5. mMultiplePages counts the constructor's rows, so an empty row list also
     * gives true.
     */
    override fun createFragment(position: Int): Fragment {
        val rows = mRowData
        val multiPages = mMultiplePages
        val fragment: Fragment
        if (position in 0 until rows.size) {
            fragment =
                GalsaNexBasePageFragment.Factory.newInstance(
                    rows[position],
                    multiPages.value,
                    position
                )
        } else {
            // 範囲外の位置では先頭のページを表示する
            fragment = GalsaNexBasePageFragment.Factory.newInstance(
                rows[0],
                multiPages.value,
                0
            )
        }
        // Weak references let the map look fragments up by position without keeping them in
        // memory. A later fragment for the same position replaces the entry.
        mFragmentRef.put(position, WeakReference(fragment))
        return fragment
    }
}
