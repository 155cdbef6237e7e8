/*
 * Base binding for a layout with a toolbar, a content LinearLayout and an action button. It keeps
 * the three views in final fields that the constructor sets once.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

abstract public class ToolbarBaseBinding extends ViewDataBinding {

    @NonNull
    public final Button actionButton;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final Toolbar toolbar;

    public ToolbarBaseBinding(Object _bindingComponent, View _root, Button actionButton, LinearLayout contentLayout, Toolbar toolbar) {
        super(0, _root, _bindingComponent);
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
    }

}
