/*
 * Gives typed access to the two check boxes of one layout; the abstract constructor only stores
 * the views a subclass supplies, first then second, without checking them for null.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CheckboxPairBinding extends ViewDataBinding {
    @NonNull public final CheckBox firstCheckBox;
    @NonNull public final CheckBox secondCheckBox;

    public CheckboxPairBinding(Object _bindingComponent, View _root, CheckBox firstCheckBox,
            CheckBox secondCheckBox) {
        super(0, _root, _bindingComponent);
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
    }

}
