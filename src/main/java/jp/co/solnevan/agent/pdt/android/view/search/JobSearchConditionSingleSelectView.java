/*
 * Wraps an inflated layout in a FrameLayout and exposes its radio button so the whole view acts as
 * a Checkable. isChecked and setChecked forward to that button, while toggle does nothing, so the
 * state changes only through setChecked.
 */
package jp.co.solnevan.agent.pdt.android.view.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import jp.co.solnevan.agent.pdt.android.R;

/**
 * ラジオボタンを含む単一項目選択Viewクラス.
 */
public class JobSearchConditionSingleSelectView extends FrameLayout implements Checkable {

    public final RadioButton radioButton;

    public JobSearchConditionSingleSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with a null root and then adding the result makes the inflated tree a child of
        // this FrameLayout. Only after that can findViewById reach the radio button.
        addView(View.inflate(getContext(), R.layout.view_jobsearch_condition_single_select_item, null));
        radioButton = findViewById(R.id.radio_button);
    }

    public JobSearchConditionSingleSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addView(View.inflate(getContext(), R.layout.view_jobsearch_condition_single_select_item, null));
        radioButton = findViewById(R.id.radio_button);
    }

    @Override
    public final boolean isChecked() {
        return radioButton.isChecked();
    }

    @Override
    public final void toggle() {
        // Nop.
    }

    @Override
    public void setChecked(boolean checked) {
        radioButton.setChecked(checked);
    }
}
