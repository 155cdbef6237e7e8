/*
 * Binds the sample list fragment's views: the constructor looks up the list and the submit button
 * by id in the inflated root and assigns them to the fragment. findRequiredView fails if either
 * view is missing. unbind nulls both fields so later code can detect that there is no view.
 */
package jp.co.solnevan.agent.pdt.android.fragment.career;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import jp.co.solnevan.agent.pdt.android.R;

public class WorkCareerSampleChildListFragment_ViewBinding implements Unbinder {
  public WorkCareerSampleChildListFragment target;

  public WorkCareerSampleChildListFragment_ViewBinding(
      WorkCareerSampleChildListFragment target, View source) {
    this.target = target;

    target.mListView = Utils.castView(Utils.findRequiredView(source, android.R.id.list, "field 'mListView'"), android.R.id.list, "field 'mListView'", ListView.class);
    target.mSubmitButton = Utils.castView(Utils.findRequiredView(source, R.id.work_career_sample_detail_submit_button, "field 'mSubmitButton'"), R.id.work_career_sample_detail_submit_button, "field 'mSubmitButton'", Button.class);
  }

  @Override
  public void unbind() {
    WorkCareerSampleChildListFragment target = this.target;
    // Clearing target makes a second unbind throw instead of silently succeeding, so each binding
    // can be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mSubmitButton = null;
  }
}
