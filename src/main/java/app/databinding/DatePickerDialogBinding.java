/*
 * Abstract binding holder for a dialog layout made of a date picker, a confirm button, a cancel
 * button and a divider view. The constructor hands the root to ViewDataBinding with zero local
 * field ids, then keeps each child view in a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import androidx.databinding.ViewDataBinding;

public abstract class DatePickerDialogBinding extends ViewDataBinding {
    public final Button cancelButton;
    public final Button confirmButton;
    public final DatePicker datePicker;
    public final View divider;

    public DatePickerDialogBinding(Object _bindingComponent, View _root, DatePicker datePicker, Button confirmButton, Button cancelButton, View divider) {
        super(0, _root, _bindingComponent);
        this.datePicker = datePicker;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.divider = divider;
    }
}
