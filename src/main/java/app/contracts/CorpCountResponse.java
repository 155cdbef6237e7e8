/*
 * Gson maps a corporation-count JSON reply onto this class: overall totals and a sort value, plus
 * one CorpEntry per corporation, each carrying that corporation's joboffers as
 * JobofferListResponse items.
 */
package app.contracts;

import java.io.Serializable;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public final class CorpCountResponse extends BaseResponse {
    @SerializedName("sort")
    public int sort;
    @SerializedName("jobofferCountAll")
    public int jobofferCountAll;
    @SerializedName("corpCount")
    public int corpCount;
    @SerializedName("corpList")
    public List<CorpEntry> corpList;

    public final static class CorpEntry implements Serializable {
        @SerializedName("corpCode")
        public String corpCode;
        @SerializedName("translateCorpNameKnjAbb")
        public String corpNameAbbreviation;
        /**
         * This count is kept as a String, unlike the int counts on the outer class, so callers
         * must parse it and handle null.
         */
        @SerializedName("jobofferCount")
        public String jobofferCount;
        @SerializedName("jobofferList")
        public List<JobofferListResponse.JobofferItem> jobofferList;
        private static final long serialVersionUID = 1;
    }
}
