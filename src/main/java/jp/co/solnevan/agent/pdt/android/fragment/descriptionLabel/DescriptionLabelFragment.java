/*
 * Inflates the label description screen, binds its views with ButterKnife, sets the header and
 * text, and appends one inflated block of label explanations to the list. The binding is undone in
 * onDestroyView.
 */
package jp.co.solnevan.agent.pdt.android.fragment.descriptionLabel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import jp.co.solnevan.agent.pdt.android.R;
import jp.co.solnevan.agent.pdt.android.view.OneLineTextView;

/**
 * ラベル説明画面Fragment: 求人一覧のラベルが何を表すかを一覧で示す
 */
public class DescriptionLabelFragment extends Fragment {

    /**
     * These three fields are filled by ButterKnife.bind in onCreateView and set to null by unbind,
     * so they are usable only while the view exists.
     */
    public LinearLayout descriptionLabelList;

    public OneLineTextView descriptionLabelListHeader;

    public TextView descriptionLabelText;

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_description_label, container, false);
        // Binding must come before the setText calls below, which would otherwise hit null fields.
        unbinder = ButterKnife.bind(this, view);

        descriptionLabelListHeader.setText(R.string.description_label_list_header);
        descriptionLabelText.setText(R.string.description_label_text);

        // ラベルごとの説明を一覧に並べる
        View labels = inflater.inflate(R.layout.view_description_label, descriptionLabelList, false);
        ((TextView) labels.findViewById(R.id.blue_label_text)).setText(R.string.description_label_blue);
        ((TextView) labels.findViewById(R.id.red_label_text)).setText(R.string.description_label_red);
        ((TextView) labels.findViewById(R.id.main_label_interviewCommit_text)).setText(R.string.label_joboffer_list_interview_commit);
        ((TextView) labels.findViewById(R.id.interviewCommit_label_text)).setText(R.string.description_label_interview_commit);
        // The block was inflated with the list only as layout parent and is attached here, once
        // per view creation.
        descriptionLabelList.addView(labels);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset keep a repeated onDestroyView from calling unbind twice, which
        // throws once bindings are cleared.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
