/*
 * Binding for a list cell with one mapped child view and no variables. The public constructor
 * scans the root once through VIEW_IDS. The private constructor passes slot 1 to
 * SingleViewBinding, tags the root with this binding and marks it dirty so that a first rebind is
 * requested.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.agent.pdt.android.R;

import tags.BindingTags;

public final class JobofferListExpandCellBinding extends SingleViewBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // The cell view takes slot 1 because slot 0 holds the root layout, which is why
        // mapBindings is asked for 2 slots.
        VIEW_IDS.put(R.id.joboffer_list_expand_cell, 1);
    }

    /**
     * Starts at -1 (all bits set). invalidateAll in the constructor sets it to 1, and
     * executeBindings clears it to 0 because there is nothing else to bind.
     */
    public long dirtyFlags = -1;

    public JobofferListExpandCellBinding(DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, VIEW_IDS));
    }

    // Receives the views mapped once by the public constructor.
    private JobofferListExpandCellBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (View) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(
            int localFieldId, int fieldId, Object variable) {
        // No observable fields are bound, so a field change never calls for a rebind.
        return false;
    }

}
