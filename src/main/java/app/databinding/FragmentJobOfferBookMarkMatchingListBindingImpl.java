/*
 * Binds the bookmark matching list screen, which has no variables. mapBindings collects its views
 * into six slots, and the private constructor casts them into JobOfferListBaseBinding's fields.
 * After construction the root is tagged and invalidateAll marks one pending pass. executeBindings
 * only clears mDirtyFlags, since no value is bound, and W0 reports every observed change as
 * unhandled.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.agent.pdt.android.R;
import jp.co.solnevan.agent.pdt.android.view.JobOfferListButtonBarView;
import jp.co.solnevan.agent.pdt.android.view.JobofferListFilterBarView;

/**
 * Binding with no variables. It maps the list, filter bar, button bar and progress views by id.
 */
public final class FragmentJobOfferBookMarkMatchingListBindingImpl extends JobOfferListBaseBinding {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    /**
     * Starts at -1, so hasPendingBindings is true until the first executeBindings.
     */
    public long mDirtyFlags = -1L;

    static {
        VIEW_IDS.put(R.id.filterBarMargin, 1);
        // Framework ids (android.R) and app ids share one slot map; slots 1 to 5 are unique, with
        // the root at 0.
        VIEW_IDS.put(android.R.id.list, 2);
        VIEW_IDS.put(R.id.filterBar, 3);
        VIEW_IDS.put(R.id.buttonBar, 4);
        VIEW_IDS.put(R.id.progress, 5);
    }

    public FragmentJobOfferBookMarkMatchingListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: index 0 is the root FrameLayout and indices 1 to 5 are the ids in VIEW_IDS.
        // No include table is passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
    }

    private FragmentJobOfferBookMarkMatchingListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must match each view's actual type in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, (JobOfferListButtonBarView) bindings[4], (JobofferListFilterBarView) bindings[3], (View) bindings[1], (ListView) bindings[2], (ProgressBar) bindings[5]);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x1 and calls requestRebind, so one binding pass is
        // scheduled right after construction.
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean W0(int localFieldId, int fieldId, Object object) {
        // The switch has no cases, so every local field and field id falls through to false.
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    public final void executeBindings() {
        // Clearing under the lock pairs with the locked read in hasPendingBindings.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
