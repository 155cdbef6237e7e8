/*
 * ButterKnife binding for WorkCareerSampleListFragment. The constructor looks up three required
 * views in the inflated layout and assigns them to the fragment's fields, and unbind nulls those
 * fields and drops the fragment reference.
 */
package jp.co.solnevan.agent.pdt.android.fragment.career;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import jp.co.solnevan.agent.pdt.android.R;

public class WorkCareerSampleListFragment_ViewBinding implements Unbinder {
  public WorkCareerSampleListFragment target;

  public WorkCareerSampleListFragment_ViewBinding(WorkCareerSampleListFragment target,
      View source) {
    this.target = target;

    // Utils throws, naming the field, if the id is absent or the view is not of the given class,
    // so the layout must hold all three views.
    target.mExpandableListView = Utils.castView(Utils
        .findRequiredView(source, R.id.work_career_sample_expandable_list_view, "field 'mExpandableListView'"), R.id.work_career_sample_expandable_list_view, "field 'mExpandableListView'", ExpandableListView.class);
    target.mLayoutError = Utils.castView(Utils
        .findRequiredView(source, R.id.layout_error, "field 'mLayoutError'"), R.id.layout_error, "field 'mLayoutError'", RelativeLayout.class);
    target.mErrorMessage = Utils.castView(Utils
        .findRequiredView(source, R.id.text_error_message, "field 'mErrorMessage'"), R.id.text_error_message, "field 'mErrorMessage'", TextView.class);
  }

  @Override
  public final void unbind() {
    WorkCareerSampleListFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mExpandableListView = null;
    target.mLayoutError = null;
    target.mErrorMessage = null;
  }
}
