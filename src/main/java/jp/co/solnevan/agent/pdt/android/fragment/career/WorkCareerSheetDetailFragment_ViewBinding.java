/*
 * Binds nineteen views of the inflated layout to fields of WorkCareerSheetDetailFragment and
 * clears them again. The constructor takes the fragment and the root view, looks up each required
 * id in turn and casts most of the views to a widget class. unbind must come after construction,
 * can run only once, and nulls each field the constructor set along with its own target reference.
 */
package jp.co.solnevan.agent.pdt.android.fragment.career;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.widget.NestedScrollView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import jp.co.solnevan.agent.pdt.android.R;
import jp.co.solnevan.agent.pdt.android.view.career.WorkCareerCurrentCheckBox;
import jp.co.solnevan.agent.pdt.android.view.career.WorkCareerFrameLayout;

public class WorkCareerSheetDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; whether it is null is how unbind detects a
   * repeated call.
   */
  public WorkCareerSheetDetailFragment target;

  /**
   * source is the root searched for every id. A failed lookup or cast throws partway through,
   * leaving the earlier fields assigned and the later ones unset.
   */
  public WorkCareerSheetDetailFragment_ViewBinding(WorkCareerSheetDetailFragment target,
      View source) {
    this.target = target;

    // Each lookup takes the id, and the quoted string names the field for Utils' messages.
    // The view found under that id must be of the class given last, so the layout has to use these
    // exact widget types.
    target.mWorkCareerPrPlText = Utils.castView(Utils
        .findRequiredView(source, R.id.work_career_sheet_detail_prpl_link, "field 'mWorkCareerPrPlText'"), R.id.work_career_sheet_detail_prpl_link, "field 'mWorkCareerPrPlText'", TextView.class);
    target.mFrameContainer = Utils.castView(Utils
        .findRequiredView(source, R.id.work_career_sheet_detail_frame_container, "field 'mFrameContainer'"), R.id.work_career_sheet_detail_frame_container, "field 'mFrameContainer'", WorkCareerFrameLayout.class);
    target.mToggleButton = Utils.castView(Utils
        .findRequiredView(source, R.id.job_history_submit_image_toggle, "field 'mToggleButton'"), R.id.job_history_submit_image_toggle, "field 'mToggleButton'", ToggleButton.class);
    target.mJobCareerSheetOutPutImage = Utils.castView(Utils
        .findRequiredView(source, R.id.work_career_sheet_detail_output_image, "field 'mJobCareerSheetOutPutImage'"), R.id.work_career_sheet_detail_output_image, "field 'mJobCareerSheetOutPutImage'", ImageView.class);
    target.mWorkCareerDetailToggleLinear = Utils.castView(Utils
        .findRequiredView(source, R.id.job_history_variable_height_linear, "field 'mWorkCareerDetailToggleLinear'"), R.id.job_history_variable_height_linear, "field 'mWorkCareerDetailToggleLinear'", LinearLayout.class);
    target.mCorpNameEdit = Utils.castView(Utils
        .findRequiredView(source, R.id.job_history_corp_name_edit, "field 'mCorpNameEdit'"), R.id.job_history_corp_name_edit, "field 'mCorpNameEdit'", EditText.class);
    // These two fields are typed as TextView. The cast also accepts subclasses, so an EditText at
    // these ids would pass, just as EditText is required for the company name and content fields.
    target.mWorkingStartText = Utils.castView(Utils
        .findRequiredView(source, R.id.job_history_working_term_start_edit, "field 'mWorkingStartText'"), R.id.job_history_working_term_start_edit, "field 'mWorkingStartText'", TextView.class);
    target.mWorkingEndText = Utils.castView(Utils
        .findRequiredView(source, R.id.job_history_working_term_end_edit, "field 'mWorkingEndText'"), R.id.job_history_working_term_end_edit, "field 'mWorkingEndText'", TextView.class);
    target.mWorkingCheckBox = Utils.castView(Utils
        .findRequiredView(source, R.id.job_history_working_term_check, "field 'mWorkingCheckBox'"), R.id.job_history_working_term_check, "field 'mWorkingCheckBox'", WorkCareerCurrentCheckBox.class);
    target.mAddDetailButton = Utils.castView(Utils
        .findRequiredView(source, R.id.job_history_detail_add_button, "field 'mAddDetailButton'"), R.id.job_history_detail_add_button, "field 'mAddDetailButton'", Button.class);
    target.mJobHistoryContentContainer = Utils.castView(Utils
        .findRequiredView(source, R.id.work_career_job_history_content_container, "field 'mJobHistoryContentContainer'"), R.id.work_career_job_history_content_container, "field 'mJobHistoryContentContainer'", RelativeLayout.class);
    target.mContentEdit = Utils.castView(Utils
        .findRequiredView(source, R.id.job_history_content_edit, "field 'mContentEdit'"), R.id.job_history_content_edit, "field 'mContentEdit'", EditText.class);
    target.mJobHistoryItemContainer = Utils.castView(Utils
        .findRequiredView(source, R.id.work_career_sheet_job_history_container, "field 'mJobHistoryItemContainer'"), R.id.work_career_sheet_job_history_container, "field 'mJobHistoryItemContainer'", LinearLayout.class);
    // This divider and mFooterDivider skip castView, so a view of any class at their ids is
    // accepted.
    target.mJobHistoryDivider = Utils
        .findRequiredView(source, R.id.work_career_job_history_divider, "field 'mJobHistoryDivider'");
    target.mDetailTopScroll = Utils.castView(Utils
        .findRequiredView(source, R.id.work_career_sheet_detail_top_scroll, "field 'mDetailTopScroll'"), R.id.work_career_sheet_detail_top_scroll, "field 'mDetailTopScroll'", NestedScrollView.class);
    target.mFooterButtonBarContainer = Utils.castView(Utils
        .findRequiredView(source, R.id.work_career_job_history_button_bar, "field 'mFooterButtonBarContainer'"), R.id.work_career_job_history_button_bar, "field 'mFooterButtonBarContainer'", RelativeLayout.class);
    target.mFooterDivider = Utils
        .findRequiredView(source, R.id.work_career_job_history_footer_divider, "field 'mFooterDivider'");
    target.mTempButton = Utils.castView(Utils
        .findRequiredView(source, R.id.work_career_sheet_detail_tmp_send, "field 'mTempButton'"), R.id.work_career_sheet_detail_tmp_send, "field 'mTempButton'", Button.class);
    target.mDetailUnenteredContainer = Utils.castView(Utils
        .findRequiredView(source, R.id.work_career_detail_unentered_container, "field 'mDetailUnenteredContainer'"), R.id.work_career_detail_unentered_container, "field 'mDetailUnenteredContainer'", RelativeLayout.class);
  }

  /**
   * Nulls the fields so the fragment stops referencing the views of a destroyed layout.
   */
  @Override
  public void unbind() {
    WorkCareerSheetDetailFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before the fields, so any later call to unbind throws instead of clearing
    // again.
    this.target = null;

    // Each of the nineteen fields assigned in the constructor is nulled here, including both plain
    // View dividers; a field added to the constructor needs a matching line here.
    target.mWorkCareerPrPlText = null;
    target.mFrameContainer = null;
    target.mToggleButton = null;
    target.mJobCareerSheetOutPutImage = null;
    target.mWorkCareerDetailToggleLinear = null;
    target.mCorpNameEdit = null;
    target.mWorkingStartText = null;
    target.mWorkingEndText = null;
    target.mWorkingCheckBox = null;
    target.mAddDetailButton = null;
    target.mJobHistoryContentContainer = null;
    target.mContentEdit = null;
    target.mJobHistoryItemContainer = null;
    target.mJobHistoryDivider = null;
    target.mDetailTopScroll = null;
    target.mFooterButtonBarContainer = null;
    target.mFooterDivider = null;
    target.mTempButton = null;
    target.mDetailUnenteredContainer = null;
  }
}
