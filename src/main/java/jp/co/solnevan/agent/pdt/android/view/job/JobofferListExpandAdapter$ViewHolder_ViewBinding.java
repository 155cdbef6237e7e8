/*
 * Binds the adapter's row holder to one inflated row view. The constructor walks that view and
 * stores each child the holder needs into the holder's fields, casting each one to the field's
 * widget type. unbind() drops those references again. ButterKnife.bind in the ViewHolder
 * constructor finds and builds this class by its name. setExpanded in the adapter builds new
 * holders over rows that are already bound, so one row view can go through this constructor many
 * times.
 */
package jp.co.solnevan.agent.pdt.android.view.job;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;

import jp.co.solnevan.agent.pdt.android.R;

import butterknife.internal.Utils;

/**
 * Fills every ViewHolder field from a row view by id and clears them again in unbind(). Field names do
 * not always match the layout ids, so check the lookup here before renaming either side.
 */
public class JobofferListExpandAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which lets a second call be detected.
   */
  public JobofferListExpandAdapter.ViewHolder target;

  /**
   * Fills the fields in declaration order. If a required id is missing or has the wrong widget
   * type, construction stops with an IllegalStateException that names the field, and the fields
   * before it stay set.
   */
  public JobofferListExpandAdapter$ViewHolder_ViewBinding(JobofferListExpandAdapter.ViewHolder target,
      View source) {
    // Stored before any lookup, so unbind() reaches the same holder even if a later lookup throws.
    this.target = target;

    // A required lookup followed by a cast. findRequiredView rejects a missing view and castView
    // checks that it is a ConstraintLayout. Either failure names 'jobofferListExpandCell' in its
    // message.
    target.jobofferListExpandCell = Utils.castView(Utils.findRequiredView(source, R.id.joboffer_list_expand_cell, "field 'jobofferListExpandCell'"), R.id.joboffer_list_expand_cell, "field 'jobofferListExpandCell'", ConstraintLayout.class);
    // Kept as a plain View, so there is no cast step. The adapter only translates and animates it.
    target.dummyDividerForAnimation = Utils.findRequiredView(source, R.id.dummy_divider_for_animation, "field 'dummyDividerForAnimation'");
    target.jobofferListCell = Utils.castView(Utils.findRequiredView(source, R.id.joboffer_list_cell, "field 'jobofferListCell'"), R.id.joboffer_list_cell, "field 'jobofferListCell'", CardView.class);
    // labelOffered through labelNewJob read ids that carry the same names as their fields.
    target.labelOffered = Utils.castView(Utils.findRequiredView(source, R.id.labelOffered, "field 'labelOffered'"), R.id.labelOffered, "field 'labelOffered'", TextView.class);
    target.labelIchiosi = Utils.castView(Utils.findRequiredView(source, R.id.labelIchiosi, "field 'labelIchiosi'"), R.id.labelIchiosi, "field 'labelIchiosi'", TextView.class);
    target.labelTeMatch = Utils.castView(Utils.findRequiredView(source, R.id.labelTeMatch, "field 'labelTeMatch'"), R.id.labelTeMatch, "field 'labelTeMatch'", TextView.class);
    target.labelNewJob = Utils.castView(Utils.findRequiredView(source, R.id.labelNewJob, "field 'labelNewJob'"), R.id.labelNewJob, "field 'labelNewJob'", TextView.class);
    // The layout id is recommendedLabel while the field is labelRecommended, so renaming either
    // one means changing this line.
    target.labelRecommended = Utils.castView(Utils.findRequiredView(source, R.id.recommendedLabel, "field 'labelRecommended'"), R.id.recommendedLabel, "field 'labelRecommended'", TextView.class);
    // The field viewQuestionArea reads id guestionArea. Both spellings must stay in step with the
    // layout resource.
    target.viewQuestionArea = Utils.findRequiredView(source, R.id.guestionArea, "field 'viewQuestionArea'");
    // Cast to the app's JobOfferLabelView. The adapter clears it and adds tag views to it on every
    // bind.
    target.jobofferListCondition = Utils.castView(Utils.findRequiredView(source, R.id.joboffer_list_condition, "field 'jobofferListCondition'"), R.id.joboffer_list_condition, "field 'jobofferListCondition'", JobOfferLabelView.class);
    target.jobofferCardConfirmDone = Utils.castView(Utils.findRequiredView(source, R.id.label_joboffer_card_confirm_done, "field 'jobofferCardConfirmDone'"), R.id.label_joboffer_card_confirm_done, "field 'jobofferCardConfirmDone'", LinearLayout.class);
    target.jobofferCardNoApply = Utils.castView(Utils.findRequiredView(source, R.id.label_joboffer_card_no_apply, "field 'jobofferCardNoApply'"), R.id.label_joboffer_card_no_apply, "field 'jobofferCardNoApply'", LinearLayout.class);
    target.newIcon = Utils.castView(Utils.findRequiredView(source, R.id.icon_new, "field 'newIcon'"), R.id.icon_new, "field 'newIcon'", TextView.class);
    target.corpNameMarginTop = Utils.findRequiredView(source, R.id.corp_name_margin_top, "field 'corpNameMarginTop'");
    // The field favoriteToSubscrideGuide comes from id guideFavoriteToSubscribe. The adapter sets
    // its percent to 0.4, or to 0 when the favourite button is hidden.
    target.favoriteToSubscrideGuide = Utils.castView(Utils.findRequiredView(source, R.id.guideFavoriteToSubscribe, "field 'favoriteToSubscrideGuide'"), R.id.guideFavoriteToSubscribe, "field 'favoriteToSubscrideGuide'", Guideline.class);
    target.unread = Utils.castView(Utils.findRequiredView(source, R.id.unread, "field 'unread'"), R.id.unread, "field 'unread'", ImageView.class);
    target.corpName = Utils.castView(Utils.findRequiredView(source, R.id.corp_name, "field 'corpName'"), R.id.corp_name, "field 'corpName'", TextView.class);
    target.jobHeading = Utils.castView(Utils.findRequiredView(source, R.id.job_heading, "field 'jobHeading'"), R.id.job_heading, "field 'jobHeading'", TextView.class);
    target.interviewCommit = Utils.castView(Utils.findRequiredView(source, R.id.interviewCommit, "field 'interviewCommit'"), R.id.interviewCommit, "field 'interviewCommit'", RelativeLayout.class);
    // interviewCommitDate reads id valueInterviewCommit. The adapter writes the formatted commit
    // time into it.
    target.interviewCommitDate = Utils.castView(Utils.findRequiredView(source, R.id.valueInterviewCommit, "field 'interviewCommitDate'"), R.id.valueInterviewCommit, "field 'interviewCommitDate'", TextView.class);
    target.scout = Utils.castView(Utils.findRequiredView(source, R.id.scout, "field 'scout'"), R.id.scout, "field 'scout'", TextView.class);
    target.bookmark = Utils.castView(Utils.findRequiredView(source, R.id.bookmark, "field 'bookmark'"), R.id.bookmark, "field 'bookmark'", Button.class);
    // Optional lookup. findViewById returns null when the row has no bookmark_icon, and castView
    // passes null through, so bookmarkIcon may be null. getView checks it before setting a tag.
    target.bookmarkIcon = Utils.castView(source.findViewById(R.id.bookmark_icon), R.id.bookmark_icon, "field 'bookmarkIcon'", Button.class);
    // The same optional lookup for bookmark_image. getView null-checks this field too.
    target.bookmarkImage = Utils.castView(source.findViewById(R.id.bookmark_image), R.id.bookmark_image, "field 'bookmarkImage'", ImageView.class);
    target.bookmarkForSearch = Utils.castView(Utils.findRequiredView(source, R.id.bookmark_for_search, "field 'bookmarkForSearch'"), R.id.bookmark_for_search, "field 'bookmarkForSearch'", ToggleButton.class);
    target.abilityHeadlineIcon = Utils.castView(Utils.findRequiredView(source, R.id.ability_headline_icon, "field 'abilityHeadlineIcon'"), R.id.ability_headline_icon, "field 'abilityHeadlineIcon'", ImageView.class);
    target.abilityHeadlineTitle = Utils.castView(Utils.findRequiredView(source, R.id.ability_headline_title, "field 'abilityHeadlineTitle'"), R.id.ability_headline_title, "field 'abilityHeadlineTitle'", TextView.class);
    target.abilityHeadlineContents = Utils.castView(Utils.findRequiredView(source, R.id.ability_headline_contents, "field 'abilityHeadlineContents'"), R.id.ability_headline_contents, "field 'abilityHeadlineContents'", TextView.class);
    target.customerPrIcon = Utils.castView(Utils.findRequiredView(source, R.id.customer_pr_icon, "field 'customerPrIcon'"), R.id.customer_pr_icon, "field 'customerPrIcon'", ImageView.class);
    target.customerPrTitle = Utils.castView(Utils.findRequiredView(source, R.id.customer_pr_title, "field 'customerPrTitle'"), R.id.customer_pr_title, "field 'customerPrTitle'", TextView.class);
    target.customerPrComment = Utils.castView(Utils.findRequiredView(source, R.id.customer_pr_comment, "field 'customerPrComment'"), R.id.customer_pr_comment, "field 'customerPrComment'", TextView.class);
    target.bizPlaceIcon = Utils.castView(Utils.findRequiredView(source, R.id.biz_place_icon, "field 'bizPlaceIcon'"), R.id.biz_place_icon, "field 'bizPlaceIcon'", ImageView.class);
    target.bizPlaceTitle = Utils.castView(Utils.findRequiredView(source, R.id.biz_place_title, "field 'bizPlaceTitle'"), R.id.biz_place_title, "field 'bizPlaceTitle'", TextView.class);
    target.bizPlaceContents = Utils.castView(Utils.findRequiredView(source, R.id.biz_place_contents, "field 'bizPlaceContents'"), R.id.biz_place_contents, "field 'bizPlaceContents'", TextView.class);
    target.salaryContents = Utils.castView(Utils.findRequiredView(source, R.id.salary_contents, "field 'salaryContents'"), R.id.salary_contents, "field 'salaryContents'", TextView.class);
    // The fields from here through bizPlaceContents2 are optional in the same way and stay null
    // when the layout lacks their ids.
    target.assumedAnnualIncomeContents = Utils.castView(source.findViewById(R.id.assumed_annual_income_contents), R.id.assumed_annual_income_contents, "field 'assumedAnnualIncomeContents'", TextView.class);
    target.assumedAnnualIncomeIcon = Utils.castView(source.findViewById(R.id.assumed_annual_income_icon), R.id.assumed_annual_income_icon, "field 'assumedAnnualIncomeIcon'", TextView.class);
    target.assumedAnnualIncomeTitle = Utils.castView(source.findViewById(R.id.assumed_annual_income_title), R.id.assumed_annual_income_title, "field 'assumedAnnualIncomeTitle'", TextView.class);
    target.dayOffContents = Utils.castView(source.findViewById(R.id.day_off_contents), R.id.day_off_contents, "field 'dayOffContents'", TextView.class);
    target.dayOffTitle = Utils.castView(source.findViewById(R.id.day_off_title), R.id.day_off_title, "field 'dayOffTitle'", TextView.class);
    target.dayOffIcon = Utils.castView(source.findViewById(R.id.day_off_icon), R.id.day_off_icon, "field 'dayOffIcon'", TextView.class);
    target.bizPlaceContents1 = Utils.castView(source.findViewById(R.id.biz_place_contents_1), R.id.biz_place_contents_1, "field 'bizPlaceContents1'", TextView.class);
    target.bizPlaceContents2 = Utils.castView(source.findViewById(R.id.biz_place_contents_2), R.id.biz_place_contents_2, "field 'bizPlaceContents2'", TextView.class);
    // Back to required lookups from here on: the paid holiday, working time, employee count,
    // interview count, send date, checkbox and apply button views must all exist in the row.
    target.paidHolidaysIcon = Utils.castView(Utils.findRequiredView(source, R.id.paid_holidays_icon, "field 'paidHolidaysIcon'"), R.id.paid_holidays_icon, "field 'paidHolidaysIcon'", ImageView.class);
    target.paidHolidaysTitle = Utils.castView(Utils.findRequiredView(source, R.id.paid_holidays_title, "field 'paidHolidaysTitle'"), R.id.paid_holidays_title, "field 'paidHolidaysTitle'", TextView.class);
    target.paidHolidaysContents = Utils.castView(Utils.findRequiredView(source, R.id.paid_holidays_contents, "field 'paidHolidaysContents'"), R.id.paid_holidays_contents, "field 'paidHolidaysContents'", TextView.class);
    target.workingTimeIcon = Utils.castView(Utils.findRequiredView(source, R.id.working_time_icon, "field 'workingTimeIcon'"), R.id.working_time_icon, "field 'workingTimeIcon'", ImageView.class);
    target.workingTimeTitle = Utils.castView(Utils.findRequiredView(source, R.id.working_time_title, "field 'workingTimeTitle'"), R.id.working_time_title, "field 'workingTimeTitle'", TextView.class);
    target.workingTimeContents = Utils.castView(Utils.findRequiredView(source, R.id.working_time_contents, "field 'workingTimeContents'"), R.id.working_time_contents, "field 'workingTimeContents'", TextView.class);
    target.employeeCountIcon = Utils.castView(Utils.findRequiredView(source, R.id.employee_count_icon, "field 'employeeCountIcon'"), R.id.employee_count_icon, "field 'employeeCountIcon'", ImageView.class);
    target.employeeCountTitle = Utils.castView(Utils.findRequiredView(source, R.id.employee_count_title, "field 'employeeCountTitle'"), R.id.employee_count_title, "field 'employeeCountTitle'", TextView.class);
    target.employeeCountContents = Utils.castView(Utils.findRequiredView(source, R.id.employee_count_contents, "field 'employeeCountContents'"), R.id.employee_count_contents, "field 'employeeCountContents'", TextView.class);
    target.interviewCountIcon = Utils.castView(Utils.findRequiredView(source, R.id.interview_count_icon, "field 'interviewCountIcon'"), R.id.interview_count_icon, "field 'interviewCountIcon'", ImageView.class);
    target.interviewCountTitle = Utils.castView(Utils.findRequiredView(source, R.id.interview_count_title, "field 'interviewCountTitle'"), R.id.interview_count_title, "field 'interviewCountTitle'", TextView.class);
    target.interviewCountContents = Utils.castView(Utils.findRequiredView(source, R.id.interview_count_contents, "field 'interviewCountContents'"), R.id.interview_count_contents, "field 'interviewCountContents'", TextView.class);
    target.sendDate = Utils.castView(Utils.findRequiredView(source, R.id.send_date, "field 'sendDate'"), R.id.send_date, "field 'sendDate'", TextView.class);
    target.jobofferListCheckBox = Utils.castView(Utils.findRequiredView(source, R.id.joboffer_list_check_box, "field 'jobofferListCheckBox'"), R.id.joboffer_list_check_box, "field 'jobofferListCheckBox'", CheckBox.class);
    // subscriptionButton reads id joboffer_list_cell_subscription_button. The ViewHolder
    // constructor gives it the subscription listener.
    target.subscriptionButton = Utils.castView(Utils.findRequiredView(source, R.id.joboffer_list_cell_subscription_button, "field 'subscriptionButton'"), R.id.joboffer_list_cell_subscription_button, "field 'subscriptionButton'", Button.class);
  }

  /**
   * Detaches the holder from its row views. It may run only once for each binding.
   */
  @Override
  public final void unbind() {
    // The local copy keeps the holder reachable for the clearing below after the shared field has
    // been dropped.
    JobofferListExpandAdapter.ViewHolder target = this.target;
    // A repeated call throws IllegalStateException instead of quietly nulling fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set goes back to null, the optional ones included. A field added
    // to the constructor needs a matching line here.
    target.jobofferListExpandCell = null;
    target.dummyDividerForAnimation = null;
    target.jobofferListCell = null;
    target.labelOffered = null;
    target.labelIchiosi = null;
    target.labelTeMatch = null;
    target.labelNewJob = null;
    target.labelRecommended = null;
    target.viewQuestionArea = null;
    target.jobofferListCondition = null;
    target.jobofferCardConfirmDone = null;
    target.jobofferCardNoApply = null;
    target.newIcon = null;
    target.corpNameMarginTop = null;
    target.favoriteToSubscrideGuide = null;
    target.unread = null;
    target.corpName = null;
    target.jobHeading = null;
    target.interviewCommit = null;
    target.interviewCommitDate = null;
    target.scout = null;
    target.bookmark = null;
    target.bookmarkIcon = null;
    target.bookmarkImage = null;
    target.bookmarkForSearch = null;
    target.abilityHeadlineIcon = null;
    target.abilityHeadlineTitle = null;
    target.abilityHeadlineContents = null;
    target.customerPrIcon = null;
    target.customerPrTitle = null;
    target.customerPrComment = null;
    target.bizPlaceIcon = null;
    target.bizPlaceTitle = null;
    target.bizPlaceContents = null;
    target.salaryContents = null;
    target.assumedAnnualIncomeContents = null;
    target.assumedAnnualIncomeIcon = null;
    target.assumedAnnualIncomeTitle = null;
    target.dayOffContents = null;
    target.dayOffTitle = null;
    target.dayOffIcon = null;
    target.bizPlaceContents1 = null;
    target.bizPlaceContents2 = null;
    target.paidHolidaysIcon = null;
    target.paidHolidaysTitle = null;
    target.paidHolidaysContents = null;
    target.workingTimeIcon = null;
    target.workingTimeTitle = null;
    target.workingTimeContents = null;
    target.employeeCountIcon = null;
    target.employeeCountTitle = null;
    target.employeeCountContents = null;
    target.interviewCountIcon = null;
    target.interviewCountTitle = null;
    target.interviewCountContents = null;
    target.sendDate = null;
    target.jobofferListCheckBox = null;
    target.subscriptionButton = null;
  }
}
