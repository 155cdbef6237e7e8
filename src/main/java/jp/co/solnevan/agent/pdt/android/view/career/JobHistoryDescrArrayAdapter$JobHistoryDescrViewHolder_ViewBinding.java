/*
 * Connects each view field of a JobHistoryDescrViewHolder to its widget inside an inflated row
 * view, and later drops those references. The constructor looks up every id under the given source
 * view, casts the result to the field's declared type and stores it on the holder. unbind then
 * clears the same fields and the stored target. Calls must come in the order construct, then at
 * most one unbind, because the target is the only state and a second unbind finds it already null.
 */
package jp.co.solnevan.agent.pdt.android.view.career;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import jp.co.solnevan.agent.pdt.android.R;

/**
 * Implements ButterKnife's Unbinder, so code that binds a holder through ButterKnife.bind gets
 * this object back and can release the views through unbind.
 */
public class JobHistoryDescrArrayAdapter$JobHistoryDescrViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it stays non-null from construction until unbind, and its null value is
   * what marks the bindings as cleared.
   */
  public JobHistoryDescrArrayAdapter.JobHistoryDescrViewHolder target;

  /**
   * The source must be the row root inflated from a layout that contains every id below. Any id
   * missing under it, or a widget of the wrong type, makes ButterKnife's Utils throw an
   * IllegalStateException whose message names the field, so a holder is never left half-filled
   * without notice.
   */
  public JobHistoryDescrArrayAdapter$JobHistoryDescrViewHolder_ViewBinding(JobHistoryDescrArrayAdapter.JobHistoryDescrViewHolder target,
      View source) {
    this.target = target;

    // Each line follows the same two steps: findRequiredView searches the source tree for the id,
    // and castView checks and casts the result to the field's type; the quoted field name is used
    // only in the error message.
    target.mRemoveButton = Utils.castView(Utils.findRequiredView(source, R.id.job_history_desc_remove_button, "field 'mRemoveButton'"), R.id.job_history_desc_remove_button, "field 'mRemoveButton'", ImageButton.class);
    target.mDescrTitleText = Utils.castView(Utils.findRequiredView(source, R.id.job_history_desc_title, "field 'mDescrTitleText'"), R.id.job_history_desc_title, "field 'mDescrTitleText'", TextView.class);
    target.mTermStartPeriodText = Utils.castView(Utils.findRequiredView(source, R.id.job_history_term_start_period_edit, "field 'mTermStartPeriodText'"), R.id.job_history_term_start_period_edit, "field 'mTermStartPeriodText'", TextView.class);
    target.mTermEndPeriodText = Utils.castView(Utils.findRequiredView(source, R.id.job_history_term_end_period_edit, "field 'mTermEndPeriodText'"), R.id.job_history_term_end_period_edit, "field 'mTermEndPeriodText'", TextView.class);
    // The term check box is cast to the custom WorkCareerCurrentCheckBox, so the layout must use
    // that class for this id, not a plain check box.
    target.mTermCheckBox = Utils.castView(Utils.findRequiredView(source, R.id.job_history_term_check, "field 'mTermCheckBox'"), R.id.job_history_term_check, "field 'mTermCheckBox'", WorkCareerCurrentCheckBox.class);
    target.mAffiliationEdit = Utils.castView(Utils.findRequiredView(source, R.id.job_history_affiliation_edit, "field 'mAffiliationEdit'"), R.id.job_history_affiliation_edit, "field 'mAffiliationEdit'", EditText.class);
    target.mPostNameEdit = Utils.castView(Utils.findRequiredView(source, R.id.job_history_post_name_edit, "field 'mPostNameEdit'"), R.id.job_history_post_name_edit, "field 'mPostNameEdit'", EditText.class);
    target.mEnvToolEdit = Utils.castView(Utils.findRequiredView(source, R.id.job_history_env_tool_edit, "field 'mEnvToolEdit'"), R.id.job_history_env_tool_edit, "field 'mEnvToolEdit'", EditText.class);
    target.mMemberEdit = Utils.castView(Utils.findRequiredView(source, R.id.job_history_member_edit, "field 'mMemberEdit'"), R.id.job_history_member_edit, "field 'mMemberEdit'", EditText.class);
    target.mRepWorkEdit = Utils.castView(Utils.findRequiredView(source, R.id.job_history_rep_work_edit, "field 'mRepWorkEdit'"), R.id.job_history_rep_work_edit, "field 'mRepWorkEdit'", EditText.class);
    // The sample areas and field containers are bound as RelativeLayout; the adapter sets click
    // listeners or visibility on them rather than text.
    target.mRepWorkSampleRelative = Utils.castView(Utils.findRequiredView(source, R.id.under_layer_rep_work_sample_relative, "field 'mRepWorkSampleRelative'"), R.id.under_layer_rep_work_sample_relative, "field 'mRepWorkSampleRelative'", RelativeLayout.class);
    target.mRepWorkCounterText = Utils.castView(Utils.findRequiredView(source, R.id.job_history_rep_work_counter_text, "field 'mRepWorkCounterText'"), R.id.job_history_rep_work_counter_text, "field 'mRepWorkCounterText'", TextView.class);
    target.mAchievementEdit = Utils.castView(Utils.findRequiredView(source, R.id.job_history_achievement_edit, "field 'mAchievementEdit'"), R.id.job_history_achievement_edit, "field 'mAchievementEdit'", EditText.class);
    target.mAchievementSampleRelative = Utils.castView(Utils.findRequiredView(source, R.id.under_layer_achievement_sample_relative, "field 'mAchievementSampleRelative'"), R.id.under_layer_achievement_sample_relative, "field 'mAchievementSampleRelative'", RelativeLayout.class);
    target.mAchievementTitle = Utils.castView(Utils.findRequiredView(source, R.id.work_career_detail_achievement_title, "field 'mAchievementTitle'"), R.id.work_career_detail_achievement_title, "field 'mAchievementTitle'", TextView.class);
    target.mAchievementCounterText = Utils.castView(Utils.findRequiredView(source, R.id.job_history_achievement_counter_text, "field 'mAchievementCounterText'"), R.id.job_history_achievement_counter_text, "field 'mAchievementCounterText'", TextView.class);
    target.mAchievementCounterMaxText = Utils.castView(Utils.findRequiredView(source, R.id.under_layer_achievement_counter_max_text, "field 'mAchievementCounterMaxText'"), R.id.under_layer_achievement_counter_max_text, "field 'mAchievementCounterMaxText'", TextView.class);
    target.mEnvToolContainer = Utils.castView(Utils.findRequiredView(source, R.id.work_career_env_tool_container, "field 'mEnvToolContainer'"), R.id.work_career_env_tool_container, "field 'mEnvToolContainer'", RelativeLayout.class);
    target.mCommodityContainer = Utils.castView(Utils.findRequiredView(source, R.id.work_career_commodity_container, "field 'mCommodityContainer'"), R.id.work_career_commodity_container, "field 'mCommodityContainer'", RelativeLayout.class);
    target.mCommodityEdit = Utils.castView(Utils.findRequiredView(source, R.id.job_history_commodity_edit, "field 'mCommodityEdit'"), R.id.job_history_commodity_edit, "field 'mCommodityEdit'", EditText.class);
    target.mSalesStyleContainer = Utils.castView(Utils.findRequiredView(source, R.id.work_career_sales_style_container, "field 'mSalesStyleContainer'"), R.id.work_career_sales_style_container, "field 'mSalesStyleContainer'", RelativeLayout.class);
    target.mSalesStyleEdit = Utils.castView(Utils.findRequiredView(source, R.id.job_history_sales_style_edit, "field 'mSalesStyleEdit'"), R.id.job_history_sales_style_edit, "field 'mSalesStyleEdit'", EditText.class);
    target.mRepAreaContainer = Utils.castView(Utils.findRequiredView(source, R.id.work_career_rep_area_container, "field 'mRepAreaContainer'"), R.id.work_career_rep_area_container, "field 'mRepAreaContainer'", RelativeLayout.class);
    target.mRepAreaEdit = Utils.castView(Utils.findRequiredView(source, R.id.job_history_rep_area_edit, "field 'mRepAreaEdit'"), R.id.job_history_rep_area_edit, "field 'mRepAreaEdit'", EditText.class);
    target.mTransacitionClientContainer = Utils.castView(Utils.findRequiredView(source, R.id.work_career_transaction_client_container, "field 'mTransacitionClientContainer'"), R.id.work_career_transaction_client_container, "field 'mTransacitionClientContainer'", RelativeLayout.class);
    target.mTransactionClientEdit = Utils.castView(Utils.findRequiredView(source, R.id.job_history_transaction_client_edit, "field 'mTransactionClientEdit'"), R.id.job_history_transaction_client_edit, "field 'mTransactionClientEdit'", EditText.class);
  }

  @Override
  public final void unbind() {
    // Reads the target into a local first so the field can be cleared before the holder's views
    // are nulled.
    JobHistoryDescrArrayAdapter.JobHistoryDescrViewHolder target = this.target;
    // Guards against a second unbind: after the first call the target is null, so calling again
    // fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field stops the holder from pointing at widgets of a discarded row
    // view; this list matches the constructor's assignments one for one.
    target.mRemoveButton = null;
    target.mDescrTitleText = null;
    target.mTermStartPeriodText = null;
    target.mTermEndPeriodText = null;
    target.mTermCheckBox = null;
    target.mAffiliationEdit = null;
    target.mPostNameEdit = null;
    target.mEnvToolEdit = null;
    target.mMemberEdit = null;
    target.mRepWorkEdit = null;
    target.mRepWorkSampleRelative = null;
    target.mRepWorkCounterText = null;
    target.mAchievementEdit = null;
    target.mAchievementSampleRelative = null;
    target.mAchievementTitle = null;
    target.mAchievementCounterText = null;
    target.mAchievementCounterMaxText = null;
    target.mEnvToolContainer = null;
    target.mCommodityContainer = null;
    target.mCommodityEdit = null;
    target.mSalesStyleContainer = null;
    target.mSalesStyleEdit = null;
    target.mRepAreaContainer = null;
    target.mRepAreaEdit = null;
    target.mTransacitionClientContainer = null;
    target.mTransactionClientEdit = null;
  }
}
