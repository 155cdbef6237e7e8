/*
 * Connects a GalsaNexRecruitInformationBindingAdapter$ViewHolder to the views under a given root.
 * The constructor stores the holder as target and fills its 19 view fields by id. unbind clears
 * target and then every one of those fields. Layout and divider fields are stored as found, while
 * text fields first pass a TextView type check. A binding can be unbound only once: unbind nulls
 * target before clearing the fields, so a later call finds it null and throws.
 */
package jp.co.solnevan.agent.pdt.android.bindingAdapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import jp.co.solnevan.agent.pdt.android.R;

import butterknife.internal.Utils;

public final class GalsaNexRecruitInformationBindingAdapter$ViewHolder_ViewBinding implements Unbinder{
    /**
     * The bound holder. It is non-null from construction until the first unbind, and it serves as
     * the flag unbind checks to tell whether the bindings are still live.
     */
    public GalsaNexRecruitInformationBindingAdapter$ViewHolder target;

    /**
     * findRequiredView throws IllegalStateException, naming the field, if the id is absent under
     * view; no binding here is optional. Assignments run in order from top to bottom, and target
     * is stored first, so a failure midway leaves the earlier fields set.
     */
    public GalsaNexRecruitInformationBindingAdapter$ViewHolder_ViewBinding(GalsaNexRecruitInformationBindingAdapter$ViewHolder targetGalsaNexRecruitInformationBindingAdapterViewHolder,View view) {
        this.target = targetGalsaNexRecruitInformationBindingAdapterViewHolder;
        // Layout and divider views are kept as plain View with no cast, so any View subclass
        // carrying this id is accepted.
        targetGalsaNexRecruitInformationBindingAdapterViewHolder.corpIdentityLayout = Utils.findRequiredView(view, R.id.corp_identity_layout, "field 'corpIdentityLayout'");
        // castView checks that the found view is a TextView and throws IllegalStateException if it
        // is not. For example, if corp_identity were an ImageView, the bind would fail on this
        // line.
        targetGalsaNexRecruitInformationBindingAdapterViewHolder.corpIdentity = Utils.castView(Utils.findRequiredView(view, R.id.corp_identity, "field 'corpIdentity'"), R.id.corp_identity, "field 'corpIdentity'", TextView.class);
        targetGalsaNexRecruitInformationBindingAdapterViewHolder.jobDescriptionDivider = Utils.findRequiredView(view, R.id.job_description_divider, "field 'jobDescriptionDivider'");
        targetGalsaNexRecruitInformationBindingAdapterViewHolder.jobDescription = Utils.castView(Utils.findRequiredView(view, R.id.job_description, "field 'jobDescription'"), R.id.job_description, "field 'jobDescription'", TextView.class);
        targetGalsaNexRecruitInformationBindingAdapterViewHolder.postingInfoLayoutDivider = Utils.findRequiredView(view, R.id.posting_info_layout_divider, "field 'postingInfoLayoutDivider'");
        targetGalsaNexRecruitInformationBindingAdapterViewHolder.postingInfoLayout = Utils.findRequiredView(view, R.id.posting_info_layout, "field 'postingInfoLayout'");
        targetGalsaNexRecruitInformationBindingAdapterViewHolder.postingInfo = Utils.castView(Utils.findRequiredView(view, R.id.posting_info, "field 'postingInfo'"), R.id.posting_info, "field 'postingInfo'", TextView.class);
        targetGalsaNexRecruitInformationBindingAdapterViewHolder.ability = Utils.castView(Utils.findRequiredView(view, R.id.ability, "field 'ability'"), R.id.ability, "field 'ability'", TextView.class);
        targetGalsaNexRecruitInformationBindingAdapterViewHolder.otherInfoLangLayout = Utils.findRequiredView(view, R.id.other_info_lang_layout, "field 'otherInfoLangLayout'");
        targetGalsaNexRecruitInformationBindingAdapterViewHolder.otherInfoLang = Utils.castView(Utils.findRequiredView(view, R.id.other_info_lang, "field 'otherInfoLang'"), R.id.other_info_lang, "field 'otherInfoLang'", TextView.class);
        targetGalsaNexRecruitInformationBindingAdapterViewHolder.otherInfoQuaLayoutDivider = Utils.findRequiredView(view, R.id.other_info_qua_layout_divider, "field 'otherInfoQuaLayoutDivider'");
        targetGalsaNexRecruitInformationBindingAdapterViewHolder.otherInfoQuaLayout = Utils.findRequiredView(view, R.id.other_info_qua_layout, "field 'otherInfoQuaLayout'");
        targetGalsaNexRecruitInformationBindingAdapterViewHolder.otherInfoQua = Utils.castView(Utils.findRequiredView(view, R.id.other_info_qua, "field 'otherInfoQua'"), R.id.other_info_qua, "field 'otherInfoQua'", TextView.class);
        targetGalsaNexRecruitInformationBindingAdapterViewHolder.otherInfoCareerLayoutDivider = Utils.findRequiredView(view, R.id.other_info_career_layout_divider, "field 'otherInfoCareerLayoutDivider'");
        targetGalsaNexRecruitInformationBindingAdapterViewHolder.otherInfoCareerLayout = Utils.findRequiredView(view, R.id.other_info_career_layout, "field 'otherInfoCareerLayout'");
        targetGalsaNexRecruitInformationBindingAdapterViewHolder.otherInfoCareer = Utils.castView(Utils.findRequiredView(view, R.id.other_info_career, "field 'otherInfoCareer'"), R.id.other_info_career, "field 'otherInfoCareer'", TextView.class);
        targetGalsaNexRecruitInformationBindingAdapterViewHolder.otherInfoAgeLayoutDivider = Utils.findRequiredView(view, R.id.other_info_age_layout_divider, "field 'otherInfoAgeLayoutDivider'");
        targetGalsaNexRecruitInformationBindingAdapterViewHolder.otherInfoAgeLayout = Utils.findRequiredView(view, R.id.other_info_age_layout, "field 'otherInfoAgeLayout'");
        targetGalsaNexRecruitInformationBindingAdapterViewHolder.otherInfoAge = Utils.castView(Utils.findRequiredView(view, R.id.other_info_age, "field 'otherInfoAge'"), R.id.other_info_age, "field 'otherInfoAge'", TextView.class);
    }

