/*
 * Holds a user's saved search conditions: employment, salary and benefit flags, plus lists of
 * desired places, industries and job types. Each list item pairs a name with an id, and getCode
 * returns that id, so callers can gather the codes the same way for all three kinds. Fields are
 * public with no defaults, so absent strings and lists are null.
 */
package app.contracts;

import java.io.Serializable;
import java.util.List;
import com.google.gson.annotations.SerializedName;

/**
 * searchSalaryFrom is a boxed Integer, so a missing key gives null rather than 0, which keeps an
 * unset salary apart from a salary of zero.
 */
public final class SearchConditionsResponse extends BaseResponse {
    public static final class JobTypeItem implements Serializable {
        private static final long serialVersionUID = 1L;

        @SerializedName("jobTypesName")
        public String jobTypesName;

        @SerializedName("jobTypesId")
        public String jobTypesId;

        /** 検索に送るコード (jobTypesId) */
        public String getCode() { return jobTypesId; }
    }

    public static final class IndustryItem implements Serializable {
        private static final long serialVersionUID = 1L;

        @SerializedName("industriesName")
        public String industriesName;

        @SerializedName("industriesId")
        public String industriesId;

        /** 検索に送るコード (industriesId) */
        public String getCode() { return industriesId; }
    }

    public static final class PlaceItem implements Serializable {
        private static final long serialVersionUID = 1L;

        @SerializedName("placesId")
        public String placesId;

        @SerializedName("placesName")
        public String placesName;

        /** 検索に送るコード (placesId) */
        public String getCode() { return placesId; }
    }

    /**
     * 希望就業形態
     */
    @SerializedName("employmentFlag")
    public String employmentFlag;

    /**
     * 希望年収
     */
    @SerializedName("searchSalaryFrom")
    public Integer searchSalaryFrom;

    @SerializedName("noRelocationFlag")
    public String noRelocationFlag;

    @SerializedName("holidayFlag")
    public String holidayFlag;

    /**
     * 希望勤務地
     */
    @SerializedName("placesList")
    public List<PlaceItem> placesList;

    /**
     * 希望業種
     */
    @SerializedName("industriesList")
    public List<IndustryItem> industriesList;

    /**
     * 希望職種
     */
    @SerializedName("jobTypesList")
    public List<JobTypeItem> jobTypesList;

    @SerializedName("expNoneSpecificFlag")
    public String expNoneSpecificFlag;

    @SerializedName("industryNoneSpecificFlag")
    public String industryNoneSpecificFlag;
}
