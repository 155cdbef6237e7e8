/*
 * Drives the rows of a job-history list, where each item is a FormRequest whose form holds one job
 * history. getView shows the company name and working term, checks the item against the entry
 * rules, and marks an incomplete row with a mark and a tinted background. Clicks on the remove
 * button and on the row container go to the two listeners passed in, with the row's item stored as
 * each view's tag. updateItem copies edited values into an existing item, then posts a refresh
 * through the base adapter and a CareerFormHolder event on the default EventBus. getView also
 * rewrites the stored periods and dates of the item it shows.
 */
package jp.co.solnevan.agent.pdt.android.view.career;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.contracts.ResumeInfo;

import app.dto.FormRequest;
import app.career.ui.ItemListAdapter;
import androidx.core.content.ContextCompat;
import org.greenrobot.eventbus.EventBus;
import app.net.StringUtils;
import app.text3.TextFormatUtils;

import jp.co.solnevan.agent.pdt.android.R;
import jp.co.solnevan.agent.pdt.android.fragment.career.CareerFormHolder;
import jp.co.solnevan.agent.pdt.android.fragment.career.WorkCareerSheetFragment;

/**
 * 下層画面(職務経歴) ADAPTER.
 */
public final class JobHistoryExperienceArrayAdapter extends ItemListAdapter<FormRequest> {

    /**
     * Built once from the activity and reused for every newly inflated row.
     */
    public final LayoutInflater inflater;
    public final Resources resources;
    /**
     * The argument is a WorkCareerSheetFragment.ItemClickListener stored as a
     * View.OnClickListener, so that type has to be one. One instance serves the remove button of
     * every row.
     */
    public final View.OnClickListener removeClickListener;
    public final View.OnClickListener containerClickListener;

    /**
     * Constructor.
     */
    public JobHistoryExperienceArrayAdapter(FragmentActivity activity, WorkCareerSheetFragment.ItemClickListener
            listener, View.OnClickListener listener1) {
        super(activity);
        this.inflater = LayoutInflater.from(activity);
        this.resources = getContext().getResources();
        this.removeClickListener = listener;
        this.containerClickListener = listener1;
    }

