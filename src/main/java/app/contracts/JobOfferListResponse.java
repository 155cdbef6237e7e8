package app.contracts;

import java.io.Serializable;
import java.util.List;
import q9.b_2;

public final class JobOfferListResponse extends BaseResponse {
    public static final class JobOffer implements Serializable {
        private static final long serialVersionUID = 1L;

        @b_2("jobofferManagementNo")
        public String jobofferManagementNo;

        @b_2("contractGenerationNo")
        public String contractGenerationNo;

        @b_2("translateCorpNameKnjAbb")
        public String translateCorpNameKnjAbb;

        @b_2("contactTitle")
        public String contactTitle;

        @b_2("jobHeading")
        public String jobHeading;

        @b_2("sendDate")
        public String sendDate;

        @b_2("caRecommendDate")
        public String caRecommendDate;

        @b_2("ichiosiFlag")
        public String ichiosiFlag;

        @b_2("teMatchFlag")
        public String teMatchFlag;

        @b_2("customerPrComment")
        public String customerPrComment;

        @b_2("bizPlaceList")
        public List<LocationItem> bizPlaceList;

        /**
         * Salary bounds are strings, so callers must parse them and handle null or non-numeric
         * text.
         */
        @b_2("salaryLowMin")
        public String salaryLowMin;

        @b_2("salaryHighMax")
        public String salaryHighMax;

        @b_2("salaryClosedFlag")
        public String salaryClosedFlag;

        @b_2("corpScoutFlag")
        public String corpScoutFlag;

        @b_2("offeredFlag")
        public String offeredFlag;
    }

    /**
     * Every field is a nullable String with no default.
     */
    public static final class LocationItem implements Serializable {
        private static final long serialVersionUID = 1L;

        @b_2("prefCode")
        public String prefCode;
        @b_2("prefName")
        public String prefName;
        @b_2("cityCode")
        public String cityCode;
        @b_2("cityName")
        public String cityName;
    }

    @b_2("jobofferList")
    public List<JobOffer> jobofferList;

    /**
     * A primitive int reads 0 when never set, so it cannot signal a missing count. Nothing here
     * ties it to the size of jobofferList.
     */
    @b_2("jobofferCount")
    public int jobofferCount;
}
