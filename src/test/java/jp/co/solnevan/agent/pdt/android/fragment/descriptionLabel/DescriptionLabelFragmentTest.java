package jp.co.solnevan.agent.pdt.android.fragment.descriptionLabel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import jp.co.solnevan.agent.pdt.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Job 8: the label explanation screen binds its views and lists what each label means; views are let go with the view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DescriptionLabelFragmentTest {

    @Test
    public void showsWhatEachLabelMeans() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        DescriptionLabelFragment fragment = new DescriptionLabelFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        assertEquals(activity.getString(R.string.description_label_list_header), fragment.descriptionLabelListHeader.getText().toString());
        assertEquals(1, fragment.descriptionLabelList.getChildCount());
        TextView red = fragment.descriptionLabelList.findViewById(R.id.red_label_text);
        TextView commit = fragment.descriptionLabelList.findViewById(R.id.main_label_interviewCommit_text);
        assertEquals(activity.getString(R.string.description_label_red), red.getText().toString());
        assertEquals(activity.getString(R.string.label_joboffer_list_interview_commit), commit.getText().toString());

        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        assertNull(fragment.descriptionLabelList);
    }
}
