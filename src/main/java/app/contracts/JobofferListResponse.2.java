package app.contracts;

import java.io.Serializable;
import java.util.List;
import q9.b_2;

/**
 * sort and jobofferCount are ints here, while CorpCountResponse.CorpEntry holds its per-company
 * count as a String.
 */
public final class JobofferListResponse extends BaseResponse {
    @b_2("sort")
    public int sort;
    @b_2("jobofferList")
    public List<JobofferItem> jobofferList;
    /**
     * Private and read only through getNewCount, unlike the public counts beside it.
     */
    @b_2("newCount")
    private int newCount;
    @b_2("jobofferCount")
    public int jobofferCount;

    public final int getNewCount() {
        return this.newCount;
    }

    /**
     * Only the names are public fields. The codes are private and this class gives them no
     * getters.
     */
    public final static class CityLocation implements Serializable {
        @b_2("cityCode")
        private String cityCode;
        @b_2("cityName")
        public String cityName;
        @b_2("prefCode")
        private String prefCode;
        @b_2("prefName")
        public String prefName;
        private static final long serialVersionUID = 1;
    }

    /**
     * This class is also the item type of CorpCountResponse.CorpEntry.jobofferList, so any change
     * here reaches both responses.
     */
    public final static class JobofferItem implements Serializable {
        /**
         * This is the only boolean field. Every other flag below is a String.
         */
        @b_2("isSavedFolderType")
        public boolean isSavedFolderType;
        @b_2("corpCode")
        public String corpCode;
        @b_2("corpScoutFlag")
        public String corpScoutFlag;
        @b_2("wishCondRecommendFlag")
        private String wishCondRecommendFlag;
        @b_2("recommendedLabelName")
        public String recommendedLabelName;
        @b_2("offeredFlag")
        public String offeredFlag;
        @b_2("closedFlag")
        public String closedFlag;
        @b_2("expNoneSpecifFlag")
        public String expNoneSpecifFlag;
        @b_2("industryNoneSpecifFlag")
        public String industryNoneSpecifFlag;
        @b_2("employeeCount")
        public String employeeCount;
        @b_2("employmentStyle")
        public String employmentStyle;
        @b_2("readFlag")
        public String readFlag;
        @b_2("abilityHeadline")
        public String abilityHeadline;
        @b_2("overtimePayFlag")
        public String overtimePayFlag;
        /**
         * Times, counts, day ranges and salary bounds below are all Strings and must be parsed
         * before any comparison or arithmetic.
         */
        @b_2("workingStartTime")
        public String workingStartTime;
        @b_2("workingEndTime")
        public String workingEndTime;
        @b_2("workingHours")
        public String workingHours;
        @b_2("workingHoursMinutes")
        public String workingHoursMinutes;
        @b_2("interval")
        public String interval;
        @b_2("flextimeFlag")
        public String flextimeFlag;
        @b_2("dayoffAnnualDayCount")
        public String dayoffAnnualDayCount;
        @b_2("dayoffSaturdayFlag")
        public String dayoffSaturdayFlag;
        @b_2("dayoffSundayFlag")
        public String dayoffSundayFlag;
        @b_2("lwpDayJoinSoon")
        public String lwpDayJoinSoon;
        @b_2("lwpDayMin")
        public String lwpDayMin;
        @b_2("lwpDayMax")
        public String lwpDayMax;
        @b_2("newFlag")
        public String newFlag;
        @b_2("translateCorpNameKnj")
        public String corpName;
        @b_2("translateCorpNameKnjAbb")
        public String corpNameAbbreviation;
        @b_2("contractGenerationNo")
        public String contractGenerationNo;
        @b_2("progressStatusCode")
        private String progressStatusCode;
        @b_2("progressStatusChangeDate")
        public String progressStatusChangeDate;
        @b_2("jobofferManagementNo")
        public String jobofferManagementNo;
        @b_2("contactTitle")
        public String contactTitle;
        @b_2("jobHeading")
        public String jobHeading;
        @b_2("sendDate")
        public String sendDate;
        @b_2("ichiosiFlag")
        public String ichiosiFlag;
        @b_2("teMatchFlag")
        public String teMatchFlag;
        @b_2("interviewCommitFlag")
        public String interviewCommitFlag;
        @b_2("interviewCommitGuaranteeTstamp")
        public String interviewCommitGuaranteeTstamp;
        @b_2("customerPrComment")
        public String customerPrComment;
        @b_2("bizPlaceList")
        public List<CityLocation> bizPlaceList;
        @b_2("salaryLowMin")
        public String salaryLowMin;
        @b_2("salaryHighMax")
        public String salaryHighMax;
        @b_2("salaryClosedFlag")
        public String salaryClosedFlag;
        /**
         * Three folder type codes are kept: current, previous, and the one after a successful
         * change. The annotation string spells it "chenge", which the field name copies.
         */
        @b_2("folderTypeCode")
        public String folderTypeCode;
        @b_2("oldFolderTypeCode")
        public String oldFolderTypeCode;
        @b_2("interviewCountFrom")
        public String interviewCountFrom;
        @b_2("interviewCountTo")
        public String interviewCountTo;
        @b_2("openingCount")
        private String openingCount;
        @b_2("chengeSuccessFolderTypeCode")
        public String chengeSuccessFolderTypeCode;
        @b_2("responsePattern")
        private String responsePattern;
        /**
         * progressStatusCode is private, and this getter is the only way to read it.
         */
        public final String getProgressStatusCode() {
            return this.progressStatusCode;
        }

        /**
         * A fixed UID keeps earlier serialized items readable after fields change.
         */
        private static final long serialVersionUID = 1;
    }
}
