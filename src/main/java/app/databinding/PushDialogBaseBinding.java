/*
 * Abstract binding for a push dialog that exposes a title, a message TextView and a ScrollView,
 * all set once at construction.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class PushDialogBaseBinding extends ViewDataBinding {

    public final TextView messageText;

    public final ScrollView scrollContainer;

    public final TextView titleText;

    /**
     * bodyText is stored as messageText and layoutSwitcher as scrollContainer, so callers pass the
     * title first.
     */
    public PushDialogBaseBinding(Object obj, View root, TextView popupTitle, TextView bodyText, ScrollView layoutSwitcher) {
        super(0, root, obj);
        this.titleText = popupTitle;
        this.messageText = bodyText;
        this.scrollContainer = layoutSwitcher;
    }
}
