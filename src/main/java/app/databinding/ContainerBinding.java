/*
 * Binds a layout of a toolbar, an underline view and a container, none of which take bound data.
 * The public constructor gets a four-slot array from V0 using viewIds. The private constructor
 * casts slots into ToolbarBindingBase's fields, clears slot 0's tag, registers itself on the root
 * and runs T0. Dirty state is one bit: T0 sets it, O0 clears it and R0 reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.agent.pdt.android.R;

public final class ContainerBinding extends ToolbarBindingBase {

    // Layout view ids mapped to their binding indices
    public static final SparseIntArray viewIds;

    static {
        // Slot 0 has no id here and becomes containerLayout.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.toolbar_under_line, 1);
        viewIds.put(R.id.toolbar, 2);
        viewIds.put(R.id.container, 3);
    }

    /**
     * Starts with every bit set, so R0 reports pending work until the constructor's T0 narrows it
     * to 0x1.
     */
    public long dirtyFlags = -1;

    public ContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.V0(bindingComponent, root, 4, null, viewIds));
    }

    private ContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base's parameter order, not slot order: slot 1 is the divider, slot
        // 0 the container and slot 2 the toolbar. Slot 3 is mapped but not kept.
        super(root, (View) bindings[1], (LinearLayout) bindings[0], (Toolbar) bindings[2], bindingComponent);
        this.containerLayout.setTag(null);
        root.setTag(tags.BindingTags.dataBinding, this);
        T0();
    }
    @Override
    public final boolean R0() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void T0() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        Y0();
    }

    @Override
    public final boolean W0(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void O0() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
