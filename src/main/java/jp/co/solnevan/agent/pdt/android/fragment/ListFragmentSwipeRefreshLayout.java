/*
 * SwipeRefreshLayout that defers to a ListView to decide whether the pull-down gesture may start.
 * setListView must run before any touch handling, because canChildScrollUp reads listView without
 * a null check.
 */
package jp.co.solnevan.agent.pdt.android.fragment;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.core.widget.ListViewCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class ListFragmentSwipeRefreshLayout extends SwipeRefreshLayout {
    public ListView listView;
    public boolean interceptEnabled = true;

    public ListFragmentSwipeRefreshLayout(Context context) {
        super(context,null);
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    @Override
    public final boolean canChildScrollUp() {
        return listView.getVisibility() == View.VISIBLE && ListViewCompat.canScrollList(listView, -1);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent e) {
        try {
            // With interception off, the event is reported as handled without reaching the refresh
            // gesture. An IllegalArgumentException from that handling is caught and reported as
            // not handled.
            return !interceptEnabled || super.onTouchEvent(e);
        } catch (IllegalArgumentException e1) {
            return false;
        }
    }
}
