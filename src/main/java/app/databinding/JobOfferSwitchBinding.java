/*
 * Gives direct access to a row of views: a button, left and right icons, title and value text, and
 * a SwitchCompat toggle. The constructor passes its first two arguments and 0 to the data binding
 * base class, then copies each view into a final field. It sets no listeners and no initial switch
 * state.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public abstract class JobOfferSwitchBinding extends ViewDataBinding {
    @NonNull
    public final Button button;
    @NonNull
    public final ImageView iconLeft;
    @NonNull
    public final ImageView iconRight;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final SwitchCompat toggle;

    public JobOfferSwitchBinding(final Object o, final View view, final Button button, final ImageView iconLeft, final ImageView iconRight, final TextView titleText, final TextView valueText, final SwitchCompat toggle) {
        super(o, view, 0);
        this.button = button;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.titleText = titleText;
        this.valueText = valueText;
        this.toggle = toggle;
    }
}
