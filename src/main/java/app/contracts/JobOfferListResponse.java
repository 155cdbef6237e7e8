/*
 * Parses a job offer list reply: jobofferList holds offers with identifiers, company and heading
 * text, dates, flags, salary bounds and a list of work locations, while jobofferCount holds a
 * count as an int. All fields are public and set by Gson with no defaults, so absent strings and
 * lists are null and the count is 0.
 */
package app.contracts;

import java.io.Serializable;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public final class JobOfferListResponse extends BaseResponse {
    public static final class JobOffer implements Serializable {
        private static final long serialVersionUID = 1L;

        @SerializedName("jobofferManagementNo")
        public String jobofferManagementNo;

        @SerializedName("contractGenerationNo")
        public String contractGenerationNo;

        @SerializedName("translateCorpNameKnjAbb")
        public String translateCorpNameKnjAbb;

        @SerializedName("contactTitle")
        public String contactTitle;

        @SerializedName("jobHeading")
        public String jobHeading;

        @SerializedName("sendDate")
        public String sendDate;

        @SerializedName("caRecommendDate")
        public String caRecommendDate;

        @SerializedName("ichiosiFlag")
        public String ichiosiFlag;

        @SerializedName("teMatchFlag")
        public String teMatchFlag;

        @SerializedName("customerPrComment")
        public String customerPrComment;

        @SerializedName("bizPlaceList")
        public List<LocationItem> bizPlaceList;

        /**
         * The salary bounds arrive as strings, so callers must parse them; salaryClosedFlag sits
         * beside them as a separate flag string.
         */
        @SerializedName("salaryLowMin")
        public String salaryLowMin;

        @SerializedName("salaryHighMax")
        public String salaryHighMax;

        @SerializedName("salaryClosedFlag")
        public String salaryClosedFlag;

        @SerializedName("corpScoutFlag")
        public String corpScoutFlag;

        @SerializedName("offeredFlag")
        public String offeredFlag;
    }

    /**
     * Each location pairs a pref code and name with a city code and name.
     */
    public static final class LocationItem implements Serializable {
        private static final long serialVersionUID = 1L;

        @SerializedName("prefCode")
        public String prefCode;
        @SerializedName("prefName")
        public String prefName;
        @SerializedName("cityCode")
        public String cityCode;
        @SerializedName("cityName")
        public String cityName;
    }

    @SerializedName("jobofferList")
    public List<JobOffer> jobofferList;

    @SerializedName("jobofferCount")
    public int jobofferCount;
}
