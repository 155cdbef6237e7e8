/*
 * ButterKnife binding that finds the fragment's ViewPager and TabLayout in a source view, assigns
 * them to its fields, and clears them again on unbind.
 */
package jp.co.solnevan.agent.pdt.android.fragment.search;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import jp.co.solnevan.agent.pdt.android.R;

public class JobSearchConditionTabsFragment_ViewBinding implements Unbinder {
  public JobSearchConditionTabsFragment target;

  public JobSearchConditionTabsFragment_ViewBinding(JobSearchConditionTabsFragment target,
      View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from source, and castView throws if the view is
    // not of the given class; the quoted field name only appears in those error messages.
    target.mViewPager = Utils.castView(Utils.findRequiredView(source, R.id.job_search_condition_view_pager, "field 'mViewPager'"), R.id.job_search_condition_view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.castView(Utils.findRequiredView(source, R.id.job_search_condition_tabs_tabLayout, "field 'mTabLayout'"), R.id.job_search_condition_tabs_tabLayout, "field 'mTabLayout'", TabLayout.class);
  }

    @Override
  public final void unbind() {
    JobSearchConditionTabsFragment target = this.target;
    // unbind works once per binding; a second call throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
