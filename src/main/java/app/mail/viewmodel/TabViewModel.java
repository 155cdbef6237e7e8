/*
 * Keeps a fragment source for each of the two mail list tabs, all mails and bookmarks. It also
 * offers a flow that carries bookmark changes to the lists.
 */
package app.mail.viewmodel;

import androidx.lifecycle.ViewModel;

import java.util.HashMap;

import jp.co.solnevan.agent.pdt.android.fragment.mail.MailListFragment;

import app.collections.MapUtils;

import app.tabs.TabIds;

import app.runtime.Pair;

public final class TabViewModel extends ViewModel {
    public final HashMap fragmentSources;
    /** 詳細画面などで変わったブックマーク (メッセージ ID, フラグ). 各タブの一覧が受け取る. */
    public final kotlinx.coroutines.flow.MutableSharedFlow<kotlin.Pair<String, String>> bookmarkUpdateFlow =
            kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 16, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);

    public TabViewModel() {
        // Seeds both tab ids with null, so setFragment, which only replaces existing keys, can
        // fill them in later.
        Pair[] onKeyRelease = new Pair[]{new Pair(TabIds.TabId.TAB_ID_ALL, null), new Pair(TabIds.TabId.TAB_ID_BOOKMARK, null)};
        this.fragmentSources = MapUtils.hashMapOf(onKeyRelease);
    }
    public final void setFragment(int position, FragmentSource source) {
        TabIds.TabId tabId;
        // Position 0 is the all tab and 1 the bookmark tab; any other position is ignored.
        switch(position) {
            case 0:
                tabId = TabIds.TabId.TAB_ID_ALL;
                break;
            case 1:
                tabId = TabIds.TabId.TAB_ID_BOOKMARK;
                break;
            default:
                tabId = null;
        }

        if (tabId != null) {
            HashMap sources = this.fragmentSources;
            // Only keys seeded by the constructor are replaced, so the map never gains new
            // entries.
            if (sources.containsKey(tabId)) {
                sources.put(tabId, source);
            }
        }

    }

    /**
     * Supplies a tab's list fragment when asked.
     */
    public interface FragmentSource {
        MailListFragment getFragment();
    }
}
