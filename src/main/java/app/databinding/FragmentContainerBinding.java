/*
 * Binding for a LinearLayout root holding one fragment container. mapBindings locates the
 * container in slot 1, but only the root's tag is cleared and no view is kept as a field. The
 * dirty mask is a single bit, set by invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import tags.BindingTags;

public final class FragmentContainerBinding extends IndexedBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.fragment_container, 1);
    }

    public long mDirtyFlags = -1L;

    public FragmentContainerBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root at 0 and the container at 1.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }
    private FragmentContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The bindings array is not passed to IndexedBinding; it is read only to clear the root's
        // tag.
        super(0, root, bindingComponent);
        ((LinearLayout) bindings[0]).setTag(null);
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
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean W0(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
