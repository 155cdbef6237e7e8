/*
 * Abstract binding holding the views of a job offer menu screen: a title, a button, an icon, a
 * list with progress bar and message, and left, right, header and footer containers.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class JobOfferMenuBinding extends ViewDataBinding{

    public final Button button;
    public final LinearLayout leftContainer;
    public final ImageView icon;
    public final ListView list;
    public final LinearLayout rightContainer;
    public final TextView message;
    public final ProgressBar progress;
    public final LinearLayout headerContainer;
    public final LinearLayout footerContainer;
    public final TextView titleText;

    /**
     * Unlike the other bases here, this constructor takes the binding component last rather than
     * first, so callers must order their arguments by this signature; the views are only stored,
     * never checked for null.
     */
    public JobOfferMenuBinding(View root,
            Button button, ImageView icon,
            LinearLayout leftContainer, LinearLayout rightContainer,
            LinearLayout headerContainer, LinearLayout footerContainer, ListView list,
            ProgressBar progress, TextView message,
            TextView titleText, Object bindingComponent) {
        super(0, root, bindingComponent);
        this.button = button;
        this.leftContainer = leftContainer;
        this.icon = icon;
        this.list = list;
        this.rightContainer = rightContainer;
        this.message = message;
        this.progress = progress;
        this.headerContainer = headerContainer;
        this.footerContainer = footerContainer;
        this.titleText = titleText;
    }
}
