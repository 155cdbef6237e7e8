/*
 * Exposes one image view of a pager item as a final field, set by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds one image view. DEFAULT_VALUE is fixed at 0.
 */
abstract public class ViewLoginEntryAppealPagerItemBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    @NonNull
    public final ImageView imageView;

    static {
        DEFAULT_VALUE = 0;
    }

    public ViewLoginEntryAppealPagerItemBinding(Object _bindingComponent, View _root, ImageView imageView) {
        // The root and component arguments reach the superclass in the reverse of their order
        // here, after a leading 0.
        super(0, _root, _bindingComponent);
        this.imageView = imageView;
    }

}
