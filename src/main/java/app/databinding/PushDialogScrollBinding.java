/*
 * Abstract binding with a title TextView, a message TextView and a ScrollView, all set once in the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class PushDialogScrollBinding extends ViewDataBinding {

    public final TextView messageText;

    public final ScrollView scrollContainer;

    public final TextView titleText;

    /**
     * normalLayout becomes titleText and scrollableLayout becomes messageText, even though both
     * are TextViews.
     */
    public PushDialogScrollBinding(Object obj, View root, TextView normalLayout, TextView scrollableLayout, ScrollView layoutSwitcher) {
        super(0, root, obj);
        this.titleText = normalLayout;
        this.messageText = scrollableLayout;
        this.scrollContainer = layoutSwitcher;
    }
}
