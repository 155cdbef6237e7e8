/*
 * Fills the list rows that edit an applicant's qualifications, one TypeRequest per row. Rows are
 * recycled: a new row is inflated and bound once, the shared remove and year-month click listeners
 * are attached, and the holder is kept in the view's tag. Every call then rewrites the row from
 * its item and limits the name to 250 characters. It also attaches a
 * JobHistoryQualificationWatcher for that item and tags the clickable views with the item, so the
 * shared listeners can tell which row was tapped.
 */
package jp.co.solnevan.agent.pdt.android.view.career;

import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.career.ui.ItemListAdapter;
import app.contracts.ResumeInfo;
import app.dto.TypeRequest;
import app.text3.LimitLengthFilter;
import app.text3.TextFormatUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import jp.co.solnevan.agent.pdt.android.R;
import jp.co.solnevan.agent.pdt.android.fragment.career.WorkCareerSheetFragment;

/** 具体的な職務経歴書内の資格・免許のアダプター */
public final class JobHistoryQualificationArrayAdapter extends ItemListAdapter<TypeRequest> {

    public final LayoutInflater inflater;

    public final View.OnClickListener removeClickListener;

    public final View.OnClickListener yearMonthClickListener;

    /**
     * The remove listener is stored as a plain View.OnClickListener, so the fragment's
     * ItemClickListener type has to implement that interface.
     */
    public JobHistoryQualificationArrayAdapter(FragmentActivity activity, WorkCareerSheetFragment.ItemClickListener clickListener, View.OnClickListener yearMonthClickListener) {
        super(activity);
        inflater = LayoutInflater.from(activity);
        this.removeClickListener = clickListener;
        this.yearMonthClickListener = yearMonthClickListener;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        JobHistoryQualificationViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_work_career_qualification_layout, parent, false);
            holder = new JobHistoryQualificationViewHolder();
            ButterKnife.bind(holder, convertView);
            // Listeners are attached only when a row is inflated. All rows share them, and each
            // listener finds its row through the tags set further down.
            holder.mQualificationRemoveButton.setOnClickListener(removeClickListener);
            holder.mQualificationYMText.setOnClickListener(yearMonthClickListener);
            convertView.setTag(holder);
        } else {
            holder = (JobHistoryQualificationViewHolder) convertView.getTag();
        }
        final TypeRequest rowTree = getItem(position);
        // When getItem returns null, none of the row's views are rewritten, so a recycled view
        // keeps what it showed before.
        if (rowTree != null) {
            final ResumeInfo.Qualification qualification = rowTree.type;
            // A missing qualification or a missing name shows an empty field instead of the
            // recycled row's old text.
            if (qualification != null && qualification.qualificationName != null) {
                holder.mQualificationNameEdit.setText(qualification.qualificationName);
            } else {
                holder.mQualificationNameEdit.setText("");
            }
            if (qualification != null && qualification.acquisitionPeriod != null) {
                // The period is converted by slashToYearMonth and written back into the model
                // before it is shown, so after each bind the item itself holds the converted form.
                qualification.acquisitionPeriod = TextFormatUtils.slashToYearMonth(getContext(), qualification.acquisitionPeriod);
                holder.mQualificationYMText.setText(qualification.acquisitionPeriod);
            } else {
                holder.mQualificationYMText.setText("");
            }
            // The maximum length and the number in its over-length message are both 250. The
            // filter is built anew on every bind.
            InputFilter inputFilter1 = new LimitLengthFilter(getContext().getResources().getString(R.string.work_career_dialog_validation_error),
                                                             getContext().getResources().getString(R.string.work_career_dialog_length_over, 250), 250);
            InputFilter[] inputFilters = {inputFilter1};
            holder.mQualificationNameEdit.setFilters(inputFilters);
            holder.mQualificationNameEdit.addTextChangedListener(new JobHistoryQualificationWatcher(this, rowTree));
            holder.mQualificationRemoveButton.setTag(rowTree);
            holder.mQualificationYMText.setTag(rowTree);
        }
        return convertView;
    }

    public class JobHistoryQualificationViewHolder {

        @BindView(R.id.under_layer_qualification_remove_button)
        public ImageButton mQualificationRemoveButton;

        @BindView(R.id.under_layer_qualification_name_edit)
        public EditText mQualificationNameEdit;

        @BindView(R.id.under_layer_qualification_ym_text)
        public TextView mQualificationYMText;

    }

}
