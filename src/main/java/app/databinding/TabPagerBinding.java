/*
 * Abstract binding for a pager whose control bar has two text buttons and two image buttons; the
 * constructor only stores the six views it is given.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class TabPagerBinding extends ViewDataBinding {
    public static final int DEFAULT_PAGE = 0;
    public final Button leftButton;
    public final Button rightButton;
    public final ImageButton leftIcon;
    public final ImageButton rightIcon;
    public final ConstraintLayout controlBar;
    public final ViewPager pager;

    /**
     * Names change by position: buttonOutput and buttonSocial become leftButton and rightButton,
     * output and social become leftIcon and rightIcon, controlContainer becomes controlBar and
     * socialView becomes pager.
     */
    public TabPagerBinding(Object C, View root, Button buttonOutput, Button buttonSocial, ImageButton output, ImageButton social, ConstraintLayout controlContainer, ViewPager socialView) {
        super(0, root, C);
            this.leftButton = buttonOutput;
            this.rightButton = buttonSocial;
            this.leftIcon = output;
            this.rightIcon = social;
            this.controlBar = controlContainer;
            this.pager = socialView;
    }
}
