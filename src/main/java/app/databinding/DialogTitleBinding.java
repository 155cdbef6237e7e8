/*
 * Binding for a dialog title layout with a ConstraintLayout root. Four view ids map to slots 1 to
 * 4, but only the line view in slot 3 and the ok button in slot 4 are handed to SimpleRowBase. It
 * binds no variables, so its bind cycle only sets and clears a one-bit dirty mask.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import butterknife.R;
import tags.BindingTags;

public final class DialogTitleBinding extends SimpleRowBase {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.sub_title, 2);
        sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.line, 3);
        sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.ok_btn, 4);
    }

    public long mDirtyFlags = -1L;

    public DialogTitleBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots, because slot 0 is the root and the four mapped ids fill slots 1 to 4; no
        // include table is passed.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }
    private DialogTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (android.view.View) bindings[3] /* borderLayout */,
                (android.widget.TextView) bindings[4] /* okLayout */
        );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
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
        // Returns false for every id, so no change notification marks this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
