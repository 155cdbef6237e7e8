/*
 * Abstract binding for a screen made of eight text views, eight linear sections, a divider, a
 * switch, a ConstraintLayout, two buttons, a scroll view and a footer view. The constructor stores
 * each one once in a final field, so subclasses and callers reach the views without looking them
 * up.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ContentBinding extends ViewDataBinding {

	/**
	 * Every field is final and set only in the constructor, so each reference stays fixed for the
	 * binding's lifetime. No argument is checked, so any field may be null if the caller passes
	 * null.
	 */
	public final TextView titleText;
	public final TextView subtitleText;
	public final TextView descriptionText;
	public final TextView noteText;
	public final TextView statusText;
	public final TextView hintText;
	public final TextView valueText;
	public final TextView detailText;
	/**
	 * divider and footerView are typed as plain View, so callers must cast them to use anything
	 * beyond View methods.
	 */
	public final View divider;
	public final LinearLayout sectionOne;
	public final LinearLayout sectionTwo;
	public final LinearLayout sectionThree;
	public final LinearLayout sectionFour;
	public final LinearLayout sectionFive;
	public final LinearLayout sectionSix;
	public final LinearLayout sectionSeven;
	public final LinearLayout sectionEight;
	public final SwitchCompat toggleSwitch;
	public final ConstraintLayout contentLayout;
	public final Button primaryButton;
	public final Button secondaryButton;
	public final ScrollView scrollView;
	public final View footerView;

	/**
	 * Each parameter maps to the field with the same name, in declaration order. The superclass
	 * gets 0 first, then p1, then p0.
	 */
	public ContentBinding(Object p0, View p1, TextView titleText, TextView subtitleText,
			TextView descriptionText, TextView noteText, TextView statusText, TextView hintText,
			TextView valueText, TextView detailText, View divider, LinearLayout sectionOne,
			LinearLayout sectionTwo, LinearLayout sectionThree, LinearLayout sectionFour, LinearLayout sectionFive,
			LinearLayout sectionSix, LinearLayout sectionSeven, LinearLayout sectionEight, SwitchCompat toggleSwitch,
			ConstraintLayout contentLayout, Button primaryButton, Button secondaryButton, ScrollView scrollView,
			View footerView) {
		super(0, p1, p0);
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.descriptionText = descriptionText;
		this.noteText = noteText;
		this.statusText = statusText;
		this.hintText = hintText;
		this.valueText = valueText;
		this.detailText = detailText;
		this.divider = divider;
		this.sectionOne = sectionOne;
		this.sectionTwo = sectionTwo;
		this.sectionThree = sectionThree;
		this.sectionFour = sectionFour;
		this.sectionFive = sectionFive;
		this.sectionSix = sectionSix;
		this.sectionSeven = sectionSeven;
		this.sectionEight = sectionEight;
		this.toggleSwitch = toggleSwitch;
		this.contentLayout = contentLayout;
		this.primaryButton = primaryButton;
		this.secondaryButton = secondaryButton;
		this.scrollView = scrollView;
		this.footerView = footerView;
	}

}
