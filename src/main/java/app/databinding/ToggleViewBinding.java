package app.databinding;

import android.view.View;
import android.widget.ToggleButton;

public abstract class ToggleViewBinding extends androidx.databinding.ViewDataBinding {

    /**
     * final and set to 0 in the static block, so it never changes.
     */
    public static final int INITIAL_VALUE;

    public final View contentView;

    /**
     * Final, so it is fixed from the subclass constructor onward.
     */
    public final ToggleButton toggleButton;

    static {
        INITIAL_VALUE = 0;
    }

    public ToggleViewBinding(Object _bindingComponent, View _root, View contentView, ToggleButton toggleButton
    ) {
        super(0, _root, _bindingComponent);
        this.contentView = contentView;
        this.toggleButton = toggleButton;
    }
}
