/*
 * Abstract binding that exposes one TextView, passed in as sectionTitle and stored as titleText.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleOnlyBinding extends ViewDataBinding {

    public final TextView titleText;

    public TitleOnlyBinding(Object obj, View view, TextView sectionTitle) {
        super(0, view, obj);
        this.titleText = sectionTitle;
    }
}
