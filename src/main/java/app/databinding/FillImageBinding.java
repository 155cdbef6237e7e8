/*
 * Binds a layout whose LinearLayout root holds one image view found by id, fills the single field
 * of its base binding, and carries no data otherwise. Construction maps the views, tags the root
 * with this binding and calls invalidateAll, after which hasPendingBindings stays true until
 * executeBindings resets the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tags.BindingTags;

import jp.co.solnevan.agent.pdt.android.R;

public final class FillImageBinding extends ViewLoginEntryAppealPagerItemBinding{

    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(R.id.fill_image, 1);
    }

    /**
     * Starts at -1, which also counts as pending, but the constructor overwrites it with 1 through
     * invalidateAll before it returns.
     */
    public long mDirtyFlags = -1L;

    public FillImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 2 gives slot 0 to the root and slot 1 to the image view taken from the map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, VIEWS_WITH_IDS));
    }

    // bindings[0] is the root layout
    private FillImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is cast to ImageView and slot 0 to LinearLayout below, so a layout with other
        // view types there fails with a ClassCastException.
        super(bindingComponent
                , root
                , (ImageView) bindings[1]);

        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(BindingTags.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Resetting to 0 is the whole of the work, since no values are pushed into the view.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    // this layout observes no fields
    @Override
    public final boolean W0(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
