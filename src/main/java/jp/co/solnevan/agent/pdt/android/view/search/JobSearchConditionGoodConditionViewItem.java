/*
 * Holds the row views of the good-condition search section together with the set of checkbox ids
 * the user has ticked. A CheckedChangeListener, once attached to checkboxes, adds a box's view id
 * to checkedIds when the box becomes checked and removes it when the box is cleared. The set
 * therefore tracks only boxes that report through such a listener. The holder has no logic of its
 * own, and its fields stay null until something assigns them.
 */
package jp.co.solnevan.agent.pdt.android.view.search;

import android.view.View;
import android.widget.CompoundButton;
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

import java.util.HashSet;
import java.util.Set;

/**
 * 仕事検索条件の「いい条件」の項目. 行のビューは ItemViewHolder が持ち (ButterKnife の binding が入れる),
 * チェックされているいい条件は checkedIds (チェックボックスのビュー id) に記録する.
 */
public class JobSearchConditionGoodConditionViewItem {

    /** チェックされているいい条件のチェックボックスの id */
    public final Set<Integer> checkedIds = new HashSet<>();

    /** いい条件の行のビュー */
    public static class ItemViewHolder {
        public RelativeLayout goodSearchParentRelative;
        public ToggleButton mGoodSearchToggleButton;
        public TextView mGoodSearchTitleTextView;
        public ImageButton clearButton;
        public View mParentBottomDivider;
        public TextView mGoodConditionSelectDetailTextView;
        public TextView mIncomeDisclosure;
        public LinearLayout mGoodConditionSelectDetailContainer;
        public ImageView mGoodSearchIconImageView;
        public View mGoodConditionSelectArea;
        /**
         * Each of these checkboxes is told apart in checkedIds only by its view id, so two boxes
         * that share an id would share one entry.
         */
        public CheckBox searchTypeOfEmploymentCheckBox;
        public CheckBox searchHolidayCheckBox;
        public CheckBox fiveDayWorkWeekCheckBox;
        public CheckBox lwpDayJoinSoonCheckBox;
        public CheckBox flextimeCheckBox;
        public CheckBox flextimeNoCoreTimeCheckBox;
        public CheckBox overtimePayCheckBox;
        public CheckBox expNoneSpecifCheckBox;
        public CheckBox industryNoneSpecifCheckBox;
        public CheckBox searchNoRelocationCheckBox;
        public CheckBox smokingEnvironment10CheckBox;
        public CheckBox smokingEnvironment20CheckBox;
        public CheckBox smokingEnvironment30CheckBox;
        public RadioButton noSpecifiedRadioButton;
        public RadioButton specifiedRadioButton;
        public SeekBar seekBar;
        public View minutesBalloon;
        public View scaleItem1;
        public View scaleItem5;
        public View scaleItem10;
        public View scaleItem15;
        public View scaleItem20;
        public RadioGroup specifiedRadioGroup;
        public CheckBox retirementAllowanceCheckBox;
        public CheckBox companyHouseCheckBox;
        public CheckBox employeeOnlyParkingCheckBox;
        public CheckBox companyCafeteriaCheckBox;
        public CheckBox nurseryCheckBox;
        public CheckBox workFromHomeCheckBox;
        public CheckBox remoteWorkCheckBox;
        public CheckBox sideBusinessOkCheckBox;
        public CheckBox timeSavingCheckBox;
        public CheckBox freeClothesCheckBox;
        public CheckBox stockOptionCheckBox;
        public CheckBox carCommuteCheckBox;
        public CheckBox uturnIturnCheckBox;
        public CheckBox qualificationSupportCheckBox;
        public CheckBox trainingSupportCheckBox;
        public CheckBox childcareSupportCheckBox;
    }

    /** チェックボックスの切り替えを checkedIds に記録する. */
    public class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        /**
         * This is an inner class, not a static one, so every listener writes into the checkedIds
         * of the item instance that created it. One listener can serve all the boxes.
         */
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                // A HashSet ignores a repeated add, so a second checked event for the same box
                // changes nothing.
                checkedIds.add(buttonView.getId());
            } else {
                // Removing an id that is not present does nothing, so an uncheck with no earlier
                // check is harmless.
                checkedIds.remove(buttonView.getId());
            }
        }
    }
}
