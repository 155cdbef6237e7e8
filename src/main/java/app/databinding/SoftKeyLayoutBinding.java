/*
 * Abstract binding holding a DetectableSoftKeyLayout, an overlay view, content and footer layouts,
 * a scroll view and an included ViewInterviewRegisterOtherLayoutBinding, each stored once in a
 * final field.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.agent.pdt.android.view.job.DetectableSoftKeyLayout;

public abstract class SoftKeyLayoutBinding extends ViewDataBinding {

	public final DetectableSoftKeyLayout softKeyLayout;
	public final View overlay;
	public final LinearLayout contentLayout;
	public final LinearLayout footerLayout;
	public final ViewInterviewRegisterOtherLayoutBinding headerBinding;
	public final ScrollView scrollView;

	public SoftKeyLayoutBinding(Object p0, View p1, DetectableSoftKeyLayout softKeyLayout,
			View overlayView, LinearLayout mainFrame, LinearLayout checkBoxSelectAll, ViewInterviewRegisterOtherLayoutBinding topInterviewRegisterLayout,
			ScrollView linearLayoutContents) {
		// Passes 1 as the first superclass argument, then p1, then p0. headerBinding is the only
		// field that holds a binding rather than a view.
		super(1, p1, p0);
		this.softKeyLayout = softKeyLayout;
		this.overlay = overlayView;
		// mainFrame becomes contentLayout and checkBoxSelectAll becomes footerLayout. The
		// ScrollView linearLayoutContents becomes scrollView.
		this.contentLayout = mainFrame;
		this.footerLayout = checkBoxSelectAll;
		this.headerBinding = topInterviewRegisterLayout;
		this.scrollView = linearLayoutContents;
	}

}
