/*
 * Collects small static helpers: choosing a banner from an interview request status and date,
 * mapping small int codes to strings and back, concatenating into a StringBuilder, and binding a
 * check box to a stored preference. apply() packs a segment response and three master responses
 * into one JobSearchConditionSegmentAndMasterData. The code mappings accept only fixed small
 * ranges and throw on anything else. getMethodName and getMethodCode are inverses, with 1 for GET
 * and 2 for POST.
 */
package app.util;

import android.widget.CheckBox;

import app.contracts.SearchConditionResponse;
import app.functions.ThrowingQuadFunction;
import app.joboffer.cache.AppPreferences;
import app.net.DateUtils;
import app.net.StringUtils;
import jp.co.solnevan.agent.pdt.android.data.JobSearchConditionSegmentAndMasterData;
import jp.co.solnevan.agent.pdt.android.model.dto.network.response.JobSearchConditionMasterResponseDto;
import jp.co.solnevan.agent.pdt.android.view.search.JobSearchCondition.JobSubCategory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class Utils implements ThrowingQuadFunction<SearchConditionResponse, JobSearchConditionMasterResponseDto, JobSearchConditionMasterResponseDto, JobSearchConditionMasterResponseDto, JobSearchConditionSegmentAndMasterData> {

    /**
     * The zip of JobSearchConditionPresenter: the segment and the masters "1", "3", "2", in the
     * order of the data's slots (job, industry, location).
     */
    @Override
    public JobSearchConditionSegmentAndMasterData apply(SearchConditionResponse segment, JobSearchConditionMasterResponseDto jobMaster,
            JobSearchConditionMasterResponseDto industryMaster, JobSearchConditionMasterResponseDto locationMaster) {
        return new JobSearchConditionSegmentAndMasterData(segment, jobMaster, industryMaster, locationMaster);
    }

    /**
     * Returns one of three banner names, falling back to "noCAInterviewBanner" whenever the date
     * is missing, past or unparseable.
     */
    public static String getBannerType(String requestStatus, String interviewDate) {
        String bannerType;
        // Status "1" wins regardless of the date; status "0" hides the banner when the date
        // is empty, and a missing date hides it for any other status.
        if (StringUtils.areEqual(requestStatus, "1")) {
            bannerType = "beforeCAInterviewRequest";
        } else if ((StringUtils.areEqual(requestStatus, "0") && StringUtils.isEmpty(interviewDate)) || interviewDate == null) {
            bannerType = "noCAInterviewBanner";
        } else {
            try {
                // Today is cut to its start of day and the pattern has no time part, so an
                // interview dated today still compares as not earlier and shows the banner.
                if (DateUtils.startOfDay(new Date()).compareTo(new SimpleDateFormat("yyyy/MM/dd", Locale.JAPAN).parse(interviewDate)) <= 0) {
                    bannerType = "beforeCAInterview";
                } else {
                    bannerType = "noCAInterviewBanner";
                }
            } catch (ParseException e) {
                // Any date the yyyy/MM/dd pattern cannot parse lands here and hides the banner
                // rather than failing the call.
                bannerType = "noCAInterviewBanner";
            }
        }
        return bannerType;
    }

    /**
     * Maps 1 to false and 2 to true (result starts true and only 1 clears it); any other value
     * throws.
     */
    public static boolean toBoolean(int i) {
        boolean result = true;
        if (i != 1) {
            if (i != 2) {
                throw null;
            }
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Builds the prefix followed by the decimal value, e.g. ("id=", 42) gives "id=42".
     */
    public static String appendLong(String prefix, long value) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        return builder.toString();
    }

    /**
     * Appends to the caller's builder, which keeps both strings afterwards; the returned string is
     * the builder's whole content, not just s1 plus s2.
     */
    public static String appendTwo(StringBuilder builder, String s1, String s2) {
        builder.append(s1);
        builder.append(s2);
        return builder.toString();
    }

    /**
     * Checks the box only when the preference stored for jobSubCategory equals value, and unchecks
     * it otherwise.
     */
    public static void bindCheckBox(AppPreferences preferences, JobSubCategory jobSubCategory, String value, CheckBox checkBox) {
        checkBox.setChecked(StringUtils.areEqual(preferences.getValue(jobSubCategory), value));
    }

    /**
     * Like appendTwo but returns nothing; the caller reads the result from its own builder.
     */
    public static void appendFour(StringBuilder builder, String s1, String s2, String s3, String s4) {
        builder.append(s1);
        builder.append(s2);
        builder.append(s3);
        builder.append(s4);
    }

    /**
     * 1 gives "GET", 2 gives "POST", and anything else throws.
     */
    public static String getMethodName(int i) {
        String method;
        if (i != 1) {
            if (i != 2) {
                throw null;
            }
            method = "POST";
        } else {
            method = "GET";
        }
        return method;
    }

    /**
     * Codes start at 1: 1 through 7 map to these names in order, and 0 or anything above 7 throws.
     */
    public static String getMatchTypeName(int type) {
        switch (type) {
            case 1:
                return "UNKNOWN_MATCH_TYPE";
            case 2:
                return "REGEXP";
            case 3:
                return "BEGINS_WITH";
            case 4:
                return "ENDS_WITH";
            case 5:
                return "PARTIAL";
            case 6:
                return "EXACT";
            case 7:
                return "IN_LIST";
            default:
                throw null;
        }
    }

    /**
     * Matching is exact and case-sensitive, so "get" fails; null gets its own
     * NullPointerException, and any other name an IllegalArgumentException naming it.
     */
    public static int getMethodCode(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        } else if (name.equals("GET")) {
            return 1;
        } else {
            if (name.equals("POST")) {
                return 2;
            }
            throw new IllegalArgumentException("No enum constant com.adobe.marketing.mobile.services.HttpConnectionHandler.Command.".concat(name));
        }
    }
}
