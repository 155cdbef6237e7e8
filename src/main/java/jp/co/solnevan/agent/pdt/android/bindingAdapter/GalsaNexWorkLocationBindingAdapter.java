/*
 * Builds display strings from GalsaNex work-location data with TextBuffer, and declares the
 * ViewHolder that its ViewBinding class fills. Each formatter creates its own TextBuffer, appends
 * the parts in a fixed order and returns the result of takeTrimmed, so no state is shared between
 * calls. formatWorkLocations runs the three station routes of office 1 through formatStationAccess
 * and stacks the results with appendLine.
 */
package jp.co.solnevan.agent.pdt.android.bindingAdapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import jp.co.solnevan.agent.pdt.android.R;
import jp.co.solnevan.agent.pdt.android.model.joboffer.GalsaNex;

import app.text3.TextBuffer;

public final class GalsaNexWorkLocationBindingAdapter {

    public static final class ViewHolder {
        public View rootView;

        /**
         * Binding throws IllegalStateException if any of the 37 ids is missing from linearLayout,
         * or if a text id is not a TextView.
         */
        public ViewHolder(LinearLayout linearLayout) {
            ButterKnife.bind(this, linearLayout);
        }

        @BindView(R.id.location_one_smoking_env)
        public TextView locationOneSmokingEnv;

        @BindView(R.id.location_one_nearest_station)
        public TextView locationOneNearestStation;

        @BindView(R.id.location_one_nearest_station_layout)
        public View locationOneNearestStationLayout;

        @BindView(R.id.location_one_pref)
        public TextView locationOnePref;

        @BindView(R.id.location_one_pref_divider)
        public View locationOnePrefDivider;

        @BindView(R.id.location_one_office_name)
        public TextView locationOneOfficeName;

        @BindView(R.id.location_one_office_name_layout)
        public View locationOneOfficeNameLayout;

        @BindView(R.id.location_two_parent_divider)
        public View locationTwoParentDivider;
        @BindView(R.id.location_two_parent_layout)
        public View locationTwoParentLayout;

        @BindView(R.id.location_two_smoking_env)
        public TextView locationTwoSmokingEnv;

        @BindView(R.id.location_two_smoking_env_layout)
        public View locationTwoSmokingEnvLayout;
        @BindView(R.id.location_two_smoking_env_layout_divider)
        public View locationTwoSmokingEnvLayoutDivider;
        @BindView(R.id.location_two_nearest_station)
        public TextView locationTwoNearestStation;

        @BindView(R.id.location_two_nearest_station_layout)
        public View locationTwoNearestStationLayout;
        @BindView(R.id.location_two_nearest_station_layout_divider)
        public View locationTwoNearestStationLayoutDivider;
        @BindView(R.id.location_two_pref)
        public TextView locationTwoPref;

        @BindView(R.id.location_two_pref_layout)
        public View locationTwoPrefLayout;
        @BindView(R.id.location_two_pref_layout_divider)
        public View locationTwoPrefLayoutDivider;

        @BindView(R.id.location_two_office_name)
        public TextView locationTwoOfficeName;

        @BindView(R.id.location_two_office_name_layout)
        public View locationTwoOfficeNameLayout;

        @BindView(R.id.location_three_parent_divider)
        public View locationThreeParentDivider;
        @BindView(R.id.location_three_parent_layout)
        public View locationThreeParentLayout;

        @BindView(R.id.location_three_smoking_env)
        public TextView locationThreeSmokingEnv;
        @BindView(R.id.location_three_smoking_env_layout)
        public View locationThreeSmokingEnvLayout;
        @BindView(R.id.location_three_smoking_env_layout_divider)
        public View locationThreeSmokingEnvLayoutDivider;
        @BindView(R.id.location_three_nearest_station)
        public TextView locationThreeNearestStation;

        @BindView(R.id.location_three_nearest_station_layout)
        public View locationThreeNearestStationLayout;
        @BindView(R.id.location_three_nearest_station_layout_divider)
        public View locationThreeNearestStationLayoutDivider;
        @BindView(R.id.location_three_pref)
        public TextView locationThreePref;

        @BindView(R.id.location_three_pref_layout_divider)
        public View locationThreePrefLayoutDivider;
        @BindView(R.id.location_three_pref_layout)
        public View locationThreePrefLayout;

        @BindView(R.id.location_three_office_name)
        public TextView locationThreeOfficeName;

        @BindView(R.id.location_three_office_name_layout)
        public View locationThreeOfficeNameLayout;

        @BindView(R.id.comment_layout_divider)
        public View commentLayoutDivider;

        @BindView(R.id.comment_layout)
        public View commentLayout;

        @BindView(R.id.comment)
        public TextView comment;

        @BindView(R.id.relocation)
        public TextView relocation;
    }

    /**
     * Appends locationOffice, locationPref and locationNearestStation in that order, each in its
     * own appendAll call. Only smokingEnv is passed together with a "\n", which comes before it.
     */
    public static String formatLocationBlock(String locationOffice, String locationPref,
            String locationNearestStation, String smokingEnv) {
        TextBuffer tb = new TextBuffer();
        tb.appendAll(locationOffice);
        tb.appendAll(locationPref);
        tb.appendAll(locationNearestStation);
        tb.appendAll("\n", smokingEnv);
        return tb.takeTrimmed();
    }

    /**
     * The company, line and station names are appended first. The walking part is then passed as
     * one appendAll with " " first. For example, walkingTime "5" passes " ", the R.string.walk
     * text, "5" and the R.string.minute text. context must be non-null, because both labels are
     * fetched on every call whatever walkingTime holds.
     */
    public static String formatStationAccess(String railwayCompanyName, String railwayLineName,
            String stationName, String walkingTime, Context context) {
        TextBuffer tb = new TextBuffer();
        tb.appendAll(railwayCompanyName);
        tb.appendAll(railwayLineName);
        tb.appendAll(stationName);
        // walking time from the station
        tb.appendAll(" ", context.getString(R.string.walk), walkingTime, context.getString(R.string.minute));
        return tb.takeTrimmed();
    }

    /**
     * Unlike the other helpers here, this uses append rather than appendAll. It passes first, "\n"
     * and second in that order.
     */
    public static String joinLines(String first, String second) {
        TextBuffer tb = new TextBuffer();
        tb.append(first, "\n", second);
        return tb.takeTrimmed();
    }

    /**
     * Reads only the Office1 route fields of data, routes 1 to 3 in order. data and context must
     * be non-null: data's fields are read directly, and formatStationAccess calls getString on
     * context.
     */
    public static String formatWorkLocations(Context context, GalsaNex data) {
        TextBuffer tb = new TextBuffer();
        // Each route string is already trimmed by formatStationAccess before appendLine adds it.
        tb.appendLine(formatStationAccess(
                data.railwayCompanyName1OfOffice1,
                data.railwayLineName1OfOffice1,
                data.stationName1OfOffice1,
                data.walkingTime1OfOffice1,
                context));
        tb.appendLine(formatStationAccess(
                data.railwayCompanyName2OfOffice1,
                data.railwayLineName2OfOffice1,
                data.stationName2OfOffice1,
                data.walkingTime2OfOffice1,
                context));
        tb.appendLine(formatStationAccess(
                data.railwayCompanyName3OfOffice1,
                data.railwayLineName3OfOffice1,
                data.stationName3OfOffice1,
                data.walkingTime3OfOffice1,
                context));
        // The joined lines are trimmed once more as a whole before being returned.
        return tb.takeTrimmed();
    }

}
