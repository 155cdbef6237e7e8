/*
 * Holds the views of one recruitment-information layout. The constructor passes itself and the
 * given LinearLayout to ButterKnife, which runs the matching $ViewHolder_ViewBinding class to fill
 * each annotated field. That class's unbind sets the same fields back to null.
 */
package jp.co.solnevan.agent.pdt.android.bindingAdapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import jp.co.solnevan.agent.pdt.android.R;

public final class GalsaNexRecruitInformationBindingAdapter$ViewHolder {
    public View rootView;

    /**
     * The ids in these annotations must match the ones the binding class looks up, because that
     * class does the lookup at run time; renaming an id on only one side breaks binding.
     */
    @BindView(R.id.corp_identity)
    public TextView corpIdentity;

    @BindView(R.id.corp_identity_layout)
    public View corpIdentityLayout;
    @BindView(R.id.job_description)
    public TextView jobDescription;

    @BindView(R.id.job_description_divider)
    public View jobDescriptionDivider;
    @BindView(R.id.posting_info)
    public TextView postingInfo;

    @BindView(R.id.posting_info_layout)
    public View postingInfoLayout;
    @BindView(R.id.posting_info_layout_divider)
    public View postingInfoLayoutDivider;
    @BindView(R.id.ability)
    public TextView ability;

    @BindView(R.id.other_info_lang_layout)
    public View otherInfoLangLayout;
    @BindView(R.id.other_info_lang)
    public TextView otherInfoLang;

    @BindView(R.id.other_info_qua)
    public TextView otherInfoQua;
    @BindView(R.id.other_info_qua_layout)
    public View otherInfoQuaLayout;
    @BindView(R.id.other_info_qua_layout_divider)
    public View otherInfoQuaLayoutDivider;
    @BindView(R.id.other_info_career)
    public TextView otherInfoCareer;
    @BindView(R.id.other_info_career_layout_divider)
    public View otherInfoCareerLayoutDivider;
    @BindView(R.id.other_info_career_layout)
    public View otherInfoCareerLayout;
    @BindView(R.id.other_info_age)
    public TextView otherInfoAge;

    @BindView(R.id.other_info_age_layout_divider)
    public View otherInfoAgeLayoutDivider;
    @BindView(R.id.other_info_age_layout)
    public View otherInfoAgeLayout;


    /**
     * The layout must hold a view for each of the 19 ids, and TextView fields need TextView views.
     * Otherwise binding throws IllegalStateException, and any fields assigned before the failure
     * stay set.
     */
    public GalsaNexRecruitInformationBindingAdapter$ViewHolder(LinearLayout linearLayout) {
        ButterKnife.bind(this, linearLayout);
    }
}
