/*
 * Concrete toolbar binding built on ToolbarLayoutBinding. Slot 0 is passed up as a RelativeLayout
 * and slot 1 as the Toolbar; then settingsContainer's tag is cleared, the root is tagged with this
 * binding, and T0 sets dirtyFlags to 1. O0, R0 and T0 touch dirtyFlags only inside synchronized
 * blocks.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import tags.BindingTags;

import jp.co.solnevan.agent.pdt.android.R;

public final class ToolbarBinding extends ToolbarLayoutBinding{

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    public long dirtyFlags = -1L;

    public ToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 is one more than the highest slot, 2, in VIEW_IDS.
        this(bindingComponent, root, ViewDataBinding.V0(bindingComponent, root, 3, null, VIEW_IDS));
    }

    // Receives the views mapped from the layout by V0.
    private ToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (RelativeLayout) bindings[0]
                , (Toolbar) bindings[1]
        );
        this.settingsContainer.setTag(null);
        root.setTag(BindingTags.dataBinding, this);
        T0();
    }


    @Override
    public final void O0() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }


    @Override
    public final boolean R0() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void T0() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        Y0();
    }

    @Override
    public final boolean W0(int localFieldId, int fieldId, Object object) {
        // Returns false for every field, since this binding observes none.
        return false;
    }

    static {
        VIEW_IDS.put(R.id.toolbar, 1);
        // R.id.container goes to slot 2, which the constructor does not read.
        VIEW_IDS.put(R.id.container, 2);
    }

}
