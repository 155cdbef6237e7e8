/*
 * Stand-in for androidx.databinding.adapters.CompoundButtonBindingAdapter (the data-binding
 * adapters library is not served by the registry): only the setter the app's bindings call.
 */
package androidx.databinding.adapters;

import android.widget.CompoundButton;

public class CompoundButtonBindingAdapter {
    /** Checks or unchecks the button unless it already is, so no listener fires needlessly. */
    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }
}
