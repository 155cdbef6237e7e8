/*
 * Binds the four views of one sample-detail cell to its view holder and releases them again: the
 * clickable container, the radio button, and the title and content texts. The constructor finds
 * each required view by id under the given root and casts it. Butterknife throws and names the
 * field if a view is missing or has the wrong type.
 */
package jp.co.solnevan.agent.pdt.android.view.career;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import jp.co.solnevan.agent.pdt.android.R;

import butterknife.internal.Utils;

public class WorkCareerSampleChildListAdapter$WorkCareerSampleChildViewHolder_ViewBinding implements Unbinder {
    public WorkCareerSampleChildListAdapter.WorkCareerSampleChildViewHolder target;

    public WorkCareerSampleChildListAdapter$WorkCareerSampleChildViewHolder_ViewBinding(WorkCareerSampleChildListAdapter.WorkCareerSampleChildViewHolder target, View source) {
        this.target = target;

        // The holder's field is assigned directly, so it must stay accessible from this class and
        // keep exactly this name.
        target.mDetailContaier = Utils.castView(Utils.findRequiredView(source, R.id.work_career_samaple_detail_container, "field 'mDetailContaier'"), R.id.work_career_samaple_detail_container, "field 'mDetailContaier'", RelativeLayout.class);
        target.mSampleRadiobutton = Utils.castView(Utils.findRequiredView(source, R.id.work_career_sample_detail_radio, "field 'mSampleRadiobutton'"), R.id.work_career_sample_detail_radio, "field 'mSampleRadiobutton'", RadioButton.class);
        target.mSampleDetailTitleText = Utils.castView(Utils.findRequiredView(source, R.id.work_career_sample_detail_title_text, "field 'mSampleDetailTitleText'"), R.id.work_career_sample_detail_title_text, "field 'mSampleDetailTitleText'", TextView.class);
        target.mSampleDetailContentText = Utils.castView(Utils.findRequiredView(source, R.id.work_career_sample_detail_content_text, "field 'mSampleDetailContentText'"), R.id.work_career_sample_detail_content_text, "field 'mSampleDetailContentText'", TextView.class);
    }

    @Override
    public final void unbind() {
        // Clearing the stored target first makes a second unbind throw IllegalStateException.
        // Afterwards all four view fields are null.
        WorkCareerSampleChildListAdapter.WorkCareerSampleChildViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDetailContaier = null;
        target.mSampleRadiobutton = null;
        target.mSampleDetailTitleText = null;
        target.mSampleDetailContentText = null;
    }
}
