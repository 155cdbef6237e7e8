/*
 * Fills the list rows where an applicant edits experience and skill entries, one CodeRequest per
 * row. It can also post a CareerFormHolder event on the default EventBus. Rows are inflated once
 * with the shared remove and sample listeners and then reuse the holder stored in the view's tag.
 * On every bind the row is rewritten from rowTree.code2: title, detail, and a half-width character
 * count for the detail, with length filters of 31 and 400 characters. Watchers and tags carry the
 * row's position or item, so the shared listeners can find which entry was touched.
 */
package jp.co.solnevan.agent.pdt.android.view.career;

import android.content.res.Resources;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;

import app.career.ui.CodeLabel;
import app.career.ui.ItemListAdapter;
import app.contracts.ResumeInfo;
import app.dto.CodeRequest;
import app.text3.LimitLengthFilter;
import app.text3.TextFormatUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;

import app.text.TextFormatter;

import jp.co.solnevan.agent.pdt.android.R;
import jp.co.solnevan.agent.pdt.android.fragment.career.CareerFormHolder;
import jp.co.solnevan.agent.pdt.android.fragment.career.WorkCareerSheetFragment;

/** 具体的な職務経歴書内の特技スキルのアダプター */
public final class JobHistorySkillArrayAdapter extends ItemListAdapter<CodeRequest> {

    public final LayoutInflater inflater;

    /**
     * Resources are fetched once here because getView reads the hint string on every bind.
     */
    public final Resources resources;

    public final View.OnClickListener removeClickListener;

    public final View.OnClickListener sampleClickListener;

    public JobHistorySkillArrayAdapter(FragmentActivity activity, WorkCareerSheetFragment.ItemClickListener clickListener, WorkCareerSheetFragment.SampleClickListener sampleClickListener) {
        super(activity);
        inflater = LayoutInflater.from(activity);
        resources = getContext().getResources();
        this.removeClickListener = clickListener;
        this.sampleClickListener = sampleClickListener;
    }

    /**
     * Posts a newly constructed CareerFormHolder on the default EventBus. Any subscriber
     * registered for that type receives it.
     */
    public final void postWorkCareerEvent() {
        EventBus.getDefault().post(new CareerFormHolder());
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        JobHistorySkillViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_work_career_skill_layout, parent, false);
            holder = new JobHistorySkillViewHolder();
            ButterKnife.bind(holder, convertView);
            holder.mSkillRemoveButton.setOnClickListener(removeClickListener);
            holder.mSkillSampleRelative.setOnClickListener(sampleClickListener);
            convertView.setTag(holder);
        } else {
            holder = (JobHistorySkillViewHolder) convertView.getTag();
        }
        final CodeRequest rowTree = getItem(position);
        if (rowTree != null) {
            // The hint is passed through TextFormatter.fromHtml, so the string resource can carry
            // HTML markup.
            holder.mSkillTitleEdit.setHint(TextFormatter.fromHtml(resources.getString(R.string.label_work_career_sheet_skill_name_hint), 63));
            final WorkCareerSheetFragment.FocusChangeListener focusChangeListener = new WorkCareerSheetFragment.FocusChangeListener();
            holder.mSkillDetailEdit.setOnFocusChangeListener(focusChangeListener);
            // code2 is dereferenced without a check, so every item that reaches this point must
            // carry a non-null ExperienceSkill, or binding throws NullPointerException.
            final ResumeInfo.ExperienceSkill experienceSkill = rowTree.code2;
            if (experienceSkill.experienceAndSkillTitle != null) {
                holder.mSkillTitleEdit.setText(experienceSkill.experienceAndSkillTitle);
            } else {
                holder.mSkillTitleEdit.setText("");
            }
            // The counter is set in both branches, so a recycled row never shows the previous
            // entry's count. In the empty case the count is computed from the null detail value.
            if (experienceSkill.experienceAndSkillDetail != null) {
                holder.mSkillDetailEdit.setText(experienceSkill.experienceAndSkillDetail);
                String strCount = TextFormatUtils.getHalfWidthCount(experienceSkill.experienceAndSkillDetail);
                holder.mSkillCounterText.setText(strCount);
            } else {
                holder.mSkillDetailEdit.setText("");
                String strCount = TextFormatUtils.getHalfWidthCount(experienceSkill.experienceAndSkillDetail);
                holder.mSkillCounterText.setText(strCount);
            }

            // Titles are cut at 31 characters and details at 400. Each filter's over-length
            // message is built with the same number as its limit.
            InputFilter inputFilter1 = new LimitLengthFilter(getContext().getResources().getString(R.string.work_career_dialog_validation_error),
                                                             getContext().getResources().getString(R.string.work_career_dialog_length_over, 31), 31);
            InputFilter[] inputFilters = {inputFilter1};
            holder.mSkillTitleEdit.setFilters(inputFilters);
            InputFilter inputFiltersInput = new LimitLengthFilter(getContext().getResources().getString(R.string.work_career_dialog_validation_error),
                                                             getContext().getResources().getString(R.string.work_career_dialog_length_over, 400), 400);
            InputFilter[] inputFiltersEdit = {inputFiltersInput};
            holder.mSkillDetailEdit.setFilters(inputFiltersEdit);

            // The title watcher gets only the position, while the detail watcher also gets the
            // holder, which gives it this row's views.
            holder.mSkillTitleEdit.addTextChangedListener(new JobHistorySkillWatcher(this, position));

            holder.mSkillDetailEdit.addTextChangedListener(new JobHistorySkillCounterWatcher(this, position, holder));
            // The remove button is tagged with the item but the sample area with the position as
            // an Integer, so the two shared listeners read different tag types.
            holder.mSkillRemoveButton.setTag(rowTree);
            holder.mSkillSampleRelative.setTag(position);

            holder.mSkillDetailEdit.setOnFocusChangeListener(new WorkCareerSheetFragment.FocusChangeListener());
            // The scroll parent's tag is a CodeLabel that pairs the position with a fixed code
            // string, for any code that reads the tag from that view.
            holder.mSkillParent.setTag(new CodeLabel(position, "10"));
        }
        return convertView;
    }

    public class JobHistorySkillViewHolder {

        @BindView(R.id.under_layer_skill_remove_button)
        public ImageButton mSkillRemoveButton;

        @BindView(R.id.under_layer_skill_title_edit)
        public EditText mSkillTitleEdit;

        @BindView(R.id.under_layer_skill_detail_edit)
        public EditText mSkillDetailEdit;

        @BindView(R.id.under_layer_skill_sample_relative)
        public RelativeLayout mSkillSampleRelative;

        @BindView(R.id.under_layer_skill_counter_text)
        public TextView mSkillCounterText;

        @BindView(R.id.work_career_skill_edit_parent)
        public NestedScrollView mSkillParent;

    }

}
