/*
 * Abstract holder for the views of a detail screen: a web view, two buttons, several text views,
 * images, linear, table-row, relative and constraint layouts, and a divider. A subclass supplies
 * all seventeen views once through the constructor. The base receives 0, and no variables or
 * setters are declared here.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DetailBinding extends ViewDataBinding {

    public final TextView titleText;
    public final WebView webView;
    public final Button firstButton;
    public final Button secondButton;
    public final TextView subtitleText;
    public final ImageView iconImage;
    public final LinearLayout firstLayout;
    public final TableRow firstRow;
    public final LinearLayout secondLayout;
    public final TableRow secondRow;
    public final RelativeLayout thirdLayout;
    /**
     * rootLayout is a ConstraintLayout field kept apart from the View passed as _root to the base
     * constructor.
     */
    public final ConstraintLayout rootLayout;
    public final ImageView arrowImage;
    public final TextView valueText;
    public final TextView captionText;
    public final TextView noteText;
    public final View divider;


    /**
     * Parameter order must match the field order. Neighbouring parameters of equal type (the two
     * buttons, the two table rows, the text views) would compile if swapped but would point fields
     * at the wrong views.
     */
    public DetailBinding(Object _bindingComponent, View _root
        , TextView titleText, WebView webView, Button firstButton, Button secondButton, TextView subtitleText
        , ImageView iconImage, LinearLayout firstLayout, TableRow firstRow, LinearLayout secondLayout, TableRow secondRow
        , RelativeLayout thirdLayout, ConstraintLayout rootLayout, ImageView arrowImage, TextView valueText
        , TextView captionText, TextView noteText, View divider
    ) {
        super(0, _root, _bindingComponent);
        this.titleText = titleText;
        this.webView = webView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.firstLayout = firstLayout;
        this.firstRow = firstRow;
        this.secondLayout = secondLayout;
        this.secondRow = secondRow;
        this.thirdLayout = thirdLayout;
        this.rootLayout = rootLayout;
        this.arrowImage = arrowImage;
        this.valueText = valueText;
        this.captionText = captionText;
        this.noteText = noteText;
        this.divider = divider;
    }

}
