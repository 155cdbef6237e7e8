/*
 * Builds the five fragments of the main screen's pager once, at construction, choosing the second
 * page from an experiment variant and passing tab positions from the launching intent into the
 * search and mail fragments' arguments. getItemCount reports the size of the shared list, and
 * createFragment hands out its entries, writing a fresh copy back into the list whenever the
 * stored instance has already left INITIALIZED. Because createFragment changes the list in place,
 * later calls for a position see the replacement, not the instance built in init.
 */
package jp.co.solnevan.agent.pdt.android.view

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import experiment.ExperimentConfig
import jp.co.solnevan.agent.pdt.android.fragment.home.HomeFragment
import jp.co.solnevan.agent.pdt.android.fragment.job.JobOfferListBookmarkTabsFragment
import jp.co.solnevan.agent.pdt.android.fragment.job.JobOfferListTabsFragment
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferPostJFListFragment
import jp.co.solnevan.agent.pdt.android.fragment.mail.MailListTabsFragment
import jp.co.solnevan.agent.pdt.android.fragment.search.JobSearchConditionTabsFragment
import jp.co.solnevan.agent.pdt.android.util.AbTestConfig

/**
 * Main画面のタブコンテンツを提供するアダプター
 */
class MainTabsPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle, intent: Intent?) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * One fragment per page in display order, five entries after init; createFragment replaces
     * entries but never adds or removes them.
     */
    val fragments: ArrayList<Fragment>

    init {
        val variant = ExperimentConfig.getVariant("082_JOB_FEED2")
        // Only the two listed variant strings select A or B; every other value falls into Z, and
        // only B changes what is built below.
        val jobFeedAbTestGroup = when (variant) {
            "082_JOB_FEED2_A_NOT_SHOW" -> AbTestConfig.JobFeedAbTestGroup.A
            "082_JOB_FEED2_B_SHOW" -> AbTestConfig.JobFeedAbTestGroup.B
            else -> AbTestConfig.JobFeedAbTestGroup.Z
        }

        fragments = arrayListOf(
                // ホーム
                HomeFragment().apply { arguments = Bundle() },
                // JobFeed
                if (jobFeedAbTestGroup == AbTestConfig.JobFeedAbTestGroup.B) {
                    // Group B gets the single-list fragment; groups A and Z both get the tabbed
                    // list fragment.
                    JobOfferPostJFListFragment()
                } else {
                    JobOfferListTabsFragment()
                }
                ,
                // 仕事検索
                JobSearchConditionTabsFragment().apply {
                    arguments = Bundle().apply {
                        // A null intent and a missing extra both give 0, the first tab; an extra
                        // of 2 is stored as ARGS_TAB_POSITION 2.
                        val tabPosition = intent?.getIntExtra("JOB_SEARCH_TAB_KEY", 0) ?: 0
                        putInt("ARGS_TAB_POSITION", tabPosition)
                    }
                },
                // Myリスト
                JobOfferListBookmarkTabsFragment().apply { arguments = Bundle() },
                // メール
                MailListTabsFragment().apply {
                    // Same defaulting as the search page, but this fragment reads its position
                    // under the key ARG_KEY_TAB_POSITION.
                    val tabPosition = intent?.getIntExtra("MAIL_LIST_TAB_KEY", 0) ?: 0

                    arguments = Bundle().apply {
                        putInt("ARG_KEY_TAB_POSITION", tabPosition)
                    }
                }
        )
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        // Returns the instance built in init the first time; once that instance has been used,
        // a new one of the same class with a copy of its arguments takes its place in the list.
        val fragment = fragments[position]
        // A fragment that has never been attached is still INITIALIZED; any later state means the
        // instance has already been through the fragment lifecycle, so it is not handed out again.
        if (fragment.lifecycle.currentState == Lifecycle.State.INITIALIZED) {
            return fragment
        }
        // Reflection requires each page class to have a no-argument constructor; Bundle(it) gives
        // the new instance its own Bundle instead of sharing the old one, and null arguments stay
        // null.
        val newFragment = fragment.javaClass.getDeclaredConstructor().newInstance().apply {
            arguments = fragment.arguments?.let { Bundle(it) }
        }
        // Storing the copy means the next call for this position checks the new instance's state.
        fragments[position] = newFragment
        return newFragment
    }
}
