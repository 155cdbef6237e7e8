package jp.co.solnevan.agent.pdt.android.fragment.search;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

/**
 * タブ選択リスナ
 */
public final class TabListener implements TabLayout.OnTabSelectedListener {
    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * Selecting a tab sets its custom view's selected state and unselecting clears it. A null view is skipped. Reselecting does nothing.
     */
    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        View tabView = tab.getCustomView();
        if (tabView != null) {
            tabView.setSelected(true);
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        View tabView = tab.getCustomView();
        if (tabView != null) {
            tabView.setSelected(false);
        }
    }
}
