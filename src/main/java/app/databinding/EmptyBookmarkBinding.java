/*
 * Holds direct references to the views of the empty bookmark screen, so callers reach them without
 * id lookups. The constructor only stores each argument in its final field, and nothing here
 * tracks changes or rebinds.
 */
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
    public final RelativeLayout emptyLinkButton;
    public final LinearLayout emptyLayout;
    public final RelativeLayout btnPosition;
    public final TextView tvCategorySubSubText;
    public final RelativeLayout btnTopPage;
    public final TextView tvCategorySubText;
    public final TextView emptySubSubText;
    public final TextView emptyMainText;
    public final TextView emptyBookmarkSubText;
    public final TextView emptyTitleText;
    public final TextView emptyBookmarkTopText;

    /**
     * Arguments are stored one for one, under the same names and in the order given. Several
     * arguments share a type (TextView, RelativeLayout), so a caller that swaps two of them still
     * compiles, and only the parameter order decides which field gets which view.
     */
    public EmptyBookmarkBinding(Object bindingComponent, View root, ScrollView contentScrollView,
            RelativeLayout emptyLinkButton, LinearLayout emptyLayout, RelativeLayout btnPosition,
            TextView tvCategorySubSubText, RelativeLayout btnTopPage, TextView tvCategorySubText,
            TextView emptySubSubText, TextView emptyMainText, TextView emptyBookmarkSubText, TextView emptyTitleText, TextView emptyBookmarkTopText) {
        super(0, root, bindingComponent);
        this.contentScrollView = contentScrollView;
        this.emptyLinkButton = emptyLinkButton;
        this.emptyLayout = emptyLayout;
        this.btnPosition = btnPosition;
        this.tvCategorySubSubText = tvCategorySubSubText;
        this.btnTopPage = btnTopPage;
        this.tvCategorySubText = tvCategorySubText;
        this.emptySubSubText = emptySubSubText;
        this.emptyMainText = emptyMainText;
        this.emptyBookmarkSubText = emptyBookmarkSubText;
        this.emptyTitleText = emptyTitleText;
        this.emptyBookmarkTopText = emptyBookmarkTopText;
    }
}
