package app.contracts;

import java.io.Serializable;
import java.util.List;
import q9.b_2;

/**
 * Results are split into two lists. Both are keyed by jobofferManagementNo, so a caller matches
 * items across the lists by that number.
 */
public final class JobofferResultResponse extends BaseResponse {
    @b_2("successfulJobofferList")
    public List<SuccessfulJofferItem> successfulJoboffers;
    @b_2("failureJobofferList")
    public List<FailedJofferItem> failedJoboffers;

    /**
     * A failed item carries only the number, with no names or headings to show.
     */
    public final static class FailedJofferItem implements Serializable {
        @b_2("jobofferManagementNo")
        public String jobofferManagementNo;
        private static final long serialVersionUID = 1;
    }

    public final static class SuccessfulJofferItem implements Serializable {
        @b_2("jobofferManagementNo")
        public String jobofferManagementNo;
        @b_2("translateCorpNameKnjAbb")
        public String corpNameAbbreviation;
        @b_2("translateCorpNameKnj")
        public String corpName;
        @b_2("jobHeading")
        public String jobHeading;
        /**
         * This holds the state before the change, as a raw code string.
         */
        @b_2("previousStateCode")
        public String previousStateCode;
        private static final long serialVersionUID = 1;
    }
}
