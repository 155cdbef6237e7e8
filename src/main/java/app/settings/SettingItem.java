/*
 * Base class of the settings list rows. The layout id and key are fixed at construction, and tap,
 * bind, config and toggle behavior is left to subclasses.
 */
package app.settings;

import java.util.concurrent.atomic.AtomicBoolean;

import jp.co.solnevan.agent.pdt.android.data.SettingNoticeConfigData;
import jp.co.solnevan.agent.pdt.android.view.settings.SettingListAdapter;

/**
 * One row of the settings list: its layout, its key, and what a tap and a bind do. enabled is
 * cleared while a tap is handled and set again when the delayed action runs.
 */
public abstract class SettingItem {
    /**
     * Starts true. Being an AtomicBoolean, it can be checked and flipped atomically from any
     * thread.
     */
    public final AtomicBoolean enabled = new AtomicBoolean(true);
    private final int layoutResId;
    private final NoticeKey noticeKey;

    public SettingItem(int layoutResId, NoticeKey noticeKey) {
        this.layoutResId = layoutResId;
        this.noticeKey = noticeKey;
    }

    public int getLayoutResId() {
        return layoutResId;
    }

    public NoticeKey getNoticeKey() {
        return noticeKey;
    }

    /**
     * Receives the tapped row's view holder, whose views may be absent depending on the layout.
     */
    public abstract void onClick(SettingListAdapter.ItemViewHolder holder);

    public abstract void bind(SettingListAdapter.ItemViewHolder holder);

    /**
     * Receives the server's notification settings. Each row reads only the part that concerns it.
     */
    public abstract void onConfigChanged(SettingNoticeConfigData data);

    public abstract boolean isToggleable();
}
