/*
 * Binds JobOfferListBookmarkTabsFragment's view pager and tab layout from its inflated view, and
 * releases them on unbind. Binding fails if either id is missing or the view has an unexpected
 * type. unbind clears the target first, so a second call throws IllegalStateException instead of
 * touching the fragment again.
 */
package jp.co.solnevan.agent.pdt.android.fragment.job;

import android.view.View;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import jp.co.solnevan.agent.pdt.android.R;
import jp.co.solnevan.agent.pdt.android.view.job.CustomViewPager;

import butterknife.internal.Utils;

public class JobOfferListBookmarkTabsFragment_ViewBinding implements Unbinder {
	public JobOfferListBookmarkTabsFragment target;

	public JobOfferListBookmarkTabsFragment_ViewBinding(final JobOfferListBookmarkTabsFragment target, final View source) {
		this.target = target;

		target.mViewPager = Utils.castView(Utils.findRequiredView(source, R.id.joboffer_list_view_pager, "field 'mViewPager'"),
				R.id.joboffer_list_view_pager, "field 'mViewPager'", CustomViewPager.class);
		target.mTabLayout = Utils.castView(Utils.findRequiredView(source, R.id.joboffer_list_tabs_tabLayout, "field 'mTabLayout'"),
				R.id.joboffer_list_tabs_tabLayout, "field 'mTabLayout'", TabLayout.class);
	}

	@Override
	public void unbind() {
		final JobOfferListBookmarkTabsFragment target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.mViewPager = null;
		target.mTabLayout = null;
	}
}
