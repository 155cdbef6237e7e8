/*
 * Concrete binding over a layout whose slot 0 is a RelativeLayout. It maps four view ids to slots
 * 1 to 4, stores itself as a tag on p1 and tracks one dirty word. T0 sets the word to 1 and O0
 * clears it, R0 reports whether it is non-zero, and W0 returns false for every change notice.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import tags.BindingTags;

public final class DescriptionBinding extends RelativeViewBinding {

    /**
     * Maps each view id to its slot in the views array. Slot 0 is absent here, and the private
     * constructor casts it to RelativeLayout.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.toolbar_under_line, 1);
        sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.description_label_scroll_view, 2);
        sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.container, 3);
        sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.toolbar, 4);
    }

    /**
     * Starts at -1 (all bits set); the constructor's final T0 call then sets it to 1.
     */
    public long mDirtyFlags = -1L;

    public DescriptionBinding(androidx.databinding.DataBindingComponent p0, View p1) {
        // The count 5 is one more than the highest slot in sViewsWithIds, covering slots 0 to 4.
        this(p0, p1, ViewDataBinding.V0(p0, p1, 5, null, sViewsWithIds));
    }

    // Takes the views mapped once by the public constructor.
    private DescriptionBinding(androidx.databinding.DataBindingComponent p0, View p1, Object[] views) {
        super(p0, p1,
                (RelativeLayout) views[0],
                (View) views[1]
        );
        ((RelativeLayout) views[0]).setTag(null);
        // Stores this binding on p1 under the BindingTags.dataBinding key, so View.getTag with
        // that key returns it.
        p1.setTag(BindingTags.dataBinding, this);
        T0();
    }

    @Override
    public final void O0() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean R0() {
        synchronized (this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void T0() {
        synchronized (this) {
            // Assigns exactly 1 rather than OR-ing, and Y0 runs after the lock is released.
            mDirtyFlags = 1L;
        }
        Y0();
    }

    @Override
    public final boolean W0(int p0, int p1, Object p2) {
        return false;
    }

}
