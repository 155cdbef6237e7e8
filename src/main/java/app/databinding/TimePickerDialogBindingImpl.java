/*
 * Binds the time picker dialog layout, whose root is a ConstraintLayout. mapBindings fills an
 * eight-slot array from the id map, and the private constructor casts six of those slots into
 * TimePickerDialogBinding's fields, tags the root and calls invalidateAll. No values are bound
 * into views, so the dirty flag only tracks whether a rebind is pending, from 1 after
 * invalidateAll to 0 after executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tags.BindingTags;

import jp.co.solnevan.agent.pdt.android.R;

public final class TimePickerDialogBindingImpl extends TimePickerDialogBinding {

    /**
     * The colon at slot 2 is found here but is not passed on, so it gets no field.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(R.id.hour_picker, 1);
        VIEWS_WITH_IDS.put(R.id.time_colon, 2);
        VIEWS_WITH_IDS.put(R.id.minute_picker, 3);
        VIEWS_WITH_IDS.put(R.id.timer_to_button_divider, 4);
        VIEWS_WITH_IDS.put(R.id.time_picker_dialog_cancel, 5);
        VIEWS_WITH_IDS.put(R.id.subscription_horizontal_line, 6);
        VIEWS_WITH_IDS.put(R.id.time_picker_dialog_other, 7);
    }

    public long mDirtyFlags = -1L;

    public TimePickerDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 8 covers slot 0 for the root plus slots 1 to 7 from the map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, VIEWS_WITH_IDS));
    }

    // bindings[0] is the root layout
    private TimePickerDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base constructor: slots 1, 3, 6, 5, 7 and then 4, which puts the
        // subscription line before the buttons and the divider last. Misreading this as slot order
        // would swap the views.
        super(bindingComponent
                , root
                , (NumberPicker) bindings[1]
                , (NumberPicker) bindings[3]
                , (View) bindings[6]
                , (Button) bindings[5]
                , (Button) bindings[7]
                , (View) bindings[4]);

        ((ConstraintLayout) bindings[0]).setTag(null);
        // Kept under its own key, apart from the plain tag on the root that the line above clears.
        root.setTag(BindingTags.dataBinding, this);

        // Leaves the flag at 1, so hasPendingBindings returns true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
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
    public final void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    // this layout observes no fields
    @Override
    public final boolean W0(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
