/*
 * Lays out every row of an ItemListAdapter directly as child views, with no scrolling or
 * recycling. setAdapter moves the data observer to the new adapter and rebuilds the rows. Any
 * change or invalidation the adapter then reports rebuilds the whole list again.
 */
package jp.co.solnevan.agent.pdt.android.view.career;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.career.ui.ItemListAdapter;

/**
 * LinearLayout for list.
 */
public class JobHistoryListLinearLayout extends LinearLayout {
    public static final int initialIndex = 0;
    private ItemListAdapter adapter;
    /**
     * Both callbacks rebuild all rows before calling the base method.
     */
    public final DataSetObserver dataObserver = new DataSetObserver() {

        @Override
        public final void onChanged() {
            int index = initialIndex;
            refreshViews();
            super.onChanged();
        }

        @Override
        public final void onInvalidated() {
            int index = initialIndex;
            refreshViews();
            super.onInvalidated();
        }
    };

    public JobHistoryListLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * All children are removed first, so a null adapter leaves the layout empty. Each row is then
     * built by getView with a null convertView, so the adapter inflates a fresh view for every row
     * on each rebuild.
     */
    public final void refreshViews() {
        removeAllViews();
        if (this.adapter == null)
            return;
        int count = adapter.getCount();
        View view;
        for (int i = initialIndex; i < count; i++) {
            view = this.adapter.getView(i, null, this);
            addView(view);
        }
    }

    public ItemListAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ItemListAdapter adapter) {
        // The old adapter is unregistered so that its changes no longer rebuild this layout.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (this.adapter != null) {
            this.adapter.registerDataSetObserver(dataObserver);
        }
        refreshViews();
    }
}
