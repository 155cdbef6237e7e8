/*
 * Binds a layout made of a FrameLayout root around the platform list view, with no data bound. The
 * list view comes from slot 1 of the array from V0 and the root from slot 0. dirtyFlags only
 * records whether a refresh was requested: T0 sets it to 1, O0 clears it and R0 reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;

import tags.BindingTags;

public final class ListViewBindingImpl extends ListViewBinding {

    public static final SparseIntArray VIEW_INDEX_MAP;

    public long dirtyFlags = -1;
    static {
        // android.R.id.list is the platform id, not an app resource, so it comes from the
        // framework's R class.
        VIEW_INDEX_MAP = new SparseIntArray();
        { VIEW_INDEX_MAP.put(android.R.id.list, 1);
        }
    }
    public ListViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.V0(bindingComponent, root, 2, null, VIEW_INDEX_MAP));
    }
    private ListViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
            bindingComponent, root, (ListView) bindings[1]
                    );
        ((FrameLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view under the BindingTags.dataBinding key.
        root.setTag(BindingTags.dataBinding, this);
        T0();
    }


    @Override
    public final void O0() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean R0() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void T0() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        Y0();
    }

    @Override
    public final boolean W0(int localFieldId, int fieldId, Object obj) {
        return false;
    }

}
