package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the empty bookmark list (view_empty_bookmark): the message with its title, main and sub
 * texts, and the buttons that lead to search and to the offers sent.
 */
public abstract class EmptyBookmarkBinding extends ViewDataBinding {
    public final ScrollView contentScrollView;
    public final RelativeLayout topLayout;
    public final LinearLayout emptyBookmarkButtonArea;
    public final RelativeLayout topLayoutButtonSearch;
    public final TextView topLayoutButtonSearchText;
    public final RelativeLayout topLayoutButtonPost;
    public final TextView topLayoutButtonPostText;
    public final TextView messageText;
    public final TextView titleText;
    public final TextView mainText;
    public final TextView subText;
    public final TextView topLayoutButton;

    public EmptyBookmarkBinding(Object bindingComponent, View root, ScrollView contentScrollView,
            RelativeLayout topLayout, LinearLayout emptyBookmarkButtonArea, RelativeLayout topLayoutButtonSearch,
            TextView topLayoutButtonSearchText, RelativeLayout topLayoutButtonPost, TextView topLayoutButtonPostText,
            TextView messageText, TextView titleText, TextView mainText, TextView subText, TextView topLayoutButton) {
        super(0, root, bindingComponent);
        this.contentScrollView = contentScrollView;
        this.topLayout = topLayout;
        this.emptyBookmarkButtonArea = emptyBookmarkButtonArea;
        this.topLayoutButtonSearch = topLayoutButtonSearch;
        this.topLayoutButtonSearchText = topLayoutButtonSearchText;
        this.topLayoutButtonPost = topLayoutButtonPost;
        this.topLayoutButtonPostText = topLayoutButtonPostText;
        this.messageText = messageText;
        this.titleText = titleText;
        this.mainText = mainText;
        this.subText = subText;
        this.topLayoutButton = topLayoutButton;
    }
}
