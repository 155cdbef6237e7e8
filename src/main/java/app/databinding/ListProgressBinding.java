/*
 * Abstract binding holding ten views of a list screen in final fields: header, footer, empty and
 * progress layouts, a retry button, an icon, the list, a progress bar and two texts. Each is set
 * once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ListProgressBinding extends ViewDataBinding {

	public final LinearLayout headerLayout;
	public final LinearLayout footerLayout;
	public final Button retryButton;
	public final LinearLayout emptyLayout;
	public final ImageView iconView;
	public final ListView listView;
	public final LinearLayout progressLayout;
	public final TextView errorText;
	public final TextView emptyText;
	public final ProgressBar progressBar;

	/**
	 * The parameters do not follow field order. favorite_title, favorite_list_fotter, frameLayout
	 * and linearLayout1 become headerLayout, footerLayout, emptyLayout and progressLayout.
	 * favorite_minus becomes iconView, tv_error becomes errorText and favorite_register_continue
	 * becomes emptyText.
	 */
	public ListProgressBinding(View p1, Button button_retry, ImageView favorite_minus, LinearLayout favorite_title, LinearLayout favorite_list_fotter,
			LinearLayout frameLayout, LinearLayout linearLayout1, ListView listView, ProgressBar progressBar, TextView tv_error,
			TextView favorite_register_continue, Object p2) {
		// p2 is the last parameter but goes to the superclass third, after 0 and p1.
		super(0, p1, p2);
		this.headerLayout = favorite_title;
		this.footerLayout = favorite_list_fotter;
		this.retryButton = button_retry;
		this.emptyLayout = frameLayout;
		this.iconView = favorite_minus;
		this.listView = listView;
		this.progressLayout = linearLayout1;
		this.errorText = tv_error;
		this.emptyText = favorite_register_continue;
		this.progressBar = progressBar;
	}

}
