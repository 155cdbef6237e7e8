/*
 * Binds the six views of one skill row to its view holder and releases them again: the remove
 * button, the title and detail fields, the sample area, the character counter and the enclosing
 * NestedScrollView. Each view is looked up by id under the root passed to the constructor and cast
 * to the type of its field. Butterknife throws if a view is missing or has another type, and the
 * field name appears in the message.
 */
package jp.co.solnevan.agent.pdt.android.view.career;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import jp.co.solnevan.agent.pdt.android.R;

import butterknife.internal.Utils;

public class JobHistorySkillArrayAdapter$JobHistorySkillViewHolder_ViewBinding implements Unbinder {
    public JobHistorySkillArrayAdapter.JobHistorySkillViewHolder target;

    public JobHistorySkillArrayAdapter$JobHistorySkillViewHolder_ViewBinding(JobHistorySkillArrayAdapter.JobHistorySkillViewHolder target, View source) {
        this.target = target;

        target.mSkillRemoveButton = Utils.castView(Utils.findRequiredView(source, R.id.under_layer_skill_remove_button, "field 'mSkillRemoveButton'"), R.id.under_layer_skill_remove_button, "field 'mSkillRemoveButton'", ImageButton.class);
        target.mSkillTitleEdit = Utils.castView(Utils.findRequiredView(source, R.id.under_layer_skill_title_edit, "field 'mSkillTitleEdit'"), R.id.under_layer_skill_title_edit, "field 'mSkillTitleEdit'", EditText.class);
        target.mSkillDetailEdit = Utils.castView(Utils.findRequiredView(source, R.id.under_layer_skill_detail_edit, "field 'mSkillDetailEdit'"), R.id.under_layer_skill_detail_edit, "field 'mSkillDetailEdit'", EditText.class);
        target.mSkillSampleRelative = Utils.castView(Utils.findRequiredView(source, R.id.under_layer_skill_sample_relative, "field 'mSkillSampleRelative'"), R.id.under_layer_skill_sample_relative, "field 'mSkillSampleRelative'", RelativeLayout.class);
        target.mSkillCounterText = Utils.castView(Utils.findRequiredView(source, R.id.under_layer_skill_counter_text, "field 'mSkillCounterText'"), R.id.under_layer_skill_counter_text, "field 'mSkillCounterText'", TextView.class);
        // The parent scroll view uses an id named differently from the other five, but it is still
        // required in the row layout.
        target.mSkillParent = Utils.castView(Utils.findRequiredView(source, R.id.work_career_skill_edit_parent, "field 'mSkillParent'"), R.id.work_career_skill_edit_parent, "field 'mSkillParent'", NestedScrollView.class);
    }

    @Override
    public final void unbind() {
        // Clearing the field before the views are nulled makes unbind single-use, so a second call
        // throws IllegalStateException. Afterwards every view field of the holder is null, and
        // code that still holds the holder must not touch its views.
        JobHistorySkillArrayAdapter.JobHistorySkillViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSkillRemoveButton = null;
        target.mSkillTitleEdit = null;
        target.mSkillDetailEdit = null;
        target.mSkillSampleRelative = null;
        target.mSkillCounterText = null;
        target.mSkillParent = null;
    }
}
