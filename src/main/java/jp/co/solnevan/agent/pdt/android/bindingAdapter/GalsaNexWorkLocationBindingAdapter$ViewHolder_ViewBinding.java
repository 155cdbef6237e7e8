/*
 * Connects GalsaNexWorkLocationBindingAdapter.ViewHolder to the views under a given root. The
 * constructor stores the holder as target and fills its 37 view fields by id. unbind clears target
 * and then those same 37 fields. The fields form three location blocks plus a comment block and a
 * relocation text. Location one has fewer wrapper views than locations two and three. Each text
 * field passes a TextView type check, while wrappers and dividers are stored as plain View. As
 * with the other holder binding, unbind succeeds once and throws on any later call.
 */
package jp.co.solnevan.agent.pdt.android.bindingAdapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import jp.co.solnevan.agent.pdt.android.R;

import butterknife.internal.Utils;

public final class GalsaNexWorkLocationBindingAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Typed as the nested ViewHolder. ButterKnife finds this class's constructor by the holder's
     * exact class plus View, so this parameter type must stay in step with the holder class.
     */
    public GalsaNexWorkLocationBindingAdapter.ViewHolder target;

    /**
     * Each id must exist under view, and each text id must name a TextView. A missing or
     * wrong-typed view throws IllegalStateException naming the field. Because assignments run in
     * order, a failure leaves target and the earlier fields set.
     */
    public GalsaNexWorkLocationBindingAdapter$ViewHolder_ViewBinding(GalsaNexWorkLocationBindingAdapter.ViewHolder targetViewHolder,
            View view) {
        this.target = targetViewHolder;
        // Location one has an office-name layout but no divider, and a locationOnePref divider but
        // no layout. There is no parent layout or divider around the whole block.
        targetViewHolder.locationOneOfficeNameLayout = Utils.findRequiredView(view, R.id.location_one_office_name_layout, "field 'locationOneOfficeNameLayout'");
        targetViewHolder.locationOneOfficeName = Utils.castView(Utils.findRequiredView(view, R.id.location_one_office_name, "field 'locationOneOfficeName'"), R.id.location_one_office_name, "field 'locationOneOfficeName'", TextView.class);
        targetViewHolder.locationOnePrefDivider = Utils.findRequiredView(view, R.id.location_one_pref_divider, "field 'locationOnePrefDivider'");
        targetViewHolder.locationOnePref = Utils.castView(Utils.findRequiredView(view, R.id.location_one_pref, "field 'locationOnePref'"), R.id.location_one_pref, "field 'locationOnePref'", TextView.class);
        targetViewHolder.locationOneNearestStationLayout = Utils.findRequiredView(view, R.id.location_one_nearest_station_layout, "field 'locationOneNearestStationLayout'");
        targetViewHolder.locationOneNearestStation = Utils.castView(Utils.findRequiredView(view, R.id.location_one_nearest_station, "field 'locationOneNearestStation'"), R.id.location_one_nearest_station, "field 'locationOneNearestStation'", TextView.class);
        // Location one's smoking environment is bound only as a TextView, with no layout or
        // divider, unlike locations two and three.
        targetViewHolder.locationOneSmokingEnv = Utils.castView(Utils.findRequiredView(view, R.id.location_one_smoking_env, "field 'locationOneSmokingEnv'"), R.id.location_one_smoking_env, "field 'locationOneSmokingEnv'", TextView.class);
        // From location two on, each block has a parent divider and layout. Each item in it has
        // its own layout and divider, giving 13 fields per block against 7 for location one.
        targetViewHolder.locationTwoParentDivider = Utils.findRequiredView(view, R.id.location_two_parent_divider, "field 'locationTwoParentDivider'");
        targetViewHolder.locationTwoParentLayout = Utils.findRequiredView(view, R.id.location_two_parent_layout, "field 'locationTwoParentLayout'");
        targetViewHolder.locationTwoOfficeNameLayout = Utils.findRequiredView(view, R.id.location_two_office_name_layout, "field 'locationTwoOfficeNameLayout'");
        targetViewHolder.locationTwoOfficeName = Utils.castView(Utils.findRequiredView(view, R.id.location_two_office_name, "field 'locationTwoOfficeName'"), R.id.location_two_office_name, "field 'locationTwoOfficeName'", TextView.class);
        targetViewHolder.locationTwoPrefLayoutDivider = Utils.findRequiredView(view, R.id.location_two_pref_layout_divider, "field 'locationTwoPrefLayoutDivider'");
        targetViewHolder.locationTwoPrefLayout = Utils.findRequiredView(view, R.id.location_two_pref_layout, "field 'locationTwoPrefLayout'");
        targetViewHolder.locationTwoPref = Utils.castView(Utils.findRequiredView(view, R.id.location_two_pref, "field 'locationTwoPref'"), R.id.location_two_pref, "field 'locationTwoPref'", TextView.class);
        targetViewHolder.locationTwoNearestStationLayoutDivider = Utils.findRequiredView(view, R.id.location_two_nearest_station_layout_divider, "field 'locationTwoNearestStationLayoutDivider'");
        targetViewHolder.locationTwoNearestStationLayout = Utils.findRequiredView(view, R.id.location_two_nearest_station_layout, "field 'locationTwoNearestStationLayout'");
        targetViewHolder.locationTwoNearestStation = Utils.castView(Utils.findRequiredView(view, R.id.location_two_nearest_station, "field 'locationTwoNearestStation'"), R.id.location_two_nearest_station, "field 'locationTwoNearestStation'", TextView.class);
        targetViewHolder.locationTwoSmokingEnvLayoutDivider = Utils.findRequiredView(view, R.id.location_two_smoking_env_layout_divider, "field 'locationTwoSmokingEnvLayoutDivider'");
        targetViewHolder.locationTwoSmokingEnvLayout = Utils.findRequiredView(view, R.id.location_two_smoking_env_layout, "field 'locationTwoSmokingEnvLayout'");
        targetViewHolder.locationTwoSmokingEnv = Utils.castView(Utils.findRequiredView(view, R.id.location_two_smoking_env, "field 'locationTwoSmokingEnv'"), R.id.location_two_smoking_env, "field 'locationTwoSmokingEnv'", TextView.class);
        // Location three repeats location two's 13-field pattern with location_three ids. Any id
        // added to one of these blocks needs a matching field, assignment and unbind line.
        targetViewHolder.locationThreeParentDivider = Utils.findRequiredView(view, R.id.location_three_parent_divider, "field 'locationThreeParentDivider'");
        targetViewHolder.locationThreeParentLayout = Utils.findRequiredView(view, R.id.location_three_parent_layout, "field 'locationThreeParentLayout'");
        targetViewHolder.locationThreeOfficeNameLayout = Utils.findRequiredView(view, R.id.location_three_office_name_layout, "field 'locationThreeOfficeNameLayout'");
        targetViewHolder.locationThreeOfficeName = Utils.castView(Utils.findRequiredView(view, R.id.location_three_office_name, "field 'locationThreeOfficeName'"), R.id.location_three_office_name, "field 'locationThreeOfficeName'", TextView.class);
        targetViewHolder.locationThreePrefLayoutDivider = Utils.findRequiredView(view, R.id.location_three_pref_layout_divider, "field 'locationThreePrefLayoutDivider'");
        targetViewHolder.locationThreePrefLayout = Utils.findRequiredView(view, R.id.location_three_pref_layout, "field 'locationThreePrefLayout'");
        targetViewHolder.locationThreePref = Utils.castView(Utils.findRequiredView(view, R.id.location_three_pref, "field 'locationThreePref'"), R.id.location_three_pref, "field 'locationThreePref'", TextView.class);
        targetViewHolder.locationThreeNearestStationLayoutDivider = Utils.findRequiredView(view, R.id.location_three_nearest_station_layout_divider, "field 'locationThreeNearestStationLayoutDivider'");
        targetViewHolder.locationThreeNearestStationLayout = Utils.findRequiredView(view, R.id.location_three_nearest_station_layout, "field 'locationThreeNearestStationLayout'");
        targetViewHolder.locationThreeNearestStation = Utils.castView(Utils.findRequiredView(view, R.id.location_three_nearest_station, "field 'locationThreeNearestStation'"), R.id.location_three_nearest_station, "field 'locationThreeNearestStation'", TextView.class);
        targetViewHolder.locationThreeSmokingEnvLayoutDivider = Utils.findRequiredView(view, R.id.location_three_smoking_env_layout_divider, "field 'locationThreeSmokingEnvLayoutDivider'");
        targetViewHolder.locationThreeSmokingEnvLayout = Utils.findRequiredView(view, R.id.location_three_smoking_env_layout, "field 'locationThreeSmokingEnvLayout'");
        targetViewHolder.locationThreeSmokingEnv = Utils.castView(Utils.findRequiredView(view, R.id.location_three_smoking_env, "field 'locationThreeSmokingEnv'"), R.id.location_three_smoking_env, "field 'locationThreeSmokingEnv'", TextView.class);
        // The comment block follows the same divider, layout and text triple used inside locations
        // two and three.
        targetViewHolder.commentLayoutDivider = Utils.findRequiredView(view, R.id.comment_layout_divider, "field 'commentLayoutDivider'");
        targetViewHolder.commentLayout = Utils.findRequiredView(view, R.id.comment_layout, "field 'commentLayout'");
        targetViewHolder.comment = Utils.castView(Utils.findRequiredView(view, R.id.comment, "field 'comment'"), R.id.comment, "field 'comment'", TextView.class);
        // relocation has only its TextView, with no layout or divider around it.
        targetViewHolder.relocation = Utils.castView(Utils.findRequiredView(view, R.id.relocation, "field 'relocation'"), R.id.relocation, "field 'relocation'", TextView.class);
    }

    @Override
    public final void unbind() {
        // Reading target into a local lets the null check and the clearing act on the same
        // reference.
        GalsaNexWorkLocationBindingAdapter.ViewHolder targetViewHolder = this.target;
        if (targetViewHolder == null) {
            // Reached on any unbind after the first, since the first call left target null.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared before the fields, so this binding no longer refers to the holder and any
            // repeat call throws above.
            this.target = null;
            // Every one of the 37 fields set in the constructor is nulled here, in the same order.
            // A field added to the constructor must also be added to this list, or the holder
            // keeps that view after unbind.
            targetViewHolder.locationOneOfficeNameLayout = null;
            targetViewHolder.locationOneOfficeName = null;
            targetViewHolder.locationOnePrefDivider = null;
            targetViewHolder.locationOnePref = null;
            targetViewHolder.locationOneNearestStationLayout = null;
            targetViewHolder.locationOneNearestStation = null;
            targetViewHolder.locationOneSmokingEnv = null;
            targetViewHolder.locationTwoParentDivider = null;
            targetViewHolder.locationTwoParentLayout = null;
            targetViewHolder.locationTwoOfficeNameLayout = null;
            targetViewHolder.locationTwoOfficeName = null;
            targetViewHolder.locationTwoPrefLayoutDivider = null;
            targetViewHolder.locationTwoPrefLayout = null;
            targetViewHolder.locationTwoPref = null;
            targetViewHolder.locationTwoNearestStationLayoutDivider = null;
            targetViewHolder.locationTwoNearestStationLayout = null;
            targetViewHolder.locationTwoNearestStation = null;
            targetViewHolder.locationTwoSmokingEnvLayoutDivider = null;
            targetViewHolder.locationTwoSmokingEnvLayout = null;
            targetViewHolder.locationTwoSmokingEnv = null;
            targetViewHolder.locationThreeParentDivider = null;
            targetViewHolder.locationThreeParentLayout = null;
            targetViewHolder.locationThreeOfficeNameLayout = null;
            targetViewHolder.locationThreeOfficeName = null;
            targetViewHolder.locationThreePrefLayoutDivider = null;
            targetViewHolder.locationThreePrefLayout = null;
            targetViewHolder.locationThreePref = null;
            targetViewHolder.locationThreeNearestStationLayoutDivider = null;
            targetViewHolder.locationThreeNearestStationLayout = null;
            targetViewHolder.locationThreeNearestStation = null;
            targetViewHolder.locationThreeSmokingEnvLayoutDivider = null;
            targetViewHolder.locationThreeSmokingEnvLayout = null;
            targetViewHolder.locationThreeSmokingEnv = null;
            targetViewHolder.commentLayoutDivider = null;
            targetViewHolder.commentLayout = null;
            targetViewHolder.comment = null;
            targetViewHolder.relocation = null;
        }
    }
}
