/*
 * Binds HomeFragment's scroll view and progress view from its inflated layout, and clears them on
 * unbind. The constructor fails if either id is absent or the scroll view has the wrong type.
 */
package jp.co.solnevan.agent.pdt.android.fragment.home;

import android.view.View;

import butterknife.Unbinder;

import jp.co.solnevan.agent.pdt.android.R;
import jp.co.solnevan.agent.pdt.android.view.CustomObservableScrollView;

import butterknife.internal.Utils;

public final class HomeFragment_ViewBinding implements Unbinder {
	public HomeFragment target;

	public HomeFragment_ViewBinding(final HomeFragment target, final View source) {
		this.target = target;

		target.mScrollView = Utils.castView(Utils.findRequiredView(source,
				R.id.fragment_home_scrollview, "field 'mScrollView'"),
				R.id.fragment_home_scrollview, "field 'mScrollView'",
				CustomObservableScrollView.class);
		target.mProgress = Utils.findRequiredView(source,
				R.id.progress, "field 'mProgress'");
	}

	@Override
	public final void unbind() {
		final HomeFragment target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// target is cleared before the fields, so a second unbind hits the check above and throws.
		this.target = null;

		target.mScrollView = null;
		target.mProgress = null;
	}
}
