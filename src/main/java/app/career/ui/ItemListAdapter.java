/*
 * Generic ArrayAdapter over a list it creates itself. It adds out-of-range-tolerant item access
 * and a copy of its items in order. Removal notifies the list view and then posts refresh events
 * on the default EventBus.
 */
package app.career.ui;

import android.widget.ArrayAdapter;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import app.dto.BaseRequest;
import jp.co.solnevan.agent.pdt.android.fragment.career.WorkCareerSheetDetailFragment;
import careersheet.RefreshEvent;

public class ItemListAdapter<T> extends ArrayAdapter<T> {
    public ItemListAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity, 0, new ArrayList());
    }

    public final ArrayList<T> getItems() {
        int count = getCount();
        // Builds a new list in adapter order, so later changes to the adapter do not alter it.
        ArrayList<T> arrayList = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            arrayList.add(getItem(i));
        }
        return arrayList;
    }

    public final boolean isPastEnd(int i) {
        // True exactly at one past the last item, e.g. position 3 when there are 3 items.
        return i == getCount();
    }

    public void postRefreshEvent() {
        // Posts a SheetDataHolder carrying null, then a RefreshEvent with a fixed key, to the
        // default bus in that order.
        EventBus.getDefault().post(new WorkCareerSheetDetailFragment.SheetDataHolder(null));
        EventBus.getDefault().post(new RefreshEvent("JOB_HISTORY_CURRENT_CREATE"));
    }

    public final void removeItem(BaseRequest baseRequest) {
        // The item is removed only if present, but the change notification and refresh events are
        // sent either way.
        if (getPosition((T) baseRequest) >= 0) {
            remove((T) baseRequest);
        }
        notifyDataSetChanged();
        postRefreshEvent();
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public final T getItem(int i) {
        // Positions outside 0..count-1, including negatives, return null instead of throwing.
        if (i < getCount() && i >= 0) {
            return (T) super.getItem(i);
        }
        return null;
    }
}
