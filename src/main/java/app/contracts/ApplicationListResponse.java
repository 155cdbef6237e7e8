/*
 * Holds the parsed application-list reply: Gson fills a completion flag, a reserve flag and two
 * job lists from keys of the same names. Applied and expired entries carry the same four keys but
 * are distinct nested types, so a list of one cannot be assigned to a field of the other.
 */
package app.contracts;

import java.io.Serializable;
import java.util.List;
import com.google.gson.annotations.SerializedName;

/**
 * General response object for application list.
 */
public final class ApplicationListResponse extends BaseResponse {
    /**
     * One entry of appliedList; all of its fields are public and stay null when their key is
     * missing.
     */
    public static final class AppliedJob implements Serializable {
        private static final long serialVersionUID = 1L;

        @SerializedName("jobofferManagementNo")
        public String jobofferManagementNo;

        @SerializedName("translateCorpNameKnjAbb")
        public String translateCorpNameKnjAbb;

        @SerializedName("translateCorpNameKnj")
        public String translateCorpNameKnj;

        @SerializedName("jobHeading")
        public String jobHeading;
    }

    public static final class ExpiredJob implements Serializable {
        private static final long serialVersionUID = 1L;

        @SerializedName("jobofferManagementNo")
        public String jobofferManagementNo;

        @SerializedName("translateCorpNameKnjAbb")
        public String translateCorpNameKnjAbb;

        @SerializedName("translateCorpNameKnj")
        public String translateCorpNameKnj;

        @SerializedName("jobHeading")
        public String jobHeading;
    }

    @SerializedName("applyCompleteFlg")
    public String applyCompleteFlg;

    /** "1" のとき応募後におすすめ求人 (応募の訴求) を出す。 */
    @SerializedName("reserve1")
    public String reserve1;

    /**
     * Null rather than empty when the reply has no appliedList key, since no default list is set.
     */
    @SerializedName("appliedList")
    public List<AppliedJob> appliedList;

    @SerializedName("expiredList")
    public List<ExpiredJob> expiredList;
}
