/*
 * Concrete binding for a toolbar screen with a progress bar. It finds its views in a four-slot
 * array and passes three of them to ToolbarProgressBinding. It has no variables, so T0, O0 and R0
 * only set, clear and read one pending bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tags.BindingTags;

import jp.co.solnevan.agent.pdt.android.R;

public final class ToolbarContainerBinding extends ToolbarProgressBinding {
    public static final SparseIntArray viewIndexes;

    public long dirtyFlags;

    public ToolbarContainerBinding(DataBindingComponent bindingComponent, View root) {
        // No includes are passed; slots 1 to 3 come from viewIndexes, and slot 0 is the
        // LinearLayout that is passed up as the container.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIndexes));
    }

    private ToolbarContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 goes up as the LinearLayout, slot 3 (progress) as the ProgressBar and slot 1
        // (toolbar) as the Toolbar; slot 2, the view with id container, is found but not kept.
        super(bindingComponent, root, (LinearLayout) bindings[0], (ProgressBar) bindings[3], (Toolbar) bindings[1]);
        this.dirtyFlags = -1;
        this.container.setTag(null);
        root.setTag(BindingTags.dataBinding, this);
        this.T0();
    }
    @Override
    public final void O0() {
        synchronized(this) {
                this.dirtyFlags = 0;
        }
    }
    @Override
    public final void T0() {
        synchronized(this) {
                this.dirtyFlags = 0x1;
        }
        Y0();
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
    public final boolean W0(int localFieldId, int fieldId, Object variable) {
        return false;
    }

    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.toolbar, 1);
        viewIndexes.put(R.id.container, 2);
        viewIndexes.put(R.id.progress, 3);
    }
}
