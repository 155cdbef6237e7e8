/*
 * Abstract binding base holding a ScrollView and five TextViews for title, caption, body, button
 * and footer text, each set once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ScrollTextBinding extends ViewDataBinding {
    public final TextView bodyText;
    public final TextView buttonText;
    public final TextView captionText;
    public final TextView footerText;
    public final ScrollView scrollView;
    public final TextView titleText;
    /**
     * Unlike most bases here, root comes first and the binding component last;
     * InterviewGuidanceBinding passes its arguments in this order.
     */
    public ScrollTextBinding(View root, ScrollView scrollView, TextView footerText, TextView bodyText, TextView captionText, TextView buttonText, TextView titleText, Object bindingComponent) {
        super(0, root, bindingComponent);
        this.footerText = footerText;
        this.scrollView = scrollView;
        this.bodyText = bodyText;
        this.captionText = captionText;
        this.buttonText = buttonText;
        this.titleText = titleText;
    }
}
