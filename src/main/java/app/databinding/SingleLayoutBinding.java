/*
 * Abstract binding that keeps one LinearLayout in the final container field. The superclass gets
 * 0, then p1, then p0.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class SingleLayoutBinding extends ViewDataBinding {

    public final LinearLayout container;

    public SingleLayoutBinding(Object p0, View p1, LinearLayout container) {
        super(0, p1, p0);
        this.container = container;
    }

}
