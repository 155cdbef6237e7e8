/*
 * Abstract binding for a matching message block, holding its LinearLayout container and the main
 * and sub message TextViews passed in by a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class MatchingMessageBaseBinding extends ViewDataBinding{

    public final LinearLayout container;
    public final TextView mainMessage;
    public final TextView subMessage;

    public MatchingMessageBaseBinding(Object bindingComponent, View root,
            LinearLayout container, TextView mainMessage,
            TextView subMessage) {
        super(0, root, bindingComponent);
        this.container = container;
        this.mainMessage = mainMessage;
        this.subMessage = subMessage;
    }

}
