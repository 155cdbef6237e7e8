/*
 * Abstract holder for a job offer detail layout: it keeps final public references to the views and
 * nested single-text bindings a subclass passes in, and binds no data itself. Each field is
 * assigned once in the constructor from the argument of the same name, so a subclass must supply
 * the arguments in exactly this order. Swapping two arguments of the same type, such as two
 * TextViews, would still compile but wire the wrong view to a field. Callers read the fields
 * directly once the object is built.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.agent.pdt.android.view.FlowLayout;

public abstract class JobOfferInfoBinding extends ViewDataBinding {

    public JobOfferInfoBinding(Object _bindingComponent, View _root, SingleTextBinding infoRow1, SingleTextBinding infoRow2, SingleTextBinding infoRow3, TextView titleText, TextView subtitleText, TextView dateText, TextView locationText, TextView salaryText, TextView typeText, View divider1, View divider2, View divider3, SingleTextBinding infoRow4, SingleTextBinding infoRow5, SingleTextBinding infoRow6, ImageView iconFirst, ImageView iconSecond, ImageView iconThird, SingleTextBinding infoRow7, FlowLayout tagFlowLayout, SingleTextBinding infoRow8, TextView textFirst, TextView textSecond, SingleTextBinding infoRow9, SingleTextBinding infoRow10, TextView textThird, TextView textFourth, TextView textFifth, TextView textSixth, TextView textSeventh, TextView textEighth, ScrollView scrollView) {
        // Hands the root view and binding component to ViewDataBinding before any field is set.
        super(10, _root, _bindingComponent);
        this.infoRow1 = infoRow1;
        this.infoRow2 = infoRow2;
        this.infoRow3 = infoRow3;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.locationText = locationText;
        this.salaryText = salaryText;
        this.typeText = typeText;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.infoRow4 = infoRow4;
        this.infoRow5 = infoRow5;
        this.infoRow6 = infoRow6;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.infoRow7 = infoRow7;
        this.tagFlowLayout = tagFlowLayout;
        this.infoRow8 = infoRow8;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.infoRow9 = infoRow9;
        this.infoRow10 = infoRow10;
        this.textThird = textThird;
        this.textFourth = textFourth;
        this.textFifth = textFifth;
        this.textSixth = textSixth;
        this.textSeventh = textSeventh;
        this.textEighth = textEighth;
        this.scrollView = scrollView;
    }

    public static final int DEFAULT_FLAG = 0;
    /**
     * Nested bindings for the info rows; their inner views are reached through each binding, not
     * through this class.
     */
    public final SingleTextBinding infoRow1;

    public final SingleTextBinding infoRow2;

    public final SingleTextBinding infoRow3;

    /**
     * Plain TextViews set straight from the constructor arguments; no text is bound here.
     */
    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView dateText;

    public final TextView locationText;

    public final TextView salaryText;

    public final TextView typeText;

    /**
     * Kept as plain View, so only View methods are available without a cast.
     */
    public final View divider1;

    public final View divider2;

    public final View divider3;

    public final SingleTextBinding infoRow4;

    public final SingleTextBinding infoRow5;

    public final SingleTextBinding infoRow6;

    public final ImageView iconFirst;

    public final ImageView iconSecond;

    public final ImageView iconThird;

    public final SingleTextBinding infoRow7;

    /**
     * Typed as the app's FlowLayout, so its own methods can be called without a cast.
     */
    public final FlowLayout tagFlowLayout;

    public final SingleTextBinding infoRow8;

    public final TextView textFirst;

    public final TextView textSecond;

    public final SingleTextBinding infoRow9;

    public final SingleTextBinding infoRow10;

    public final TextView textThird;

    public final TextView textFourth;

    public final TextView textFifth;

    public final TextView textSixth;

    public final TextView textSeventh;

    public final TextView textEighth;

    public final ScrollView scrollView;


}
