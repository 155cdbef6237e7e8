/*
 * Job offer comparison card binding with no variables. The public constructor maps thirteen slots
 * from the root, passes eight of them to ProfileCardBinding, tags the root and calls
 * invalidateAll, leaving one pending pass. Slots 3, 6, 10 and 12 are found but not passed on, and
 * W0 declines every change notice.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.agent.pdt.android.R;

/**
 * Binds no variables. executeBindings only clears the pending flag.
 */
public final class ViewJobOfferCompareBindingImpl extends ProfileCardBinding {

    public ViewJobOfferCompareBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Thirteen slots, because the highest index in viewIds is 12. Slot 0 is the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, viewIds));
    }

    private ViewJobOfferCompareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] viewArray) {
        // The superclass order differs from slot order: appeal (8) comes first, then bookmark_off
        // (11), then bookmark_on (9).
        super(bindingComponent, root, (TextView) viewArray[8], (ConstraintLayout) viewArray[11],
                (ConstraintLayout) viewArray[9], (TextView) viewArray[1], (TextView) viewArray[2],
                (TextView) viewArray[7], (ImageView) viewArray[4], (TextView) viewArray[5]);
        ((ConstraintLayout) viewArray[0]).setTag(null);
        // Stores the binding on the root so it can be looked up from the view.
        root.setTag(tags.BindingTags.dataBinding, this);
        // Leaves the binding pending until the first executeBindings.
        invalidateAll();
    }

    /**
     * Slot numbers 1 to 12 for the ids below. Slot 0, the root, has no entry.
     */
    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.corp_name, 1);
        viewIds.put(R.id.job_heading, 2);
        viewIds.put(R.id.salary, 3);
        viewIds.put(R.id.salary_icon, 4);
        viewIds.put(R.id.salary_text, 5);
        viewIds.put(R.id.location, 6);
        viewIds.put(R.id.location_text, 7);
        viewIds.put(R.id.appeal, 8);
        viewIds.put(R.id.bookmark_on, 9);
        viewIds.put(R.id.bookmark_on_title, 10);
        viewIds.put(R.id.bookmark_off, 11);
        viewIds.put(R.id.bookmark_off_title, 12);
    }

    /**
     * Replaced with 0x1 by invalidateAll before the constructor returns.
     */
    public long dirtyFlags = -1;

    /**
     * The pass only clears the bit, since no views receive values.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
                dirtyFlags = 0;
        }
    }

    /**
     * True from invalidateAll until the next executeBindings.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        // Assigns rather than ORs, so any earlier value becomes exactly 1.
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Always false, since nothing is observed.
     */
    @Override
    public final boolean W0(int index, int fieldId, Object binder) {
        return false;
    }

}
