/*
 * Butter Knife binding for JobofferApplyAfterActivity. The constructor finds the required tab
 * layout and view pager in the source view, casts them to their types and stores them in the
 * activity's fields.
 */
package jp.co.solnevan.agent.pdt.android.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import jp.co.solnevan.agent.pdt.android.R;

public class JobofferApplyAfterActivity_ViewBinding implements Unbinder {
  public JobofferApplyAfterActivity target;

  public JobofferApplyAfterActivity_ViewBinding(JobofferApplyAfterActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.castView(Utils.findRequiredView(source, R.id.tabs_tabLayout, "field 'mTabLayout'"), R.id.tabs_tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.castView(Utils.findRequiredView(source, R.id.tabs_viewpager, "field 'mViewPager'"), R.id.tabs_viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public final void unbind() {
    JobofferApplyAfterActivity target = this.target;
    // A second unbind finds target already null and throws, so the bindings are cleared once; both
    // view fields are nulled after the reference is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
