/*
 * Abstract binding for a tag row with a check image, its LinearLayout parent and a text label; a
 * subclass passes in the three views and they are kept as final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TagCheckBaseBinding extends ViewDataBinding{

    public final ImageView checkImage;
    public final LinearLayout tagParent;
    public final TextView text;

    public TagCheckBaseBinding(Object bindingComponent, View root,
            ImageView checkImage, LinearLayout tagParent,
            TextView text) {
        super(0, root, bindingComponent);
        this.checkImage = checkImage;
        this.tagParent = tagParent;
        this.text = text;
    }
}
