/*
 * Binds a dialog layout of a title, a message, a line and cancel and other buttons on a linear
 * layout root, with no data bound. dirtyFlags only records a requested refresh: T0 sets it to 1,
 * O0 clears it and R0 reports whether it is nonzero. W0 observes nothing and returns false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import tags.BindingTags;
import jp.co.solnevan.agent.pdt.android.R;

public final class OpinionDemandsDialogBindingImpl extends ButtonBarBindingBase {

    public static final SparseIntArray VIEW_INDEX_MAP;

    public long dirtyFlags = -1;
    static {
        VIEW_INDEX_MAP = new SparseIntArray();
        { VIEW_INDEX_MAP.put(R.id.opinion_demands_dialog_title, 1);
            VIEW_INDEX_MAP.put(R.id.opinion_demands_dialog_message, 2);
            VIEW_INDEX_MAP.put(R.id.opinion_demands_dialog_cancel, 3);
            VIEW_INDEX_MAP.put(R.id.subscription_horizontal_line, 4);
            VIEW_INDEX_MAP.put(R.id.opinion_demands_dialog_other, 5);
        }
    }
    public OpinionDemandsDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root and slots 1 to 5 come from VIEW_INDEX_MAP.
        this(bindingComponent, root, ViewDataBinding.V0(bindingComponent, root, 6, null, VIEW_INDEX_MAP));
    }
    private OpinionDemandsDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
            bindingComponent, root, (Button) bindings[3], (TextView) bindings[2], (Button) bindings[5]
                    , (TextView) bindings[1], (View) bindings[4]  );
        ((LinearLayout) bindings[0]).setTag(null);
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
            // The single bit this binding uses.
            dirtyFlags = 1;
        }
        Y0();
    }

    @Override
    public final boolean W0(int localFieldId, int fieldId, Object obj) {
        return false;
    }

}
