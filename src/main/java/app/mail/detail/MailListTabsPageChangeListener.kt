/*
 * Reacts to ViewPager2 page selection for the mail tabs. It records the selected tab on the tabs
 * fragment, asks that page's fragment to reload, and sends an analytics event. The check and
 * update of currentTab run under a lock on the tabs fragment. The reload and the tracking run
 * outside the lock, and only when the position actually changed, so reselecting the current tab
 * does nothing.
 */
package app.mail.detail

import analytics.AnalyticsEvent
import androidx.viewpager2.widget.ViewPager2
import jp.co.solnevan.agent.pdt.android.fragment.mail.MailListTabsFragment

/**
 * ページ更新インタフェースを実装し、リスナー操作を行う
 */
class MailListTabsPageChangeListener (
    private val tabsFragment: MailListTabsFragment
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        var positionChanged = false
        // The lock is on tabsFragment itself, so the compare and the set happen as one step with
        // respect to any other code that synchronizes on it.
        synchronized(tabsFragment) {
            // 無効なポジションは無視する
            if (-1 == position) {
                // A -1 position returns from the whole method, which releases the lock and skips
                // both the reload and the tracking.
                return
            }
            if (tabsFragment.currentTab != position) {
                tabsFragment.currentTab = position
                positionChanged = true
            }
        }
        if (positionChanged) {
            val fragment = tabsFragment.let { fr -> (
                    fr.tabsAdapter?.getFragmentAt( // tabAdapterにページポジションを渡す
                position
            )) }
            // The fragment is null when tabsAdapter is null or getFragmentAt returns nothing; in
            // that case no reload happens.
            if (null != fragment) {
                fragment.reloadIfReady() // このフラグメントが描かれているかリロード準備が完了しているか
            }

            // アクセス解析の送信
            when(tabsFragment.viewPager.currentItem) {
                0 -> {
                    tabsFragment.mSiteCatalystModel.track(AnalyticsEvent.MAIL_ALL_LIST, null)
                }

                1 -> {
                    tabsFragment.mSiteCatalystModel.track(AnalyticsEvent.MAIL_BOOKMARK_LIST, null)
                }
            }
        }
    }
}
