/*
 * Supplies a ViewPager2 with exactly two GalsaNexTabPagerFragment pages owned by the host
 * fragment's child fragment manager and lifecycle. Each page gets its position plus the host's
 * ARG_KEY_IS_PAGER flag, which becomes false when the host has no arguments.
 */
package app.joboffer.detail

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import jp.co.solnevan.agent.pdt.android.fragment.job.GalsaNexTabPagerFragment

class GalsaNexPagerAdapter(val fragment: Fragment) : FragmentStateAdapter(fragment.childFragmentManager, fragment.lifecycle) {

    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        return GalsaNexTabPagerFragment().apply {
            arguments = Bundle().apply {
                putInt("ARG_KEY_POSITION", position)
                putBoolean(
                    "ARG_KEY_IS_PAGER",
                    fragment.arguments?.getBoolean("ARG_KEY_IS_PAGER") ?: false
                )
            }
        }
    }
}
