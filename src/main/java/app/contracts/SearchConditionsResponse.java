package app.contracts;

import java.io.Serializable;
import java.util.List;
import q9.b_2;

/**
 * searchSalaryFrom is a boxed Integer, so it can be null. Unboxing it into an int would throw
 * NullPointerException.
 */
public final class SearchConditionsResponse extends BaseResponse {
    /**
     * Each of the three item types pairs an id with a display name. They differ only in field
     * names.
     */
    public static final class JobTypeItem implements Serializable {
        private static final long serialVersionUID = 1L;

        @b_2("jobTypesName")
        public String jobTypesName;

        @b_2("jobTypesId")
        public String jobTypesId;
    }

    public static final class IndustryItem implements Serializable {
        private static final long serialVersionUID = 1L;

        @b_2("industriesName")
        public String industriesName;

        @b_2("industriesId")
        public String industriesId;
    }

    public static final class PlaceItem implements Serializable {
        private static final long serialVersionUID = 1L;

        @b_2("placesId")
        public String placesId;

        @b_2("placesName")
        public String placesName;
    }

    /**
     * 希望就業形態
     */
    @b_2("employmentFlag")
    public String employmentFlag;

    /**
     * 希望年収
     */
    @b_2("searchSalaryFrom")
    public Integer searchSalaryFrom;

    /**
     * These flags are nullable Strings with no default.
     */
    @b_2("noRelocationFlag")
    public String noRelocationFlag;

    @b_2("holidayFlag")
    public String holidayFlag;

    /**
     * 希望勤務地
     */
    @b_2("placesList")
    public List<PlaceItem> placesList;

    /**
     * 希望業種
     */
    @b_2("industriesList")
    public List<IndustryItem> industriesList;

    /**
     * 希望職種
     */
    @b_2("jobTypesList")
    public List<JobTypeItem> jobTypesList;

    /**
     * Both flags are nullable Strings with no default.
     */
    @b_2("expNoneSpecificFlag")
    public String expNoneSpecificFlag;

    @b_2("industryNoneSpecificFlag")
    public String industryNoneSpecificFlag;
}
