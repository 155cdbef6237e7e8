/*
 * Holds the single TextView of a one-text layout, assigned once by the constructor; the base
 * receives 0.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding extends ViewDataBinding {
    public final TextView textView;


    public SingleTextBinding(Object _bindingComponent, View _root
        , TextView textView
    ) {
        super(0, _root, _bindingComponent);
        this.textView = textView;
    }
}