    @Override
    public final void unbind() {
        // Reading target into a local lets the null check and the clearing below act on the same
        // reference.
        GalsaNexRecruitInformationBindingAdapter$ViewHolder targetGalsaNexRecruitInformationBindingAdapterViewHolder = this.target;
        if (targetGalsaNexRecruitInformationBindingAdapterViewHolder == null) {
            // Reached on any unbind after the first, because the first one set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared before the fields, so the binding drops its link to the holder; this is what
            // makes the next call take the throw branch.
            this.target = null;
            // Nulling each field drops the holder's references to the view tree. After this, the
            // holder's view fields must not be used until it is bound again.
            targetGalsaNexRecruitInformationBindingAdapterViewHolder.corpIdentityLayout = null;
            targetGalsaNexRecruitInformationBindingAdapterViewHolder.corpIdentity = null;
            targetGalsaNexRecruitInformationBindingAdapterViewHolder.jobDescriptionDivider = null;
            targetGalsaNexRecruitInformationBindingAdapterViewHolder.jobDescription = null;
            targetGalsaNexRecruitInformationBindingAdapterViewHolder.postingInfoLayoutDivider = null;
            targetGalsaNexRecruitInformationBindingAdapterViewHolder.postingInfoLayout = null;
            targetGalsaNexRecruitInformationBindingAdapterViewHolder.postingInfo = null;
            targetGalsaNexRecruitInformationBindingAdapterViewHolder.ability = null;
            targetGalsaNexRecruitInformationBindingAdapterViewHolder.otherInfoLangLayout = null;
            targetGalsaNexRecruitInformationBindingAdapterViewHolder.otherInfoLang = null;
            targetGalsaNexRecruitInformationBindingAdapterViewHolder.otherInfoQuaLayoutDivider = null;
            targetGalsaNexRecruitInformationBindingAdapterViewHolder.otherInfoQuaLayout = null;
            targetGalsaNexRecruitInformationBindingAdapterViewHolder.otherInfoQua = null;
            targetGalsaNexRecruitInformationBindingAdapterViewHolder.otherInfoCareerLayoutDivider = null;
            targetGalsaNexRecruitInformationBindingAdapterViewHolder.otherInfoCareerLayout = null;
            targetGalsaNexRecruitInformationBindingAdapterViewHolder.otherInfoCareer = null;
            targetGalsaNexRecruitInformationBindingAdapterViewHolder.otherInfoAgeLayoutDivider = null;
            targetGalsaNexRecruitInformationBindingAdapterViewHolder.otherInfoAgeLayout = null;
            targetGalsaNexRecruitInformationBindingAdapterViewHolder.otherInfoAge = null;
        }
    }
}
