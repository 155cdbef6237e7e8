/*
 * Shows sample career texts as selectable cells, one CareerDetail per row. A cell is inflated once
 * with the shared click listener on its container and then reuses the holder kept in its tag. Each
 * bind wraps the title in the uTagStart and uTagEnd strings, parses it as HTML, and hides the
 * title when it is empty. It also mirrors the row's selected flag in the radio button and tags the
 * container with the row, so the listener can tell which sample was tapped.
 */
package jp.co.solnevan.agent.pdt.android.view.career;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.net.StringUtils;
import app.text3.ResourceStrings;

import butterknife.BindView;
import butterknife.ButterKnife;

import gc.CareerData.CareerSection.CareerRow.CareerDetail;

import app.text.TextFormatter;

import java.util.ArrayList;

import jp.co.solnevan.agent.pdt.android.R;
import jp.co.solnevan.agent.pdt.android.fragment.career.WorkCareerSampleChildListFragment;

public final class WorkCareerSampleChildListAdapter extends ArrayAdapter<CareerDetail> {

    public final Context context;

    public final LayoutInflater inflater;

    public final View.OnClickListener clickListener;

    public WorkCareerSampleChildListAdapter(FragmentActivity activity, ArrayList<CareerDetail> objects, WorkCareerSampleChildListFragment.SampleItemClickListener clickListener) {
        super(activity, R.layout.fragment_work_career_sample_detail_list, objects);
        // The activity is kept as context for the resource lookups done in getView.
        this.context = activity;
        inflater = LayoutInflater.from(activity);
        this.clickListener = clickListener;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        WorkCareerSampleChildViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_work_career_sample_detail_cell, parent, false);
            holder = new WorkCareerSampleChildViewHolder();
            ButterKnife.bind(holder, convertView);
            holder.mDetailContaier.setOnClickListener(clickListener);
            convertView.setTag(holder);
        } else {
            holder = (WorkCareerSampleChildViewHolder) convertView.getTag();
        }
        final CareerDetail rowTree = getItem(position);
        if (rowTree != null) {
            // A title that fails isNotEmpty sets the view to GONE, so the cell takes no space for
            // it. Because cells are recycled, a later non-empty title has to make it VISIBLE
            // again.
            if (StringUtils.isNotEmpty(rowTree.title)) {
                holder.mSampleDetailTitleText.setVisibility(View.VISIBLE);
                // The text is built as the start string, then the title, then the end string, and
                // is parsed as HTML afterwards.
                String title = ResourceStrings.getInstance(context.getResources()).uTagStart + rowTree.title + ResourceStrings.getInstance(context.getResources()).uTagEnd;
                holder.mSampleDetailTitleText.setText(TextFormatter.fromHtml(title, 63));
            } else {
                holder.mSampleDetailTitleText.setVisibility(View.GONE);
            }
            // The radio button is set from rowTree.selected on every bind, so selection state
            // lives in the CareerDetail items rather than in the views.
            holder.mSampleRadiobutton.setChecked(rowTree.selected);
            holder.mSampleDetailContentText.setText(rowTree.content);
            holder.mDetailContaier.setTag(rowTree);
        }
        return convertView;
    }

    public class WorkCareerSampleChildViewHolder {

        @BindView(R.id.work_career_samaple_detail_container)
        public RelativeLayout mDetailContaier;

        @BindView(R.id.work_career_sample_detail_radio)
        public RadioButton mSampleRadiobutton;

        @BindView(R.id.work_career_sample_detail_title_text)
        public TextView mSampleDetailTitleText;

        @BindView(R.id.work_career_sample_detail_content_text)
        public TextView mSampleDetailContentText;

    }

}
