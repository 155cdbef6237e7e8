package app.contracts;

import java.io.Serializable;
import java.util.List;
import q9.b_2;

/**
 * General response object for application list.
 */
public final class ApplicationListResponse extends BaseResponse {
    /**
     * AppliedJob and ExpiredJob have identical fields but are separate types, so neither can stand
     * in for the other.
     */
    public static final class AppliedJob implements Serializable {
        private static final long serialVersionUID = 1L;

        @b_2("jobofferManagementNo")
        public String jobofferManagementNo;

        @b_2("translateCorpNameKnjAbb")
        public String translateCorpNameKnjAbb;

        /**
         * Both the full and the abbreviated company name are carried.
         */
        @b_2("translateCorpNameKnj")
        public String translateCorpNameKnj;

        @b_2("jobHeading")
        public String jobHeading;
    }

    public static final class ExpiredJob implements Serializable {
        private static final long serialVersionUID = 1L;

        @b_2("jobofferManagementNo")
        public String jobofferManagementNo;

        @b_2("translateCorpNameKnjAbb")
        public String translateCorpNameKnjAbb;

        @b_2("translateCorpNameKnj")
        public String translateCorpNameKnj;

        @b_2("jobHeading")
        public String jobHeading;
    }

    @b_2("applyCompleteFlg")
    public String applyCompleteFlg;

    /**
     * Neither list has a default, so both may be null.
     */
    @b_2("appliedList")
    public List<AppliedJob> appliedList;

    @b_2("expiredList")
    public List<ExpiredJob> expiredList;
}
