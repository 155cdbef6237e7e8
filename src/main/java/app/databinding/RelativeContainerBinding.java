package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Used as the included card in ViewJobofferCorpListRowBindingImpl. It has no local fields of its own.
 */
public abstract class RelativeContainerBinding extends ViewDataBinding{

    public final RelativeLayout container;

    public RelativeContainerBinding(Object bindingComponent, View root,
            RelativeLayout container) {
        super(0, root, bindingComponent);
        this.container = container;
    }
}