    /**
     * Copies the given values into the item at the given index.
     */
    public final void updateItem(FormRequest val, int index, boolean notifyChange) {
        // An index with no item ends the call with no copy, no notify and no events.
        FormRequest _val = getItem(index);
        if (_val == null)
            return;
        _val.form.companyName = val.form.companyName;
        _val.form.workingTermStartPeriod = val.form.workingTermStartPeriod;
        _val.form.workingTermEndPeriod = val.form.workingTermEndPeriod;
        _val.form.currentJobFlag = val.form.currentJobFlag;
        _val.form.businessContent = val.form.businessContent;
        // This assigns the list reference itself, so both items share one list afterwards and
        // edits to its entries show up in both.
        _val.form.jobHistoryDescrList = val.form.jobHistoryDescrList;
        // notifyDataSetChanged runs only on request, but the refresh and the CareerFormHolder
        // event are posted on every update that finds its item.
        if (notifyChange) {
            this.notifyDataSetChanged();
        }
        this.postRefreshEvent();
        EventBus.getDefault().post(new CareerFormHolder());
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        JobHistoryExperienceViewHolder viewHolder;

        // Only a freshly inflated row gets a new holder and listeners. A recycled convertView
        // already carries its holder as its tag, so listeners are not attached twice.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_work_career_history_layout,
                    parent, false);
            viewHolder = new JobHistoryExperienceViewHolder();
            ButterKnife.bind(viewHolder, convertView);
            viewHolder.mRemoveButton.setOnClickListener(removeClickListener);
            viewHolder.mRelativeContainer.setOnClickListener(containerClickListener);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (JobHistoryExperienceViewHolder) convertView.getTag();
        }
        FormRequest mJobHistory = getItem(position);
        if (mJobHistory == null)
            return convertView;
        // The color is reset to black on every bind because a recycled row may still show red from
        // an item that failed this check.
        viewHolder.mCropNameText.setTextColor(ContextCompat.getColor(this.getContext(), R.color.font_black));
        ResumeInfo.JobHistory form = mJobHistory.form;
        // Any failed check below sets this flag and nothing clears it within the call, so one
        // failure marks the whole row.
        boolean hasValidationError = false;
        if (StringUtils.hasText(form.companyName)) {
            viewHolder.mCropNameText.setText(form.companyName);
        } else {
            hasValidationError = true;
            viewHolder.mCropNameText.setText(this.resources.getString(R.string.label_work_career_sjeet_detail_error_message_corp));
            viewHolder.mCropNameText.setTextColor(ContextCompat.getColor(this.getContext(), R.color.font_red));
        }
        viewHolder.mFromToText.setTextColor(ContextCompat.getColor(this.getContext(), R.color.font_black));
        // These lines write the converted values back into the item. Showing a row therefore also
        // rewrites its stored periods and sets startDate and endDate from them.
        form.workingTermStartPeriod = TextFormatUtils.slashToYearMonth(this.getContext(), form.workingTermStartPeriod);
        form.workingTermEndPeriod = TextFormatUtils.slashToYearMonth(this.getContext(), form.workingTermEndPeriod);
        mJobHistory.startDate = TextFormatUtils.toSlashDate(this.getContext(), form.workingTermStartPeriod);
        mJobHistory.endDate = TextFormatUtils.toSlashDate(this.getContext(), form.workingTermEndPeriod);

        // A current job ("1") needs only a start period and shows start, the wave string and the
        // current label, whatever the end holds. Otherwise both periods are needed and are shown
        // as start, wave string, end; anything else is an error.
        if (StringUtils.hasText(form.workingTermStartPeriod) && StringUtils.isEqual(form.currentJobFlag, "1")) {
            viewHolder.mFromToText.setText((form.workingTermStartPeriod + resources.getString(R.string.wave) + (resources.getString(R.string.label_work_career_sheet_current))));
        } else if (StringUtils.hasText(form.workingTermStartPeriod) && StringUtils.hasText(form.workingTermEndPeriod)) {
            viewHolder.mFromToText.setText((form.workingTermStartPeriod + resources.getString(R.string.wave) + (form.workingTermEndPeriod)));
        } else {
            hasValidationError = true;
            viewHolder.mFromToText.setText(resources.getString(R.string.label_work_career_sheet_detail_error_message_term));
            viewHolder.mFromToText.setTextColor(ContextCompat.getColor(this.getContext(), R.color.font_red));
            // In the error case a null currentJobFlag is also stored back as "0".
            if (form.currentJobFlag == null)
                form.currentJobFlag = "0";
        }

        //validation rules
        if (StringUtils.isEqual(mJobHistory.value, "3") && StringUtils.isEmpty(form.businessContent)) {
            // An item whose value is "3" must carry a business content; an empty one counts as not
            // entered.
            hasValidationError = true;
        }
        if (StringUtils.isEqual(mJobHistory.value, "2") && form.jobHistoryDescrList != null) {
            // For value "2", every entry needs an envTool. With three entries of which two have
            // one, sum is 2, not 3, so the row is flagged; an empty list gives sum 0 and is
            // flagged too.
            int sum = 0;
            for (ResumeInfo.SalesExperience salesExperience : form.jobHistoryDescrList) {
                if (StringUtils.hasText(salesExperience.envTool)) {
                    sum++;
                }
            }
            if (sum == 0 || sum != form.jobHistoryDescrList.size()) {
                hasValidationError = true;
            }
        }
        //職務経歴
        if (form.jobHistoryDescrList != null) {
            // Every entry needs a start period and a work text, plus an end period unless its
            // currentPostFlag is "1"; a single incomplete entry flags the row. An empty list
            // passes this loop.
            for (ResumeInfo.SalesExperience salesExperience : form.jobHistoryDescrList) {
                if (StringUtils.isEmpty(salesExperience.repTermStartPeriod) //入力
                        || (!StringUtils.isEqual(salesExperience.currentPostFlag, "1") && StringUtils.isEmpty(salesExperience.repTermEndPeriod)) //入力
                        || (StringUtils.isEmpty(salesExperience.repWork))) { //入力
                    hasValidationError = true;
                }
            }
        } else {
            // a missing list counts as not entered
            hasValidationError = true;
        }
        // Both branches set the mark and both backgrounds, so a recycled row never keeps the tint
        // or mark of the item it showed before.
        if (hasValidationError) {
            viewHolder.mUnEnteredImage.setVisibility(View.VISIBLE);
            viewHolder.mRemoveButton.setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.background_work_career_unentered));
            viewHolder.mRelativeContainer.setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.background_work_career_unentered));
        } else {
            viewHolder.mUnEnteredImage.setVisibility(View.GONE);
            viewHolder.mRemoveButton.setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.base_white));
            viewHolder.mRelativeContainer.setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.base_white));
        }
        // Storing the item as the tag lets the shared listeners get the clicked row's FormRequest
        // from the view. It is reset on every bind because rows are reused.
        viewHolder.mRemoveButton.setTag(mJobHistory);
        viewHolder.mRelativeContainer.setTag(mJobHistory);
        return convertView;
    }

    /**
     * An inner (non-static) holder whose fields are filled by its ViewBinding class during
     * ButterKnife.bind.
     */
    public class JobHistoryExperienceViewHolder {
        @BindView(R.id.under_layer_experience_remove_button)
        public ImageButton mRemoveButton;
        @BindView(R.id.under_layer_experience_relative_container)
        public RelativeLayout mRelativeContainer;
        @BindView(R.id.under_layer_experience_corp_name)
        public TextView mCropNameText;
        @BindView(R.id.under_layer_experience_from_to)
        public TextView mFromToText;
        @BindView(R.id.under_layer_experience_unentered)
        public ImageView mUnEnteredImage;
    }
}
