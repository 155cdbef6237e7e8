package app.contracts;

import java.io.Serializable;
import java.util.List;
import q9.b_2;

public final class SavedJobOfferListResponse extends BaseResponse {
    /**
     * Unlike JobOfferListResponse.JobOffer, this declares no serialVersionUID. Java therefore
     * derives one from the class shape, and any field change alters it.
     */
    public static final class SavedJobOffer implements Serializable {
        /**
         * Sets an empty string rather than null, so getJobofferManagementNo stays non-null after
         * this call.
         */
        public final void clearJobofferManagementNo() {
            jobofferManagementNo = "";
        }

        @b_2("jobofferManagementNo")
        private String jobofferManagementNo;

        public final String getJobofferManagementNo() {
            return jobofferManagementNo;
        }

        @b_2("contractGenerationNo")
        private String contractGenerationNo;

        @b_2("translateCorpNameKnjAbb")
        private String translateCorpNameKnjAbb;

        public final String getTranslateCorpNameKnjAbb() {
            return translateCorpNameKnjAbb;
        }

        @b_2("jobHeading")
        private String jobHeading;

        public final String getJobHeading() {
            return jobHeading;
        }

        @b_2("folderTypeCode")
        private String folderTypeCode;
        public final String getFolderTypeCode() {
            return folderTypeCode;
        }

        @b_2("interviewCommitFlag")
        public String interviewCommitFlag;

        @b_2("interviewCommitGuaranteeTstamp")
        private String interviewCommitGuaranteeTstamp;
        public final String getInterviewCommitGuaranteeTstamp() {
            return interviewCommitGuaranteeTstamp;
        }

        @b_2("corpScoutFlag")
        public String corpScoutFlag;

        @b_2("bizPlaceList")
        private List<SavedLocation> bizPlaceList;

        public final List<SavedLocation> getBizPlaceList() {
            return bizPlaceList;
        }

        /**
         * Salary bounds are strings, so parse them and handle null or non-numeric text before
         * arithmetic.
         */
        @b_2("salaryLowMin")
        private String salaryLowMin;

        public final String getSalaryLowMin() {
            return salaryLowMin;
        }

        @b_2("salaryHighMax")
        private String salaryHighMax;

        public final String getSalaryHighMax() {
            return salaryHighMax;
        }

        @b_2("salaryClosedFlag")
        private String salaryClosedFlag;

        public final String getSalaryClosedFlag() {
            return salaryClosedFlag;
        }

        @b_2("postingInfo")
        private String postingInfo;
        public final String getPostingInfo() {
            return postingInfo;
        }

        /**
         * Each feature flag is a nullable String with no default.
         */
        @b_2("listedAndPublicCompanyFlag")
        public String listedAndPublicCompanyFlag;

        @b_2("capitalOverThreeHundredMillionFlag")
        public String capitalOverThreeHundredMillionFlag;

        @b_2("employeeOverThreeHundredFlag")
        public String employeeOverThreeHundredFlag;

        @b_2("annualHolidayOverHundredTwentyFlag")
        public String annualHolidayOverHundredTwentyFlag;

        @b_2("flextimeFlag")
        public String flextimeFlag;

        @b_2("noRelocationFlag")
        public String noRelocationFlag;

        @b_2("companyHouseFlag")
        public String companyHouseFlag;

        @b_2("retirementAllowanceFlag")
        private String retirementAllowanceFlag;

        @b_2("oneInterviewFlag")
        public String oneInterviewFlag;

        @b_2("expNoneSpecificFlag")
        public String expNoneSpecificFlag;

        @b_2("industryNoneSpecificFlag")
        public String industryNoneSpecificFlag;
    }

    /**
     * This also declares no serialVersionUID, so changing its fields changes the derived id.
     */
    public static final class SavedLocation implements Serializable {
        @b_2("prefCode")
        private String prefCode;

        @b_2("prefName")
        private String prefName;

        public final String getPrefName() {
            return prefName;
        }

        @b_2("cityCode")
        private String cityCode;

        @b_2("cityName")
        private String cityName;

        public final String getCityName() {
            return cityName;
        }
    }

    /**
     * This count is a String, unlike the int in JobOfferListResponse. Parse it before arithmetic.
     * It has no getter.
     */
    @b_2("jobofferCount")
    private String jobofferCount;

    /**
     * Has no default, so getJobofferList may return null.
     */
    @b_2("jobofferList")
    private List<SavedJobOffer> jobofferList;

    public final List<SavedJobOffer> getJobofferList() {
        return jobofferList;
    }
}
