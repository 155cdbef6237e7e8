/*
 * Concrete date picker dialog binding that finds a DatePicker, two buttons and a divider in a
 * five-slot array and hands them to DatePickerDialogBinding. It has no variables, so its state is
 * one pending bit: T0 sets it before calling Y0, O0 clears it and R0 reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tags.BindingTags;

import jp.co.solnevan.agent.pdt.android.R;

public final class ViewDatePickerBindingImpl extends DatePickerDialogBinding {
    public static final SparseIntArray viewIndexes;
    /**
     * Holds -1 from the constructor until T0 replaces it with 0x1; 0 after O0.
     */
    public long dirtyFlags;

    public ViewDatePickerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // No includes are passed, so slot 0 is the root LinearLayout and slots 1 to 4 are the
        // views listed in viewIndexes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIndexes));
    }

    private ViewDatePickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is not slot order. The divider at slot 3 is passed last, after the button
        // at slot 2 (cancel); the OK button at slot 4 is the confirm button.
        super(bindingComponent, root, (DatePicker) bindings[1], (Button) bindings[4], (Button) bindings[2], (View) bindings[3]);
        this.dirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag(null);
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
        // These slot numbers must match the indexes read in the constructor: 1 picker, 2 cancel, 3
        // divider, 4 confirm.
        viewIndexes.put(R.id.date_picker_ymd, 1);
        viewIndexes.put(R.id.picker_dialog_cancel, 2);
        viewIndexes.put(R.id.subscription_horizontal_line, 3);
        viewIndexes.put(R.id.picker_dialog_other, 4);
    }
}
