/*
 * The constructor fails if source lacks the welcome_tutorial_image view or if that view is not an
 * ImageView. unbind may run only once; a second call throws IllegalStateException because target
 * is already null.
 */
package jp.co.solnevan.agent.pdt.android.view.job;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.solnevan.agent.pdt.android.R;

/**
 * Fills the ViewHolder's image of a welcome tutorial page (view_pager_welcome_tutorial) by id, as
 * ButterKnife.bind(holder, view) looks it up, and clears it again in unbind().
 */
public class WelcomeTutorialPagerAdapter$ViewHolder_ViewBinding implements Unbinder {
  public WelcomeTutorialPagerAdapter.ViewHolder target;

  public WelcomeTutorialPagerAdapter$ViewHolder_ViewBinding(WelcomeTutorialPagerAdapter.ViewHolder target, View source) {
    this.target = target;

    target.welcomeTutorialImage = Utils.castView(Utils.findRequiredView(source, R.id.welcome_tutorial_image, "field 'welcomeTutorialImage'"), R.id.welcome_tutorial_image, "field 'welcomeTutorialImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    WelcomeTutorialPagerAdapter.ViewHolder target = this.target;
    // target is nulled before the field is cleared, so the holder drops its image reference and a
    // repeated unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.welcomeTutorialImage = null;
  }
}
