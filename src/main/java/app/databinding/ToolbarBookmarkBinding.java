/*
 * Abstract binding holder for a toolbar with a bookmark ToggleButton, a progress bar and a
 * RelativeLayout container. Each view is kept in a final field after ViewDataBinding is set up
 * with zero local field ids.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBookmarkBinding extends ViewDataBinding {
    public final ToggleButton bookmark;
    public final RelativeLayout container;
    public final ProgressBar progress;
    public final Toolbar toolbar;

    public ToolbarBookmarkBinding(Object _bindingComponent, View _root, ToggleButton bookmark, RelativeLayout container, ProgressBar progress, Toolbar toolbar) {
        super(0, _root, _bindingComponent);
        this.bookmark = bookmark;
        this.container = container;
        this.progress = progress;
        this.toolbar = toolbar;
    }
}
