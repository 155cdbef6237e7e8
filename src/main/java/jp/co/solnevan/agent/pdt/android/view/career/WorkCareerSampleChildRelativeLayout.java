/*
 * A RelativeLayout that acts as Checkable by passing setChecked and isChecked on to the
 * RadioButton it finds among its children after inflation. toggle does nothing.
 */
package jp.co.solnevan.agent.pdt.android.view.career;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import jp.co.solnevan.agent.pdt.android.R;

public class WorkCareerSampleChildRelativeLayout extends RelativeLayout implements Checkable {

    public RadioButton radioButton;

    public WorkCareerSampleChildRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WorkCareerSampleChildRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setChecked(boolean checked) {
        radioButton.setChecked(checked);
    }

    @Override
    public final boolean isChecked() {
        return radioButton.isChecked();
    }

    @Override
    public final void toggle() {}

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        // Until this runs, or if the layout has no view with this id, radioButton is null, and
        // setChecked or isChecked throws NullPointerException.
        radioButton = findViewById(R.id.work_career_sample_detail_radio);
    }
}
