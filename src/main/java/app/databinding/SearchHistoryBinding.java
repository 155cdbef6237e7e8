/*
 * Binds a search history screen under a FrameLayout root: a main content layout, a message area
 * with a retry text, the history ListView, a footer with clear and delete controls, and a progress
 * bar. The constructor finds the views by id in a 12-slot array and passes the root, ten of the
 * views and the component to JobOfferMenuBinding. It then tags the root and requests a first
 * rebind. Dirty flags follow the usual cycle, guarded by this binding's monitor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import tags.BindingTags;
import jp.co.solnevan.agent.pdt.android.R;

public final class SearchHistoryBinding extends JobOfferMenuBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.search_history_main_content, 1);
        sViewsWithIds.put(R.id.jobsearch_message_layout, 2);
        sViewsWithIds.put(R.id.jobsearch_message_text_view, 3);
        sViewsWithIds.put(R.id.search_history_message_tap_retry, 4);
        sViewsWithIds.put(R.id.jobsearch_history_list, 5);
        sViewsWithIds.put(R.id.search_history_footer_parent, 6);
        sViewsWithIds.put(R.id.jobsearch_history_clear, 7);
        sViewsWithIds.put(R.id.jobsearch_history_delete, 8);
        sViewsWithIds.put(R.id.jobsearch_history_delete_icon, 9);
        sViewsWithIds.put(R.id.jobsearch_history_delete_text, 10);
        sViewsWithIds.put(R.id.progress, 11);
    }

    public SearchHistoryBinding(DataBindingComponent C, View root) {
        // Twelve slots: the FrameLayout root at 0 and the eleven mapped ids at 1 to 11.
        this(C, root, mapBindings(C, root, 12, null, sViewsWithIds));
    }

    private SearchHistoryBinding(DataBindingComponent C, View root, Object[] bindings) {
        // Here the root goes first and the component last; the view order, slots 7, 9, 8, 2, 6, 1,
        // 5, 11, 3, 4, must match JobOfferMenuBinding's parameters.
        super(root, (Button) bindings[7], (ImageView) bindings[9], (LinearLayout) bindings[8], (LinearLayout) bindings[2], (LinearLayout) bindings[6], (LinearLayout) bindings[1], (ListView) bindings[5], (ProgressBar) bindings[11], (TextView) bindings[3], (TextView) bindings[4], C);
        TextView deleteText = (TextView) bindings[10];

            mDirtyFlags = -1;
        ((FrameLayout) bindings[0]).setTag(null);
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until executeBindings runs, because invalidateAll in
            // the constructor leaves the flags at 1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean W0(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
        }
        return false;
    }
}
