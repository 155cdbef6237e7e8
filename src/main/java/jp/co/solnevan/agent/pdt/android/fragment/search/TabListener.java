package jp.co.solnevan.agent.pdt.android.fragment.search;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

/**
 * タブ選択リスナ
 */
public final class TabListener implements TabLayout.d_2 {
    @Override
    public final void a(TabLayout.Tab tab) {
    }

    /**
     * c sets the view's selected state and b clears it. A null view is skipped. a does nothing.
     */
    @Override
    public final void c(TabLayout.Tab tab) {
        View tabView = tab.e;
        if (tabView != null) {
            tabView.setSelected(true);
        }
    }

    @Override
    public final void b(TabLayout.Tab tab) {
        View tabView = tab.e;
        if (tabView != null) {
            tabView.setSelected(false);
        }
    }
}
