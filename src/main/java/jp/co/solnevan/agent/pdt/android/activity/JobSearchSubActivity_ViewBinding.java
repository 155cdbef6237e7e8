/*
 * Butter Knife binding for JobSearchSubActivity. The constructor finds the required toolbar in the
 * source view and stores it in target.mToolbar. unbind clears that field and the target reference,
 * and it throws if it is called a second time.
 */
package jp.co.solnevan.agent.pdt.android.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.solnevan.agent.pdt.android.R;

public class JobSearchSubActivity_ViewBinding implements Unbinder {
  public JobSearchSubActivity target;

  public JobSearchSubActivity_ViewBinding(JobSearchSubActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public final void unbind() {
    JobSearchSubActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
