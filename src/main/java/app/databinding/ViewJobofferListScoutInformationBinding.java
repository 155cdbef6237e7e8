/*
 * Holds seven views of a scout information layout as final public fields, each set once in the
 * constructor and never changed.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ViewJobofferListScoutInformationBinding extends ViewDataBinding {

	public final ScrollView scrollView;
	public final TextView footerText;
	public final RelativeLayout rootLayout;
	public final TextView labelText;
	public final TextView valueText;
	public final TextView valueText2;
	public final TextView smallText;

	/**
	 * Parameters arrive in a different order from the fields and under other names. The
	 * assignments below are the mapping, e.g. unregisterNotice to footerText and box to valueText.
	 */
	public ViewJobofferListScoutInformationBinding(View p1, RelativeLayout rootLayout, ScrollView scrollLayout,
			TextView unregisterNotice, TextView applyLabel, TextView box, TextView transparentScreenBg,
			TextView texView_termsOfApply, Object p2) {
		// p1 is the root view and p2 the binding component. Both go to the superclass with 0 as
		// its first argument, and the seven views are then stored without checks.
		super(0, p1, p2);
		this.scrollView = scrollLayout;
		this.footerText = unregisterNotice;
		this.rootLayout = rootLayout;
		this.labelText = applyLabel;
		this.valueText = box;
		this.valueText2 = transparentScreenBg;
		this.smallText = texView_termsOfApply;
	}

}
