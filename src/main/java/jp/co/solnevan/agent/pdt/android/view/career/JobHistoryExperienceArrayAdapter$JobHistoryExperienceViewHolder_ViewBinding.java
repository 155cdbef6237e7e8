/*
 * Binds a JobHistoryExperienceViewHolder to a row inflated from the experience layout, filling its
 * five view fields from the ids under source; unbind later clears them. The experience adapter
 * reaches this through ButterKnife.bind when it inflates a new row. The fields are therefore set
 * before that adapter attaches listeners or text to them.
 */
package jp.co.solnevan.agent.pdt.android.view.career;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import jp.co.solnevan.agent.pdt.android.R;

import butterknife.internal.Utils;

public class JobHistoryExperienceArrayAdapter$JobHistoryExperienceViewHolder_ViewBinding implements Unbinder {
  public JobHistoryExperienceArrayAdapter.JobHistoryExperienceViewHolder target;

  public JobHistoryExperienceArrayAdapter$JobHistoryExperienceViewHolder_ViewBinding(
      JobHistoryExperienceArrayAdapter.JobHistoryExperienceViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another class, and the message
    // names the field.
    target.mRemoveButton = Utils.castView(Utils.findRequiredView(source, R.id.under_layer_experience_remove_button, "field 'mRemoveButton'"), R.id.under_layer_experience_remove_button, "field 'mRemoveButton'", ImageButton.class);
    target.mRelativeContainer = Utils.castView(Utils.findRequiredView(source, R.id.under_layer_experience_relative_container, "field 'mRelativeContainer'"), R.id.under_layer_experience_relative_container, "field 'mRelativeContainer'", RelativeLayout.class);
    target.mCropNameText = Utils.castView(Utils.findRequiredView(source, R.id.under_layer_experience_corp_name, "field 'mCropNameText'"), R.id.under_layer_experience_corp_name, "field 'mCropNameText'", TextView.class);
    target.mFromToText = Utils.castView(Utils.findRequiredView(source, R.id.under_layer_experience_from_to, "field 'mFromToText'"), R.id.under_layer_experience_from_to, "field 'mFromToText'", TextView.class);
    target.mUnEnteredImage = Utils.castView(Utils.findRequiredView(source, R.id.under_layer_experience_unentered, "field 'mUnEnteredImage'"), R.id.under_layer_experience_unentered, "field 'mUnEnteredImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    JobHistoryExperienceArrayAdapter.JobHistoryExperienceViewHolder target = this.target;
    // After the first unbind, target is null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are cleared the holder points at no views and must be bound again before its
    // fields are used.
    target.mRemoveButton = null;
    target.mRelativeContainer = null;
    target.mCropNameText = null;
    target.mFromToText = null;
    target.mUnEnteredImage = null;
  }
}
