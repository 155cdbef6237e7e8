/*
 * Binding for a search condition settings layout, with one row per condition, a mail setting
 * switch, and negative and positive buttons, all passed in already resolved. The constructor
 * forwards its twenty-three views to the base class in the order it receives them. No data is
 * observed, so dirtyFlags only tracks a full invalidation: invalidateAll sets it to 1 and
 * executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import jp.co.solnevan.agent.pdt.android.R;

public final class SearchConditionSettingBinding extends ContentBinding {
  public static final SparseIntArray viewIdMap;

  /**
   * This starts at 0 because the constructor does not invalidate, so nothing is pending until
   * invalidateAll runs.
   */
  public long dirtyFlags;

  public SearchConditionSettingBinding(Object bindingComponent, View root,
      TextView contentTextKeyword, TextView contentTextLocation, TextView contentTextRoute,
      TextView contentTextEducation, TextView contentTextCategory, TextView contentTextIndustry,
      TextView contentTextSalary, TextView contentTextGoodcondition, View horizontalLine,
      LinearLayout layoutSearchConditionHistory, LinearLayout layoutKeyword,
      LinearLayout layoutLocation, LinearLayout layoutRoute, LinearLayout layoutCategory,
      LinearLayout layoutIndustry, LinearLayout layoutSalary, LinearLayout layoutEducation,
      SwitchCompat mailSettingSwitch, ConstraintLayout rootConstraintLayout, Button negativeButton,
      Button positiveButton, ScrollView scrollView2, View view2) {
    // Parameter order follows the base class, not viewIdMap: education is the fourth content text
    // here, but its row takes slots 23 to 25.
    super(bindingComponent, root, contentTextKeyword, contentTextLocation, contentTextRoute, contentTextEducation, contentTextCategory, contentTextIndustry, contentTextSalary, contentTextGoodcondition, horizontalLine, layoutSearchConditionHistory, layoutKeyword, layoutLocation, layoutRoute, layoutCategory, layoutIndustry, layoutSalary, layoutEducation, mailSettingSwitch, rootConstraintLayout, negativeButton, positiveButton, scrollView2, view2);

  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }
  static {
    // Each condition takes three slots (layout, title, content) starting at 5 + 3k for k = 0 to 7.
    // Keyword is 5 to 7, category with k = 3 is 14 to 16, and good condition is 26 to 28. The
    // title views, linearLayout2 and layout_good_condition have slots but no constructor
    // parameter.
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.linearLayout2, 1);
    viewIdMap.put(R.id.mail_setting_switch, 2);
    viewIdMap.put(R.id.scrollView2, 3);
    viewIdMap.put(R.id.layout_content_history, 4);
    viewIdMap.put(R.id.layout_keyword, 5);
    viewIdMap.put(R.id.title_text_keyword, 6);
    viewIdMap.put(R.id.content_text_keyword, 7);
    viewIdMap.put(R.id.layout_location, 8);
    viewIdMap.put(R.id.title_text_location, 9);
    viewIdMap.put(R.id.content_text_location, 10);
    viewIdMap.put(R.id.layout_route, 11);
    viewIdMap.put(R.id.title_text_route, 12);
    viewIdMap.put(R.id.content_text_route, 13);
    viewIdMap.put(R.id.layout_category, 14);
    viewIdMap.put(R.id.title_text_category, 15);
    viewIdMap.put(R.id.content_text_category, 16);
    viewIdMap.put(R.id.layout_industry, 17);
    viewIdMap.put(R.id.title_text_industry, 18);
    viewIdMap.put(R.id.content_text_industry, 19);
    viewIdMap.put(R.id.layout_salary, 20);
    viewIdMap.put(R.id.title_text_salary, 21);
    viewIdMap.put(R.id.content_text_salary, 22);
    viewIdMap.put(R.id.layout_education, 23);
    viewIdMap.put(R.id.title_text_education, 24);
    viewIdMap.put(R.id.content_text_education, 25);
    viewIdMap.put(R.id.layout_good_condition, 26);
    viewIdMap.put(R.id.title_text_good_condition, 27);
    viewIdMap.put(R.id.content_text_good_condition, 28);
    // Slots 29 to 32 cover view2, then the negative button, the horizontal line and the positive
    // button in that order.
    viewIdMap.put(R.id.view2, 29);
    viewIdMap.put(R.id.negative_button, 30);
    viewIdMap.put(R.id.horizontal_line, 31);
    viewIdMap.put(R.id.positive_button, 32);
  }

  @Override
  public final boolean W0(int localFieldId, int fieldId, Object object) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
        dirtyFlags = 0L;
    }
  }
}
