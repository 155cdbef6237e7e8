/*
 * Gson maps the reply to a bulk joboffer action onto two lists: joboffers that succeeded, with
 * company names, heading and previous state code, and joboffers that failed, identified by
 * management number only.
 */
package app.contracts;

import java.io.Serializable;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public final class JobofferResultResponse extends BaseResponse {
    @SerializedName("successfulJobofferList")
    public List<SuccessfulJofferItem> successfulJoboffers;
    @SerializedName("failureJobofferList")
    public List<FailedJofferItem> failedJoboffers;

    /**
     * Returns the success list itself, not a copy; getJobofferList returns this same list.
     */
    public List<SuccessfulJofferItem> getResult() {
        return successfulJoboffers;
    }

    /**
     * Returns failedJoboffers as stored; null when the reply has no failureJobofferList key.
     */
    public List<FailedJofferItem> getPrefList() {
        return failedJoboffers;
    }

    /** 見送れた求人（一覧の見送り結果が、表示中の件数と比べる） */
    public List<SuccessfulJofferItem> getJobofferList() {
        return successfulJoboffers;
    }

    public final static class FailedJofferItem implements Serializable {
        @SerializedName("jobofferManagementNo")
        public String jobofferManagementNo;
        private static final long serialVersionUID = 1;
    }

    public final static class SuccessfulJofferItem implements Serializable {
        @SerializedName("jobofferManagementNo")
        public String jobofferManagementNo;
        @SerializedName("translateCorpNameKnjAbb")
        public String corpNameAbbreviation;
        @SerializedName("translateCorpNameKnj")
        public String corpName;
        @SerializedName("jobHeading")
        public String jobHeading;
        @SerializedName("previousStateCode")
        public String previousStateCode;
        private static final long serialVersionUID = 1;
    }
}
