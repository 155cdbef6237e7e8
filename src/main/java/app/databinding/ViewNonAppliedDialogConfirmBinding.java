/*
 * Exposes a check box, its container and two side views of a confirmation layout as final fields,
 * set once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Holds four view references and binds no variables. The constructor stores what it is given
 * without checks, so null arguments stay null.
 */
public abstract class ViewNonAppliedDialogConfirmBinding extends ViewDataBinding {

    public final CheckBox checkBox;
    public final LinearLayout container;
    public final View leftView;
    public final View rightView;


    public ViewNonAppliedDialogConfirmBinding(Object _bindingComponent, View _root
        , CheckBox checkBox, LinearLayout container, View leftView, View rightView
    ) {
        // Every field is final, so this constructor is the only place where any of them is set.
        super(0, _root, _bindingComponent);
        this.checkBox = checkBox;
        this.container = container;
        this.leftView = leftView;
        this.rightView = rightView;
    }
}
