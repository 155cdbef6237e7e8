/*
 * Abstract binding base whose only content is one final reference to a TextView, set once by the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

public abstract class SingleTextBinding2 extends androidx.databinding.ViewDataBinding {

    public final TextView textView;

    public SingleTextBinding2(Object _bindingComponent, View _root, TextView textView) {
        super(0, _root, _bindingComponent);
        this.textView = textView;
    }
}
