/*
 * Exposes the single button of a notice layout as a final field that callers can reach directly.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds one button, set once in the constructor.
 */
abstract public class ViewRailwaylineNoSelectNoticeBinding extends ViewDataBinding {

    @NonNull
    public final Button button;

    public ViewRailwaylineNoSelectNoticeBinding(Object _bindingComponent, View _root, Button button) {
        super(0, _root, _bindingComponent);
        // @NonNull is not enforced at run time, so a null argument is stored as it is.
        this.button = button;
    }

}
