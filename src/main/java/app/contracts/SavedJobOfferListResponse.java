/*
 * Parses a list of saved job offers, each with identifiers, heading, folder and offer type,
 * interview commitment data, work locations, salary strings, posting text and many feature flags.
 * The total count arrives as a string, and getJobofferCount converts it to an int, falling back to
 * 0. Most fields are private with selected getters, while some flags are public fields set by Gson
 * directly. Lists and strings have no defaults, so missing keys leave them null.
 */
package app.contracts;

import java.io.Serializable;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public final class SavedJobOfferListResponse extends BaseResponse {
    /**
     * Each entry's fields are filled by Gson; callers reach the private ones through the getters
     * below, and clearJobofferManagementNo is the only method here that changes a field.
     */
    public static final class SavedJobOffer implements Serializable {
        public final void clearJobofferManagementNo() {
            // Sets "" rather than null, so getJobofferManagementNo does not return null after this
            // call.
            jobofferManagementNo = "";
        }

        @SerializedName("jobofferManagementNo")
        private String jobofferManagementNo;

        public final String getJobofferManagementNo() {
            return jobofferManagementNo;
        }

        @SerializedName("contractGenerationNo")
        private String contractGenerationNo;

        @SerializedName("translateCorpNameKnjAbb")
        private String translateCorpNameKnjAbb;

        public final String getTranslateCorpNameKnjAbb() {
            return translateCorpNameKnjAbb;
        }

        @SerializedName("jobHeading")
        private String jobHeading;

        public final String getJobHeading() {
            return jobHeading;
        }

        @SerializedName("folderTypeCode")
        private String folderTypeCode;
        public final String getFolderTypeCode() {
            return folderTypeCode;
        }

        /** 求人の種別。"1" は応募、それ以外はキープ（ブックマーク）の対象。 */
        @SerializedName("jobofferType")
        public String jobofferType;

        @SerializedName("interviewCommitFlag")
        public String interviewCommitFlag;

        @SerializedName("interviewCommitGuaranteeTstamp")
        private String interviewCommitGuaranteeTstamp;
        public final String getInterviewCommitGuaranteeTstamp() {
            return interviewCommitGuaranteeTstamp;
        }

        @SerializedName("corpScoutFlag")
        public String corpScoutFlag;

        @SerializedName("bizPlaceList")
        private List<SavedLocation> bizPlaceList;

        /**
         * Returns the stored list itself, which is null when bizPlaceList is missing.
         */
        public final List<SavedLocation> getBizPlaceList() {
            return bizPlaceList;
        }

        @SerializedName("salaryLowMin")
        private String salaryLowMin;

        public final String getSalaryLowMin() {
            return salaryLowMin;
        }

        @SerializedName("salaryHighMax")
        private String salaryHighMax;

        public final String getSalaryHighMax() {
            return salaryHighMax;
        }

        @SerializedName("salaryClosedFlag")
        private String salaryClosedFlag;

        public final String getSalaryClosedFlag() {
            return salaryClosedFlag;
        }

        @SerializedName("postingInfo")
        private String postingInfo;
        public final String getPostingInfo() {
            return postingInfo;
        }

        @SerializedName("listedAndPublicCompanyFlag")
        public String listedAndPublicCompanyFlag;

        @SerializedName("capitalOverThreeHundredMillionFlag")
        public String capitalOverThreeHundredMillionFlag;

        @SerializedName("employeeOverThreeHundredFlag")
        public String employeeOverThreeHundredFlag;

        @SerializedName("annualHolidayOverHundredTwentyFlag")
        public String annualHolidayOverHundredTwentyFlag;

        @SerializedName("flextimeFlag")
        public String flextimeFlag;

        @SerializedName("noRelocationFlag")
        public String noRelocationFlag;

        @SerializedName("companyHouseFlag")
        public String companyHouseFlag;

        @SerializedName("retirementAllowanceFlag")
        private String retirementAllowanceFlag;

        @SerializedName("oneInterviewFlag")
        public String oneInterviewFlag;

        @SerializedName("expNoneSpecificFlag")
        public String expNoneSpecificFlag;

        @SerializedName("industryNoneSpecificFlag")
        public String industryNoneSpecificFlag;
    }

    /**
     * A work location with pref and city codes and names; only the two names have getters.
     */
    public static final class SavedLocation implements Serializable {
        @SerializedName("prefCode")
        private String prefCode;

        @SerializedName("prefName")
        private String prefName;

        public final String getPrefName() {
            return prefName;
        }

        @SerializedName("cityCode")
        private String cityCode;

        @SerializedName("cityName")
        private String cityName;

        public final String getCityName() {
            return cityName;
        }
    }

    /**
     * This count is a String, unlike the int in JobOfferListResponse; getJobofferCount parses it.
     */
    @SerializedName("jobofferCount")
    private String jobofferCount;

    /** 件数. 無いか数でなければ 0 */
    public final int getJobofferCount() {
        try {
            // The value is trimmed before parsing, so " 12 " gives 12, and null gives 0 without
            // any parsing.
            return jobofferCount == null ? 0 : Integer.parseInt(jobofferCount.trim());
        } catch (NumberFormatException e) {
            // Any text that parseInt rejects yields 0, for example "", "12a" or a value beyond int
            // range such as "3000000000", so a result of 0 can also mean the count was unreadable.
            return 0;
        }
    }

    @SerializedName("jobofferList")
    private List<SavedJobOffer> jobofferList;

    /**
     * Returns the stored list, which is null when jobofferList is absent; its size comes from a
     * separate key than the count, so the two numbers are not tied together.
     */
    public final List<SavedJobOffer> getJobofferList() {
        return jobofferList;
    }
}
