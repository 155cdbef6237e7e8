/*
 * Binds a FrameLayout holding one TextView with no bound data. The public constructor gets a
 * two-slot array from V0. The private constructor passes slot 1 to SingleTextBinding, clears slot
 * 0's tag, stores itself on the root and calls T0. The single dirty bit is set by T0, cleared by
 * O0 and reported by R0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import butterknife.R;

public final class TextBinding extends SingleTextBinding {

    // Layout view ids mapped to their binding indices
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        // Only slot 1 has an id; slot 0 is the FrameLayout, matching the slot count of 2 passed to
        // V0.
        viewIds.put(R.id.text, 1);
    }

    public long dirtyFlags = -1;

    public TextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.V0(bindingComponent, root, 2, null, viewIds));
    }

    private TextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1]);
        ((FrameLayout) bindings[0]).setTag(null);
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
