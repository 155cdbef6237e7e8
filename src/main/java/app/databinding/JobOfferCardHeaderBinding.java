/*
 * Exposes a header's title text, content LinearLayout, RelativeLayout container and divider view
 * as public final fields. The constructor hands the root view to the data binding base class and
 * stores each view unchanged. Because the fields are final, the references never change afterward.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class JobOfferCardHeaderBinding extends ViewDataBinding {
    @NonNull
    public final TextView title;
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final View divider;

    public JobOfferCardHeaderBinding(final Object o, final View view, final TextView title, final LinearLayout content, final RelativeLayout container, final View divider) {
        super(0, view, o);
        this.title = title;
        this.content = content;
        this.container = container;
        this.divider = divider;
    }
}
