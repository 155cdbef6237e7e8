/*
 * Binds one row of the saved search-condition history list. The constructor finds each view of the
 * row by resource id at or beneath the given root view and stores it in the matching field of the
 * adapter's ViewHolder. unbind() later sets the same fields back to null. The target reference is
 * the only state: it is non-null while the binding is live and null after unbind(), so unbind()
 * may run only once. Every lookup is required, so a layout that lacks one of these ids fails while
 * binding instead of leaving a field null.
 */
package jp.co.solnevan.agent.pdt.android.view.search;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.solnevan.agent.pdt.android.R;

/**
 * Fills every ViewHolder field of a saved-condition row (view_jobsearch_history_list) by id, as
 * ButterKnife.bind(holder, view) looks it up, and clears them again in unbind().
 */
public class JobSearchConditionHistoryListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. It is non-null from construction until the first unbind(),
   * which uses it to tell a live binding from a cleared one.
   */
  public JobSearchConditionHistoryListAdapter.ViewHolder target;

  /**
   * source is the root of the row. Every id is searched from there, so passing a view inflated
   * from another layout makes the first lookup throw.
   */
  public JobSearchConditionHistoryListAdapter$ViewHolder_ViewBinding(JobSearchConditionHistoryListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException, quoting the field description, when no view
    // with this id exists under source. castView throws the same kind of exception when the view
    // it finds is not of the requested class. Either way the constructor stops at that field:
    // fields assigned above keep their views, and none below is set.
    target.mHeaderArea = Utils.castView(Utils.findRequiredView(source, R.id.view_header_area, "field 'mHeaderArea'"), R.id.view_header_area, "field 'mHeaderArea'", RelativeLayout.class);
    target.mHeaderAppSaveImage = Utils.castView(Utils.findRequiredView(source, R.id.header_app_save_image, "field 'mHeaderAppSaveImage'"), R.id.header_app_save_image, "field 'mHeaderAppSaveImage'", ImageView.class);
    target.mHeaderWebSaveImage = Utils.castView(Utils.findRequiredView(source, R.id.header_web_save_image, "field 'mHeaderWebSaveImage'"), R.id.header_web_save_image, "field 'mHeaderWebSaveImage'", ImageView.class);
    target.mHeaderText = Utils.castView(Utils.findRequiredView(source, R.id.header_text, "field 'mHeaderText'"), R.id.header_text, "field 'mHeaderText'", TextView.class);
    target.mMailSettingImage = Utils.castView(Utils.findRequiredView(source, R.id.mail_settings_action_icon, "field 'mMailSettingImage'"), R.id.mail_settings_action_icon, "field 'mMailSettingImage'", ImageView.class);
    target.mWebSettingImage = Utils.castView(Utils.findRequiredView(source, R.id.web_settings_action_icon, "field 'mWebSettingImage'"), R.id.web_settings_action_icon, "field 'mWebSettingImage'", ImageView.class);
    // This field is kept as a plain View, so only the presence of the id is checked and no cast
    // can fail.
    target.mHeaderDivider = Utils.findRequiredView(source, R.id.view_header_divider, "field 'mHeaderDivider'");
    target.processDayTextView = Utils.castView(Utils.findRequiredView(source, R.id.message_process_day, "field 'processDayTextView'"), R.id.message_process_day, "field 'processDayTextView'", TextView.class);
    target.jobSearchHistoryListCell = Utils.castView(Utils.findRequiredView(source, R.id.jobsearch_history_list_cell, "field 'jobSearchHistoryListCell'"), R.id.jobsearch_history_list_cell, "field 'jobSearchHistoryListCell'", LinearLayout.class);
    target.deleteCheckBox = Utils.castView(Utils.findRequiredView(source, R.id.jobsearch_history_list_check_box, "field 'deleteCheckBox'"), R.id.jobsearch_history_list_check_box, "field 'deleteCheckBox'", CheckBox.class);
    target.contentHistoryLayout = Utils.castView(Utils.findRequiredView(source, R.id.layout_content_history, "field 'contentHistoryLayout'"), R.id.layout_content_history, "field 'contentHistoryLayout'", LinearLayout.class);
    // Each section of the row comes as a container layout paired with its text view: location,
    // route, category, industry, salary, education, good condition and keyword. Both ids of every
    // pair are required.
    target.layoutLocation = Utils.castView(Utils.findRequiredView(source, R.id.layout_location, "field 'layoutLocation'"), R.id.layout_location, "field 'layoutLocation'", LinearLayout.class);
    target.contentTextLocation = Utils.castView(Utils.findRequiredView(source, R.id.content_text_location, "field 'contentTextLocation'"), R.id.content_text_location, "field 'contentTextLocation'", TextView.class);
    target.layoutRoute = Utils.castView(Utils.findRequiredView(source, R.id.layout_route, "field 'layoutRoute'"), R.id.layout_route, "field 'layoutRoute'", LinearLayout.class);
    target.contentTextRoute = Utils.castView(Utils.findRequiredView(source, R.id.content_text_route, "field 'contentTextRoute'"), R.id.content_text_route, "field 'contentTextRoute'", TextView.class);
    target.layoutCategory = Utils.castView(Utils.findRequiredView(source, R.id.layout_category, "field 'layoutCategory'"), R.id.layout_category, "field 'layoutCategory'", LinearLayout.class);
    target.contentTextCategory = Utils.castView(Utils.findRequiredView(source, R.id.content_text_category, "field 'contentTextCategory'"), R.id.content_text_category, "field 'contentTextCategory'", TextView.class);
    target.layoutIndustry = Utils.castView(Utils.findRequiredView(source, R.id.layout_industry, "field 'layoutIndustry'"), R.id.layout_industry, "field 'layoutIndustry'", LinearLayout.class);
    target.contentTextIndustry = Utils.castView(Utils.findRequiredView(source, R.id.content_text_industry, "field 'contentTextIndustry'"), R.id.content_text_industry, "field 'contentTextIndustry'", TextView.class);
    target.layoutSalary = Utils.castView(Utils.findRequiredView(source, R.id.layout_salary, "field 'layoutSalary'"), R.id.layout_salary, "field 'layoutSalary'", LinearLayout.class);
    target.contentTextSalary = Utils.castView(Utils.findRequiredView(source, R.id.content_text_salary, "field 'contentTextSalary'"), R.id.content_text_salary, "field 'contentTextSalary'", TextView.class);
    target.layoutEducation = Utils.castView(Utils.findRequiredView(source, R.id.layout_education, "field 'layoutEducation'"), R.id.layout_education, "field 'layoutEducation'", LinearLayout.class);
    target.contentTextEducation = Utils.castView(Utils.findRequiredView(source, R.id.content_text_education, "field 'contentTextEducation'"), R.id.content_text_education, "field 'contentTextEducation'", TextView.class);
    target.layoutGoodCondition = Utils.castView(Utils.findRequiredView(source, R.id.layout_good_condition, "field 'layoutGoodCondition'"), R.id.layout_good_condition, "field 'layoutGoodCondition'", LinearLayout.class);
    target.contentTextGoodCondition = Utils.castView(Utils.findRequiredView(source, R.id.content_text_good_condition, "field 'contentTextGoodCondition'"), R.id.content_text_good_condition, "field 'contentTextGoodCondition'", TextView.class);
    target.layoutKeyword = Utils.castView(Utils.findRequiredView(source, R.id.layout_keyword, "field 'layoutKeyword'"), R.id.layout_keyword, "field 'layoutKeyword'", LinearLayout.class);
    target.contentTextKeyword = Utils.castView(Utils.findRequiredView(source, R.id.content_text_keyword, "field 'contentTextKeyword'"), R.id.content_text_keyword, "field 'contentTextKeyword'", TextView.class);
    // The list divider, like mHeaderDivider and listCorner, is bound as a plain View without a
    // cast.
    target.listDivider = Utils.findRequiredView(source, R.id.include_joboffer_divider, "field 'listDivider'");
    target.listDisclosure = Utils.castView(Utils.findRequiredView(source, R.id.jobsearch_history_disclosure, "field 'listDisclosure'"), R.id.jobsearch_history_disclosure, "field 'listDisclosure'", ImageView.class);
    target.listCorner = Utils.findRequiredView(source, R.id.view_corner_layer, "field 'listCorner'");
  }

  /**
   * Call this at most once for each binding object.
   */
  @Override
  public void unbind() {
    // The field is copied into a local first, so the check and the clearing below work on the same
    // holder even after this.target is nulled.
    JobSearchConditionHistoryListAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, so double unbinding surfaces at once
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared. The holder object stays usable, but
    // its view fields become null below.
    this.target = null;

    // Every field the constructor assigned is reset, so the holder keeps no reference to the row's
    // views. Code that reads these fields after unbind() gets null.
    target.mHeaderArea = null;
    target.mHeaderAppSaveImage = null;
    target.mHeaderWebSaveImage = null;
    target.mHeaderText = null;
    target.mMailSettingImage = null;
    target.mWebSettingImage = null;
    target.mHeaderDivider = null;
    target.processDayTextView = null;
    target.jobSearchHistoryListCell = null;
    target.deleteCheckBox = null;
    target.contentHistoryLayout = null;
    target.layoutLocation = null;
    target.contentTextLocation = null;
    target.layoutRoute = null;
    target.contentTextRoute = null;
    target.layoutCategory = null;
    target.contentTextCategory = null;
    target.layoutIndustry = null;
    target.contentTextIndustry = null;
    target.layoutSalary = null;
    target.contentTextSalary = null;
    target.layoutEducation = null;
    target.contentTextEducation = null;
    target.layoutGoodCondition = null;
    target.contentTextGoodCondition = null;
    target.layoutKeyword = null;
    target.contentTextKeyword = null;
    target.listDivider = null;
    target.listDisclosure = null;
    target.listCorner = null;
  }
}
