/*
 * Gson maps a recommendation reply onto a list of RecommendedJoboffer records, each with its
 * workplaces as BizPlaceItem entries. Unlike JobofferListResponse, every field is private and read
 * through getters, and fields without a getter, such as contactTitle or the city and prefecture
 * codes, are filled by Gson but not readable from outside. Getters return fields as stored, so a
 * list getter hands back the response's own list and yields null when the key is absent.
 */
package app.contracts;

import java.io.Serializable;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public final class RecommendResponse extends BaseResponse {
    @SerializedName("jobofferRecommendList")
    private List<RecommendedJoboffer> jobofferRecommendList;

    public final List<RecommendedJoboffer> getJobofferRecommendList() {
        return this.jobofferRecommendList;
    }

    public final static class BizPlaceItem implements Serializable {
        @SerializedName("cityCode")
        private String cityCode;
        @SerializedName("cityName")
        private String cityName;
        @SerializedName("prefCode")
        private String prefCode;
        @SerializedName("prefName")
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
     * Mirrors part of JobofferListResponse.JobofferItem under the same JSON keys but is a separate
     * class, so a change to one does not carry over to the other.
     */
    public final static class RecommendedJoboffer implements Serializable {
        @SerializedName("isSavedFolderType")
        private boolean isSavedFolderType;
        @SerializedName("translateCorpNameKnjAbb")
        private String corpNameAbbreviation;
        @SerializedName("jobofferManagementNo")
        private String jobofferManagementNo;
        @SerializedName("contractGenerationNo")
        private String contractGenerationNo;
        @SerializedName("contactTitle")
        private String contactTitle;
        @SerializedName("jobHeading")
        private String jobHeading;
        @SerializedName("bizPlaceList")
        private List<BizPlaceItem> bizPlaceList;
        /**
         * Salary bounds stay strings, so any numeric comparison needs parsing by the caller;
         * salaryClosedFlag travels alongside them unchanged.
         */
        @SerializedName("salaryLowMin")
        private String salaryLowMin;
        @SerializedName("salaryHighMax")
        private String salaryHighMax;
        @SerializedName("salaryClosedFlag")
        private String salaryClosedFlag;
        /**
         * Three folder codes from the reply, each exposed by its own getter; this class does not
         * compare or derive them.
         */
        @SerializedName("folderTypeCode")
        private String folderTypeCode;
        @SerializedName("oldFolderTypeCode")
        private String oldFolderTypeCode;
        @SerializedName("chengeSuccessFolderTypeCode")
        private String chengeSuccessFolderTypeCode;
        private static final long serialVersionUID = 1;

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

        /**
         * Returns false when the reply omits isSavedFolderType, since the field is a primitive
         * boolean.
         */
        public final boolean isSavedFolderType() {
            return this.isSavedFolderType;
        }
    }
}
