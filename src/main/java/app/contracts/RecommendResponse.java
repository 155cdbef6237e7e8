package app.contracts;

import java.io.Serializable;
import java.util.List;
import q9.b_2;

public final class RecommendResponse extends BaseResponse {
    @b_2("jobofferRecommendList")
    private List<RecommendedJoboffer> jobofferRecommendList;

    /**
     * Nothing in this class assigns the list, so it stays null until something outside fills it.
     */
    public final List<RecommendedJoboffer> getJobofferRecommendList() {
        return this.jobofferRecommendList;
    }

    /**
     * Only the city and prefecture names have getters. The codes have none.
     */
    public final static class BizPlaceItem implements Serializable {
        @b_2("cityCode")
        private String cityCode;
        @b_2("cityName")
        private String cityName;
        @b_2("prefCode")
        private String prefCode;
        @b_2("prefName")
        private String prefName;
        private static final long serialVersionUID = 1;

        public final String getCityName() {
            return this.cityName;
        }

        public final String getPrefName() {
            return this.prefName;
        }
    }

    /**
     * Uses many of the same annotation strings as JobofferListResponse.JobofferItem but is a
     * separate class, so changes to one do not carry over to the other.
     */
    public final static class RecommendedJoboffer implements Serializable {
        /**
         * This is the only boolean here. Its getter is isSavedFolderType(), not
         * getIsSavedFolderType().
         */
        @b_2("isSavedFolderType")
        private boolean isSavedFolderType;
        @b_2("translateCorpNameKnjAbb")
        private String corpNameAbbreviation;
        @b_2("jobofferManagementNo")
        private String jobofferManagementNo;
        @b_2("contractGenerationNo")
        private String contractGenerationNo;
        @b_2("contactTitle")
        private String contactTitle;
        @b_2("jobHeading")
        private String jobHeading;
        @b_2("bizPlaceList")
        private List<BizPlaceItem> bizPlaceList;
        /**
         * Salary bounds are Strings and must be parsed before comparing.
         */
        @b_2("salaryLowMin")
        private String salaryLowMin;
        @b_2("salaryHighMax")
        private String salaryHighMax;
        @b_2("salaryClosedFlag")
        private String salaryClosedFlag;
        @b_2("folderTypeCode")
        private String folderTypeCode;
        @b_2("oldFolderTypeCode")
        private String oldFolderTypeCode;
        @b_2("chengeSuccessFolderTypeCode")
        private String chengeSuccessFolderTypeCode;
        /**
         * A fixed UID keeps earlier serialized items readable across field changes.
         */
        private static final long serialVersionUID = 1;

        /**
         * This list may be null when the field was never filled.
         */
        public final List<BizPlaceItem> getBizPlaceList() {
            return this.bizPlaceList;
        }

        public final String getChengeSuccessFolderTypeCode() {
            return this.chengeSuccessFolderTypeCode;
        }

        public final String getContractGenerationNo() {
            return this.contractGenerationNo;
        }

        public final String getFolderTypeCode() {
            return this.folderTypeCode;
        }

        public final String getJobHeading() {
            return this.jobHeading;
        }

        public final String getJobofferManagementNo() {
            return this.jobofferManagementNo;
        }

        public final String getOldFolderTypeCode() {
            return this.oldFolderTypeCode;
        }

        public final String getSalaryClosedFlag() {
            return this.salaryClosedFlag;
        }

        public final String getSalaryHighMax() {
            return this.salaryHighMax;
        }

        public final String getSalaryLowMin() {
            return this.salaryLowMin;
        }

        public final String getCorpNameAbbreviation() {
            return this.corpNameAbbreviation;
        }

        public final boolean isSavedFolderType() {
            return this.isSavedFolderType;
        }
    }
}
