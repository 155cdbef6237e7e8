/*
 * Holds a layout root and five check boxes as public final fields, so code can read or toggle them
 * directly. The constructor passes the root view and the binding component to the data binding
 * base class. It then stores each check box exactly as given.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FilterCheckBoxesBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox checkOne;
    @NonNull
    public final CheckBox checkTwo;
    @NonNull
    public final CheckBox checkThree;
    @NonNull
    public final CheckBox checkFour;
    @NonNull
    public final CheckBox checkFive;

    public FilterCheckBoxesBinding(final Object o, @NonNull final View view, @NonNull final CheckBox checkOne, @NonNull final CheckBox checkTwo, @NonNull final CheckBox checkThree, @NonNull final CheckBox checkFour, @NonNull final CheckBox checkFive) {
        super(0, view, o);
        this.checkOne = checkOne;
        this.checkTwo = checkTwo;
        this.checkThree = checkThree;
        this.checkFour = checkFour;
        this.checkFive = checkFive;
    }
}
