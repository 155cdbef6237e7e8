/*
 * Copies view references out of an inflated item layout into the fields of a
 * JobSearchConditionGoodConditionViewItem.ItemViewHolder, and later clears them again. The
 * constructor looks up each view by resource ID under the given source view and writes it straight
 * into a holder field, with a class check for most of them. unbind nulls the same fields and drops
 * this binder's own link to the holder. The two calls must come in that order, and unbind may run
 * only once per binder. The holder and this binder share no other state.
 */
package jp.co.solnevan.agent.pdt.android.view.search;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;

import jp.co.solnevan.agent.pdt.android.R;

import butterknife.internal.Utils;

public final class JobSearchConditionGoodConditionViewItem$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in. It stays set from construction until unbind, which uses
   * null here to tell that the bindings were already cleared.
   */
  public JobSearchConditionGoodConditionViewItem.ItemViewHolder target;

  /**
   * source must be the root or an ancestor of the item layout, since every lookup is
   * source.findViewById. An ID absent from that tree makes the lookup return null, and that null
   * is stored in the field rather than rejected.
   */
  public JobSearchConditionGoodConditionViewItem$ItemViewHolder_ViewBinding(
      JobSearchConditionGoodConditionViewItem.ItemViewHolder target, View source) {
    this.target = target;

    // Holds the resource ID being resolved, so the same value feeds both the lookup and the
    // castView call that reports on it.
    int view;
    view = R.id.good_condition_parent_relative;
    // Utils.castView casts the found view to the requested class. If the view exists but has
    // another class, it throws IllegalStateException, and the quoted field description serves only
    // to name the field in that message.
    target.goodSearchParentRelative = Utils.castView(source.findViewById(view), view, "field 'goodSearchParentRelative'", RelativeLayout.class);
    view = R.id.good_toggle;
    target.mGoodSearchToggleButton = Utils.castView(source.findViewById(view), view, "field 'mGoodSearchToggleButton'", ToggleButton.class);
    view = R.id.good_main_title_text;
    target.mGoodSearchTitleTextView = Utils.castView(source.findViewById(view), view, "field 'mGoodSearchTitleTextView'", TextView.class);
    view = R.id.good_condition_select_clear;
    target.clearButton = Utils.castView(source.findViewById(view), view, "field 'clearButton'", ImageButton.class);
    // Assigned straight from findViewById without castView, so no class check is made for this
    // field. The same holds for every other field bound this way below.
    target.mParentBottomDivider = source.findViewById(R.id.good_condition_parent_bottom_divider);
    view = R.id.good_condition_select_detail;
    target.mGoodConditionSelectDetailTextView = Utils.castView(source.findViewById(view), view, "field 'mGoodConditionSelectDetailTextView'", TextView.class);
    view = R.id.title_button;
    // mIncomeDisclosure is resolved from the title_button ID, so a change to that ID in the layout
    // affects this field.
    target.mIncomeDisclosure = Utils.castView(source.findViewById(view), view, "field 'mIncomeDisclosure'", TextView.class);
    view = R.id.good_condition_select_container;
    target.mGoodConditionSelectDetailContainer = Utils.castView(source.findViewById(view), view, "field 'mGoodConditionSelectDetailContainer'", LinearLayout.class);
    view = R.id.good_icon;
    target.mGoodSearchIconImageView = Utils.castView(source.findViewById(view), view, "field 'mGoodSearchIconImageView'", ImageView.class);
    // Another unchecked lookup: whatever view carries this ID is stored as is.
    target.mGoodConditionSelectArea = source.findViewById(R.id.view_jobsearch_condition_good_section_new_area);
    view = R.id.searchTypeOfEmployment_checkBox;
    target.searchTypeOfEmploymentCheckBox = Utils.castView(source.findViewById(view), view, "field 'searchTypeOfEmploymentCheckBox'", CheckBox.class);
    view = R.id.searchHoliday_checkBox;
    target.searchHolidayCheckBox = Utils.castView(source.findViewById(view), view, "field 'searchHolidayCheckBox'", CheckBox.class);
    view = R.id.fiveDayWorkWeek_checkBox;
    target.fiveDayWorkWeekCheckBox = Utils.castView(source.findViewById(view), view, "field 'fiveDayWorkWeekCheckBox'", CheckBox.class);
    view = R.id.lwpDayJoinSoon_checkBox;
    target.lwpDayJoinSoonCheckBox = Utils.castView(source.findViewById(view), view, "field 'lwpDayJoinSoonCheckBox'", CheckBox.class);
    view = R.id.flextime_checkBox;
    target.flextimeCheckBox = Utils.castView(source.findViewById(view), view, "field 'flextimeCheckBox'", CheckBox.class);
    view = R.id.flextimeNoCoreTime_checkBox;
    target.flextimeNoCoreTimeCheckBox = Utils.castView(source.findViewById(view), view, "field 'flextimeNoCoreTimeCheckBox'", CheckBox.class);
    view = R.id.overtimePay_checkBox;
    target.overtimePayCheckBox = Utils.castView(source.findViewById(view), view, "field 'overtimePayCheckBox'", CheckBox.class);
    view = R.id.expNoneSpecif_checkBox;
    target.expNoneSpecifCheckBox = Utils.castView(source.findViewById(view), view, "field 'expNoneSpecifCheckBox'", CheckBox.class);
    view = R.id.industryNoneSpecif_checkBox;
    target.industryNoneSpecifCheckBox = Utils.castView(source.findViewById(view), view, "field 'industryNoneSpecifCheckBox'", CheckBox.class);
    view = R.id.searchNoRelocation_checkBox;
    target.searchNoRelocationCheckBox = Utils.castView(source.findViewById(view), view, "field 'searchNoRelocationCheckBox'", CheckBox.class);
    view = R.id.smokingEnvironment10_checkBox;
    target.smokingEnvironment10CheckBox = Utils.castView(source.findViewById(view), view, "field 'smokingEnvironment10CheckBox'", CheckBox.class);
    view = R.id.smokingEnvironment20_checkBox;
    target.smokingEnvironment20CheckBox = Utils.castView(source.findViewById(view), view, "field 'smokingEnvironment20CheckBox'", CheckBox.class);
    view = R.id.smokingEnvironment30_checkBox;
    target.smokingEnvironment30CheckBox = Utils.castView(source.findViewById(view), view, "field 'smokingEnvironment30CheckBox'", CheckBox.class);
    // Both radio buttons and their group, bound further down, are looked up independently in the
    // same source tree. Nothing in this binder ties them together.
    view = R.id.no_specified_radioButton;
    target.noSpecifiedRadioButton = Utils.castView(source.findViewById(view), view, "field 'noSpecifiedRadioButton'", RadioButton.class);
    view = R.id.specified_radioButton;
    target.specifiedRadioButton = Utils.castView(source.findViewById(view), view, "field 'specifiedRadioButton'", RadioButton.class);
    view = R.id.seekbar;
    target.seekBar = Utils.castView(source.findViewById(view), view, "field 'seekBar'", SeekBar.class);
    // minutesBalloon and the five scaleItem views after it are stored without a class check, so
    // the layout may give them any View class.
    target.minutesBalloon = source.findViewById(R.id.minutes_balloon);
    target.scaleItem1 = source.findViewById(R.id.scale_item1);
    target.scaleItem5 = source.findViewById(R.id.scale_item5);
    target.scaleItem10 = source.findViewById(R.id.scale_item10);
    target.scaleItem15 = source.findViewById(R.id.scale_item15);
    target.scaleItem20 = source.findViewById(R.id.scale_item20);
    // The group is resolved after its buttons, but each lookup searches the whole source tree, so
    // this order has no effect.
    view = R.id.specified_radioGroup;
    target.specifiedRadioGroup = Utils.castView(source.findViewById(view), view, "field 'specifiedRadioGroup'", RadioGroup.class);
    // The remaining check boxes are bound the same checked way. Each lookup is independent, so
    // reordering these statements changes nothing.
    view = R.id.retirementAllowance_checkBox;
    target.retirementAllowanceCheckBox = Utils.castView(source.findViewById(view), view, "field 'retirementAllowanceCheckBox'", CheckBox.class);
    view = R.id.companyHouse_checkBox;
    target.companyHouseCheckBox = Utils.castView(source.findViewById(view), view, "field 'companyHouseCheckBox'", CheckBox.class);
    view = R.id.employeeOnlyParking_checkBox;
    target.employeeOnlyParkingCheckBox = Utils.castView(source.findViewById(view), view, "field 'employeeOnlyParkingCheckBox'", CheckBox.class);
    view = R.id.companyCafeteria_checkBox;
    target.companyCafeteriaCheckBox = Utils.castView(source.findViewById(view), view, "field 'companyCafeteriaCheckBox'", CheckBox.class);
    view = R.id.nursery_checkBox;
    target.nurseryCheckBox = Utils.castView(source.findViewById(view), view, "field 'nurseryCheckBox'", CheckBox.class);
    view = R.id.workFromHome_checkBox;
    target.workFromHomeCheckBox = Utils.castView(source.findViewById(view), view, "field 'workFromHomeCheckBox'", CheckBox.class);
    view = R.id.remoteWork_checkBox;
    target.remoteWorkCheckBox = Utils.castView(source.findViewById(view), view, "field 'remoteWorkCheckBox'", CheckBox.class);
    view = R.id.sideBusinessOk_checkBox;
    target.sideBusinessOkCheckBox = Utils.castView(source.findViewById(view), view, "field 'sideBusinessOkCheckBox'", CheckBox.class);
    view = R.id.timeSaving_checkBox;
    target.timeSavingCheckBox = Utils.castView(source.findViewById(view), view, "field 'timeSavingCheckBox'", CheckBox.class);
    view = R.id.freeClothes_checkBox;
    target.freeClothesCheckBox = Utils.castView(source.findViewById(view), view, "field 'freeClothesCheckBox'", CheckBox.class);
    view = R.id.stockOption_checkBox;
    target.stockOptionCheckBox = Utils.castView(source.findViewById(view), view, "field 'stockOptionCheckBox'", CheckBox.class);
    view = R.id.carCommute_checkBox;
    target.carCommuteCheckBox = Utils.castView(source.findViewById(view), view, "field 'carCommuteCheckBox'", CheckBox.class);
    view = R.id.uturnIturn_checkBox;
    target.uturnIturnCheckBox = Utils.castView(source.findViewById(view), view, "field 'uturnIturnCheckBox'", CheckBox.class);
    view = R.id.qualificationSupport_checkBox;
    target.qualificationSupportCheckBox = Utils.castView(source.findViewById(view), view, "field 'qualificationSupportCheckBox'", CheckBox.class);
    view = R.id.trainingSupport_checkBox;
    target.trainingSupportCheckBox = Utils.castView(source.findViewById(view), view, "field 'trainingSupportCheckBox'", CheckBox.class);
    view = R.id.childcareSupport_checkBox;
    target.childcareSupportCheckBox = Utils.castView(source.findViewById(view), view, "field 'childcareSupportCheckBox'", CheckBox.class);
  }

  /**
   * Releases the holder's view references so the holder no longer keeps the inflated views
   * reachable through these fields.
   */
  @Override
  public final void unbind() {
    JobSearchConditionGoodConditionViewItem.ItemViewHolder target = this.target;
    // A second call finds target already null and throws, so each binder must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder's own reference is dropped first. The nulling below works on the local copy.
    this.target = null;

    // Every field the constructor wrote is reset to null here, in the same order. A field added to
    // one list must also be added to the other, or it will keep its view after unbind.
    target.goodSearchParentRelative = null;
    target.mGoodSearchToggleButton = null;
    target.mGoodSearchTitleTextView = null;
    target.clearButton = null;
    target.mParentBottomDivider = null;
    target.mGoodConditionSelectDetailTextView = null;
    target.mIncomeDisclosure = null;
    target.mGoodConditionSelectDetailContainer = null;
    target.mGoodSearchIconImageView = null;
    target.mGoodConditionSelectArea = null;
    target.searchTypeOfEmploymentCheckBox = null;
    target.searchHolidayCheckBox = null;
    target.fiveDayWorkWeekCheckBox = null;
    target.lwpDayJoinSoonCheckBox = null;
    target.flextimeCheckBox = null;
    target.flextimeNoCoreTimeCheckBox = null;
    target.overtimePayCheckBox = null;
    target.expNoneSpecifCheckBox = null;
    target.industryNoneSpecifCheckBox = null;
    target.searchNoRelocationCheckBox = null;
    target.smokingEnvironment10CheckBox = null;
    target.smokingEnvironment20CheckBox = null;
    target.smokingEnvironment30CheckBox = null;
    target.noSpecifiedRadioButton = null;
    target.specifiedRadioButton = null;
    target.seekBar = null;
    target.minutesBalloon = null;
    target.scaleItem1 = null;
    target.scaleItem5 = null;
    target.scaleItem10 = null;
    target.scaleItem15 = null;
    target.scaleItem20 = null;
    target.specifiedRadioGroup = null;
    target.retirementAllowanceCheckBox = null;
    target.companyHouseCheckBox = null;
    target.employeeOnlyParkingCheckBox = null;
    target.companyCafeteriaCheckBox = null;
    target.nurseryCheckBox = null;
    target.workFromHomeCheckBox = null;
    target.remoteWorkCheckBox = null;
    target.sideBusinessOkCheckBox = null;
    target.timeSavingCheckBox = null;
    target.freeClothesCheckBox = null;
    target.stockOptionCheckBox = null;
    target.carCommuteCheckBox = null;
    target.uturnIturnCheckBox = null;
    target.qualificationSupportCheckBox = null;
    target.trainingSupportCheckBox = null;
    target.childcareSupportCheckBox = null;
  }
}
