/*
 * Gson fills this class from a joboffer-list JSON reply: a sort value, counts, and a list of
 * JobofferItem records, each of which nests its workplaces as CityLocation entries. JobofferItem
 * is also the element type of CorpCountResponse's per-corporation joboffer lists, so a change to
 * its fields or key strings affects both replies. Most fields stay strings exactly as the JSON
 * sends them, flags and numbers included, so callers compare or parse them themselves.
 */
package app.contracts;

import java.io.Serializable;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public final class JobofferListResponse extends BaseResponse {
    @SerializedName("sort")
    public int sort;
    @SerializedName("jobofferList")
    public List<JobofferItem> jobofferList;
    /**
     * Private and read only through getNewCount; like the other ints, it stays 0 when the key is
     * absent from the JSON.
     */
    @SerializedName("newCount")
    private int newCount;
    /**
     * A separate key from the size of jobofferList; nothing in this class ties the two together.
     */
    @SerializedName("jobofferCount")
    public int jobofferCount;

    public final int getNewCount() {
        return this.newCount;
    }

    /**
     * One workplace of a joboffer. Only the names are public; cityCode and prefCode are private
     * with no getter, so outside code cannot read them, though Gson still fills them and Java
     * serialization carries them.
     */
    public final static class CityLocation implements Serializable {
        @SerializedName("cityCode")
        private String cityCode;
        @SerializedName("cityName")
        public String cityName;
        @SerializedName("prefCode")
        private String prefCode;
        @SerializedName("prefName")
        public String prefName;
        /**
         * Fixed at 1 so serialized instances stay loadable while it is unchanged; changing it
         * makes earlier serialized forms fail with InvalidClassException.
         */
        private static final long serialVersionUID = 1;
    }

    /**
     * One joboffer row. isSavedFolderType is its only boolean, which Gson leaves false when the
     * key is missing, whereas missing String and List fields stay null.
     */
    public final static class JobofferItem implements Serializable {
        @SerializedName("isSavedFolderType")
        public boolean isSavedFolderType;
        @SerializedName("corpCode")
        public String corpCode;
        @SerializedName("corpScoutFlag")
        public String corpScoutFlag;
        /**
         * Private with no accessor, like openingCount and responsePattern below: filled by Gson
         * but unreadable from outside this class.
         */
        @SerializedName("wishCondRecommendFlag")
        private String wishCondRecommendFlag;
        @SerializedName("recommendedLabelName")
        public String recommendedLabelName;
        @SerializedName("offeredFlag")
        public String offeredFlag;
        @SerializedName("closedFlag")
        public String closedFlag;
        @SerializedName("expNoneSpecifFlag")
        public String expNoneSpecifFlag;
        @SerializedName("industryNoneSpecifFlag")
        public String industryNoneSpecifFlag;
        @SerializedName("employeeCount")
        public String employeeCount;
        @SerializedName("employmentStyle")
        public String employmentStyle;
        @SerializedName("readFlag")
        public String readFlag;
        @SerializedName("abilityHeadline")
        public String abilityHeadline;
        @SerializedName("overtimePayFlag")
        public String overtimePayFlag;
        @SerializedName("workingStartTime")
        public String workingStartTime;
        @SerializedName("workingEndTime")
        public String workingEndTime;
        @SerializedName("workingHours")
        public String workingHours;
        @SerializedName("workingHoursMinutes")
        public String workingHoursMinutes;
        @SerializedName("interval")
        public String interval;
        @SerializedName("flextimeFlag")
        public String flextimeFlag;
        @SerializedName("dayoffAnnualDayCount")
        public String dayoffAnnualDayCount;
        @SerializedName("dayoffSaturdayFlag")
        public String dayoffSaturdayFlag;
        @SerializedName("dayoffSundayFlag")
        public String dayoffSundayFlag;
        @SerializedName("lwpDayJoinSoon")
        public String lwpDayJoinSoon;
        @SerializedName("lwpDayMin")
        public String lwpDayMin;
        @SerializedName("lwpDayMax")
        public String lwpDayMax;
        @SerializedName("newFlag")
        public String newFlag;
        /**
         * Several Java names differ from their JSON keys; Gson matches on the annotation string,
         * so a field can be renamed freely but the key text must match the reply exactly.
         */
        @SerializedName("translateCorpNameKnj")
        public String corpName;
        @SerializedName("translateCorpNameKnjAbb")
        public String corpNameAbbreviation;
        @SerializedName("contractGenerationNo")
        public String contractGenerationNo;
        @SerializedName("progressStatusCode")
        private String progressStatusCode;
        @SerializedName("progressStatusChangeDate")
        public String progressStatusChangeDate;
        @SerializedName("jobofferManagementNo")
        public String jobofferManagementNo;
        @SerializedName("contactTitle")
        public String contactTitle;
        @SerializedName("jobHeading")
        public String jobHeading;
        @SerializedName("sendDate")
        public String sendDate;
        @SerializedName("ichiosiFlag")
        public String ichiosiFlag;
        @SerializedName("teMatchFlag")
        public String teMatchFlag;
        @SerializedName("interviewCommitFlag")
        public String interviewCommitFlag;
        @SerializedName("interviewCommitGuaranteeTstamp")
        public String interviewCommitGuaranteeTstamp;
        @SerializedName("interviewOpenCode")
        public String interviewOpenCode;
        @SerializedName("customerPrComment")
        public String customerPrComment;
        /**
         * Null rather than an empty list when the reply omits the key, so callers iterating it
         * must check for null first.
         */
        @SerializedName("bizPlaceList")
        public List<CityLocation> bizPlaceList;
        @SerializedName("salaryLowMin")
        public String salaryLowMin;
        @SerializedName("salaryHighMax")
        public String salaryHighMax;
        @SerializedName("applyNotFlag")
        public String applyNotFlag;
        @SerializedName("deadlineDisplayFlag")
        public String deadlineDisplayFlag;
        @SerializedName("deadline")
        public String deadline;
        @SerializedName("catchCopy")
        public String catchCopy;
        @SerializedName("salaryClosedFlag")
        public String salaryClosedFlag;
        /**
         * folderTypeCode, oldFolderTypeCode and chengeSuccessFolderTypeCode are three separate
         * keys; the same trio appears on RecommendResponse.RecommendedJoboffer.
         */
        @SerializedName("folderTypeCode")
        public String folderTypeCode;
        @SerializedName("oldFolderTypeCode")
        public String oldFolderTypeCode;
        @SerializedName("interviewCountFrom")
        public String interviewCountFrom;
        @SerializedName("interviewCountTo")
        public String interviewCountTo;
        @SerializedName("openingCount")
        private String openingCount;
        @SerializedName("chengeSuccessFolderTypeCode")
        public String chengeSuccessFolderTypeCode;
        @SerializedName("responsePattern")
        private String responsePattern;
        public final String getProgressStatusCode() {
            return this.progressStatusCode;
        }

        private static final long serialVersionUID = 1;
    }
}
