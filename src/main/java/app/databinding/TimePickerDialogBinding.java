/*
 * Keeps typed references to a time picker dialog's views: hour and minute NumberPickers, two
 * divider lines, and cancel and other buttons. The abstract constructor stores them in the order
 * received, and TimePickerDialogBindingImpl supplies them from its slot array.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TimePickerDialogBinding extends ViewDataBinding {
    @NonNull public final NumberPicker hourPicker;
    @NonNull public final NumberPicker minutePicker;
    @NonNull public final View subscriptionHorizontalLine;
    @NonNull public final Button timePickerDialogCancel;
    @NonNull public final Button timePickerDialogOther;
    @NonNull public final View timerToButtonDivider;

    /**
     * The two pickers come first and the two buttons sit between the two divider Views; since the
     * dividers share a type, swapping them would compile unnoticed.
     */
    public TimePickerDialogBinding(Object _bindingComponent, View _root, NumberPicker hourPicker,
            NumberPicker minutePicker, View subscriptionHorizontalLine,
            Button timePickerDialogCancel, Button timePickerDialogOther,
            View timerToButtonDivider) {
        super(0, _root, _bindingComponent);
        this.hourPicker = hourPicker;
        this.minutePicker = minutePicker;
        this.subscriptionHorizontalLine = subscriptionHorizontalLine;
        this.timePickerDialogCancel = timePickerDialogCancel;
        this.timePickerDialogOther = timePickerDialogOther;
        this.timerToButtonDivider = timerToButtonDivider;
    }

}
