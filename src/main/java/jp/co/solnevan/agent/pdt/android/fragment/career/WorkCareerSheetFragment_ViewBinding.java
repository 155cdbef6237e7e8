/*
 * Binds the work career sheet layout's views onto a WorkCareerSheetFragment when constructed, and
 * clears them in unbind. The constructor looks up each view by resource id in the given root view
 * and writes it directly into a field of the target, so those fields must be reachable from this
 * package. unbind may run once per binding, because it drops the stored target and a second call
 * finds nothing to clear.
 */
package jp.co.solnevan.agent.pdt.android.fragment.career;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import jp.co.solnevan.agent.pdt.android.R;
import jp.co.solnevan.agent.pdt.android.view.career.WorkCareerFrameLayout;

import butterknife.internal.Utils;

public class WorkCareerSheetFragment_ViewBinding implements Unbinder {
  public WorkCareerSheetFragment target;

  /**
   * Every lookup here uses findRequiredView, so a layout lacking any of these ids makes
   * construction throw rather than leave a field null; castView likewise throws when the view
   * found is not of the expected class.
   */
  public WorkCareerSheetFragment_ViewBinding(WorkCareerSheetFragment target, View source) {
    this.target = target;

    // The quoted text on each line names the field and appears in the exception message raised for
    // a missing or mistyped view.
    target.mFrameContainer = (WorkCareerFrameLayout) Utils.castView(Utils.findRequiredView(source, R.id.work_career_sheet_frame_container, "field 'mFrameContainer'"), R.id.work_career_sheet_frame_container, "field 'mFrameContainer'", WorkCareerFrameLayout.class);
    target.mCommonCreateDate = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.work_career_common_create_date, "field 'mCommonCreateDate'"), R.id.work_career_common_create_date, "field 'mCommonCreateDate'", TextView.class);
    target.mCommonUserName = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.work_career_common_user_name, "field 'mCommonUserName'"), R.id.work_career_common_user_name, "field 'mCommonUserName'", TextView.class);
    target.mWorkCareerSkillContainer = (LinearLayout) Utils.castView(Utils.findRequiredView(source, R.id.work_career_skill_container_inclued, "field 'mWorkCareerSkillContainer'"), R.id.work_career_skill_container_inclued, "field 'mWorkCareerSkillContainer'", LinearLayout.class);
    target.mWorkCareerQualificationContainer = (LinearLayout) Utils.castView(Utils.findRequiredView(source, R.id.work_career_qualification_container_include, "field 'mWorkCareerQualificationContainer'"), R.id.work_career_qualification_container_include, "field 'mWorkCareerQualificationContainer'", LinearLayout.class);
    target.mWorkCareerLangContainer = (LinearLayout) Utils.castView(Utils.findRequiredView(source, R.id.work_career_lang_container_include, "field 'mWorkCareerLangContainer'"), R.id.work_career_lang_container_include, "field 'mWorkCareerLangContainer'", LinearLayout.class);
    target.mWorkCareerJobHistoryContainer = (LinearLayout) Utils.castView(Utils.findRequiredView(source, R.id.work_career_job_history_container_include, "field 'mWorkCareerJobHistoryContainer'"), R.id.work_career_job_history_container_include, "field 'mWorkCareerJobHistoryContainer'", LinearLayout.class);
    target.mWorkCareerPrPlText = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.work_career_sheet_prpl_link, "field 'mWorkCareerPrPlText'"), R.id.work_career_sheet_prpl_link, "field 'mWorkCareerPrPlText'", TextView.class);
    target.mScrollView = (NestedScrollView) Utils.castView(Utils.findRequiredView(source, R.id.work_career_sheet_top_scroll, "field 'mScrollView'"), R.id.work_career_sheet_top_scroll, "field 'mScrollView'", NestedScrollView.class);
    target.mWorkCareerButtonBarContainer = (RelativeLayout) Utils.castView(Utils.findRequiredView(source, R.id.work_career_sheet_button_bar_container, "field 'mWorkCareerButtonBarContainer'"), R.id.work_career_sheet_button_bar_container, "field 'mWorkCareerButtonBarContainer'", RelativeLayout.class);
    target.mWorkCareerSummaryContainer = (LinearLayout) Utils.castView(Utils.findRequiredView(source, R.id.work_career_summary_container_include, "field 'mWorkCareerSummaryContainer'"), R.id.work_career_summary_container_include, "field 'mWorkCareerSummaryContainer'", LinearLayout.class);
    target.mWorkCareerSelfPrContaier = (LinearLayout) Utils.castView(Utils.findRequiredView(source, R.id.work_career_self_pr_container_include, "field 'mWorkCareerSelfPrContaier'"), R.id.work_career_self_pr_container_include, "field 'mWorkCareerSelfPrContaier'", LinearLayout.class);
    // The three dividers are stored as plain View with no cast, so any view type carrying these
    // ids is accepted.
    target.mLangDivider = Utils.findRequiredView(source, R.id.work_career_lang_divider, "field 'mLangDivider'");
    target.mQualificationDivider = Utils.findRequiredView(source, R.id.work_career_qualification_divider, "field 'mQualificationDivider'");
    target.mDetailDivider = Utils.findRequiredView(source, R.id.work_career_detail_divider, "field 'mDetailDivider'");
    target.mTempButton = (Button) Utils.castView(Utils.findRequiredView(source, R.id.button_work_career_sheet_temp, "field 'mTempButton'"), R.id.button_work_career_sheet_temp, "field 'mTempButton'", Button.class);
    target.mSubmitButton = (Button) Utils.castView(Utils.findRequiredView(source, R.id.button_work_career_sheet_submit, "field 'mSubmitButton'"), R.id.button_work_career_sheet_submit, "field 'mSubmitButton'", Button.class);
    target.mTitleContainer = (LinearLayout) Utils.castView(Utils.findRequiredView(source, R.id.work_career_title_container, "field 'mTitleContainer'"), R.id.work_career_title_container, "field 'mTitleContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local lets its fields be cleared after this.target has already been set
    // to null.
    WorkCareerSheetFragment target = this.target;
    // A second unbind on the same binding finds target null and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the views be released while the fragment object lives on;
    // code touching these fields after unbind must expect null.
    target.mFrameContainer = null;
    target.mCommonCreateDate = null;
    target.mCommonUserName = null;
    target.mWorkCareerSkillContainer = null;
    target.mWorkCareerQualificationContainer = null;
    target.mWorkCareerLangContainer = null;
    target.mWorkCareerJobHistoryContainer = null;
    target.mWorkCareerPrPlText = null;
    target.mScrollView = null;
    target.mWorkCareerButtonBarContainer = null;
    target.mWorkCareerSummaryContainer = null;
    target.mWorkCareerSelfPrContaier = null;
    target.mLangDivider = null;
    target.mQualificationDivider = null;
    target.mDetailDivider = null;
    target.mTempButton = null;
    target.mSubmitButton = null;
    target.mTitleContainer = null;
  }
}
