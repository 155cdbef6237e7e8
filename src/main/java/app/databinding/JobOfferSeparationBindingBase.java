/*
 * Holds the views of the swipe card layout, among them ten included SeparationTagBinding rows and
 * a FlowLayout for tags, and inflates that layout. The constructor stores each view passed to it,
 * then takes cardLayout from the root and looks cardView up by id under it. inflate goes through
 * DataBindingUtil, so callers get the binding the data binding library builds for this layout,
 * typed as this base class. getCardRoot gives the same view as cardLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.agent.pdt.android.R;
import jp.co.solnevan.agent.pdt.android.view.FlowLayout;

/**
 * Views of the swipe card of the offer-sorting screen (view_job_offer_swipe_card): the offer's
 * title, description, salary, location and company rows, the affirmation and scout headers, the
 * navigation hints, and ten included tag rows.
 */
public abstract class JobOfferSeparationBindingBase extends ViewDataBinding {
    /**
     * The infoRow fields are numbered 1 to 10 but are declared and passed out of numeric order
     * among the other views. Callers must pass them in parameter order; for example, infoRow4
     * comes after the three dividers, not after infoRow3.
     */
    public final SeparationTagBinding infoRow1;
    public final SeparationTagBinding infoRow2;
    public final SeparationTagBinding infoRow3;
    public final TextView contentSalary;
    public final TextView contentsAffirmation;
    public final TextView contentsCompany;
    public final TextView contentsLocation;
    public final TextView contentsScout;
    public final TextView description;
    public final View dividerDescriptionToDetail;
    public final View dividerHeaderToTitle;
    public final View dividerTitleToDescription;
    public final SeparationTagBinding infoRow4;
    public final SeparationTagBinding infoRow5;
    public final SeparationTagBinding infoRow6;
    public final ImageView iconCompany;
    public final ImageView iconLocation;
    public final ImageView iconSalary;
    public final SeparationTagBinding infoRow7;
    public final FlowLayout tagFlowLayout;
    public final SeparationTagBinding infoRow8;
    public final TextView navigationLeft;
    public final TextView navigationRight;
    public final SeparationTagBinding infoRow9;
    public final SeparationTagBinding infoRow10;
    public final TextView textConcernDone;
    public final TextView title;
    public final TextView titleAffirmation;
    public final TextView titleCompany;
    public final TextView titleLocation;
    public final TextView titleScout;
    public final ScrollView touchDirectionScrollView;
    /** the whole card (root) and the card face that is dragged */
    public final View cardLayout;
    public final View cardView;

    /**
     * All arguments are positional. Swapping two neighbours of the same type, such as two
     * TextViews, still compiles but puts each view in the wrong field.
     */
    public JobOfferSeparationBindingBase(Object bindingComponent, View root,
            SeparationTagBinding infoRow1,
            SeparationTagBinding infoRow2,
            SeparationTagBinding infoRow3,
            TextView contentSalary,
            TextView contentsAffirmation,
            TextView contentsCompany,
            TextView contentsLocation,
            TextView contentsScout,
            TextView description,
            View dividerDescriptionToDetail,
            View dividerHeaderToTitle,
            View dividerTitleToDescription,
            SeparationTagBinding infoRow4,
            SeparationTagBinding infoRow5,
            SeparationTagBinding infoRow6,
            ImageView iconCompany,
            ImageView iconLocation,
            ImageView iconSalary,
            SeparationTagBinding infoRow7,
            FlowLayout tagFlowLayout,
            SeparationTagBinding infoRow8,
            TextView navigationLeft,
            TextView navigationRight,
            SeparationTagBinding infoRow9,
            SeparationTagBinding infoRow10,
            TextView textConcernDone,
            TextView title,
            TextView titleAffirmation,
            TextView titleCompany,
            TextView titleLocation,
            TextView titleScout,
            ScrollView touchDirectionScrollView) {
        // the ten included tag rows are observed
        super(10, root, bindingComponent);
        // Every parameter is stored unchanged. Only cardLayout and cardView below come from root
        // and not from a parameter.
        this.infoRow1 = infoRow1;
        this.infoRow2 = infoRow2;
        this.infoRow3 = infoRow3;
        this.contentSalary = contentSalary;
        this.contentsAffirmation = contentsAffirmation;
        this.contentsCompany = contentsCompany;
        this.contentsLocation = contentsLocation;
        this.contentsScout = contentsScout;
        this.description = description;
        this.dividerDescriptionToDetail = dividerDescriptionToDetail;
        this.dividerHeaderToTitle = dividerHeaderToTitle;
        this.dividerTitleToDescription = dividerTitleToDescription;
        this.infoRow4 = infoRow4;
        this.infoRow5 = infoRow5;
        this.infoRow6 = infoRow6;
        this.iconCompany = iconCompany;
        this.iconLocation = iconLocation;
        this.iconSalary = iconSalary;
        this.infoRow7 = infoRow7;
        this.tagFlowLayout = tagFlowLayout;
        this.infoRow8 = infoRow8;
        this.navigationLeft = navigationLeft;
        this.navigationRight = navigationRight;
        this.infoRow9 = infoRow9;
        this.infoRow10 = infoRow10;
        this.textConcernDone = textConcernDone;
        this.title = title;
        this.titleAffirmation = titleAffirmation;
        this.titleCompany = titleCompany;
        this.titleLocation = titleLocation;
        this.titleScout = titleScout;
        this.touchDirectionScrollView = touchDirectionScrollView;
        // cardLayout is the root object itself, so cardLayout, getCardRoot and
        // ViewDataBinding.getRoot() all reach the same view.
        this.cardLayout = root;
        // findViewById searches root and its descendants. If the layout has no view with id
        // card_view, cardView is null and stays null for the life of this binding.
        this.cardView = root.findViewById(R.id.card_view);
    }

    /** Inflates view_job_offer_swipe_card (into parent when attachToParent). */
    public static JobOfferSeparationBindingBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The generic return of DataBindingUtil.inflate is cast to this type. When attachToParent
        // is false, parent only supplies layout parameters and the card is not added to it.
        return DataBindingUtil.inflate(inflater, R.layout.view_job_offer_swipe_card, parent, attachToParent);
    }

    /** The whole card (first-commit name of cardLayout). */
    public View getCardRoot() {
        // Returns the stored field, not a fresh lookup, so the result always matches the root
        // given to the constructor.
        return cardLayout;
    }
}
