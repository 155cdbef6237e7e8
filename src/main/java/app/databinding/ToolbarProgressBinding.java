/*
 * Abstract binding holder for a toolbar screen with a LinearLayout container and a progress bar,
 * stored as final fields after ViewDataBinding is set up with zero local field ids.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarProgressBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final ProgressBar progress;
    public final Toolbar toolbar;

    public ToolbarProgressBinding(Object _bindingComponent, View _root, LinearLayout container, ProgressBar progress, Toolbar toolbar) {
        super(0, _root, _bindingComponent);
        this.container = container;
        this.progress = progress;
        this.toolbar = toolbar;
    }
}
