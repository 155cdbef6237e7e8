package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;

/**
 * Four check boxes held as one group. FragmentJobOfferListFilterSettingBindingImpl takes this binding from its slot 4,
 * and a change in it sets bit 0x4 there.
 */
public abstract class CheckBoxGroupBinding extends ViewDataBinding {

    public CheckBoxGroupBinding(Object bindingComponent, View root, CheckBox checkOne, CheckBox checkTwo,
                            CheckBox checkThree, CheckBox checkFour) {
        super(0, root, bindingComponent);
        this.checkOne = checkOne;
        this.checkTwo = checkTwo;
        this.checkThree = checkThree;
        this.checkFour = checkFour;
    }

    // views
    public final CheckBox checkOne;
    public final CheckBox checkTwo;
    public final CheckBox checkThree;
    public final CheckBox checkFour;
}
