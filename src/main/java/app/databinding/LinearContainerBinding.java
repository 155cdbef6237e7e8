/*
 * Abstract binding that exposes a single LinearLayout, stored from the fullLayout argument as
 * containerLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class LinearContainerBinding extends ViewDataBinding {

    public final LinearLayout containerLayout;

    public LinearContainerBinding(Object obj, View view, LinearLayout fullLayout) {
        super(0, view, obj);
        this.containerLayout = fullLayout;
    }
}
