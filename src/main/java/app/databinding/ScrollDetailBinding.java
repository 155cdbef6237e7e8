/*
 * Abstract binding holder for a scrolling detail screen. It keeps header and footer layouts, a
 * frame, a scroll view, a progress bar, a title, an icon, a container and an action button, each
 * in a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ScrollDetailBinding extends ViewDataBinding {
    public final Button actionButton;
    public final LinearLayout container;
    public final ImageView icon;
    public final RelativeLayout footer;
    public final RelativeLayout header;
    public final FrameLayout frame;
    public final ScrollView scrollView;
    public final ProgressBar progress;
    public final TextView title;

    /**
     * The title argument comes fourth, after icon and before header. This differs from the field
     * order, so callers must follow this parameter list.
     */
    public ScrollDetailBinding(Object _bindingComponent, View _root, Button actionButton, LinearLayout container, ImageView icon, TextView title, RelativeLayout header, RelativeLayout footer, FrameLayout frame, ScrollView scrollView, ProgressBar progress) {
        super(0, _root, _bindingComponent);
        this.actionButton = actionButton;
        this.container = container;
        this.icon = icon;
        this.title = title;
        this.header = header;
        this.footer = footer;
        this.frame = frame;
        this.scrollView = scrollView;
        this.progress = progress;
    }
}
