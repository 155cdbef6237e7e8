package app.contracts;

import java.io.Serializable;
import java.util.List;
import q9.b_2;

/**
 * The totals here are ints, but each entry's jobofferCount is a String and must be parsed before
 * any arithmetic.
 */
public final class CorpCountResponse extends BaseResponse {
    @b_2("sort")
    public int sort;
    @b_2("jobofferCountAll")
    public int jobofferCountAll;
    @b_2("corpCount")
    public int corpCount;
    @b_2("corpList")
    public List<CorpEntry> corpList;

    public final static class CorpEntry implements Serializable {
        @b_2("corpCode")
        public String corpCode;
        @b_2("translateCorpNameKnjAbb")
        public String corpNameAbbreviation;
        @b_2("jobofferCount")
        public String jobofferCount;
        /**
         * This reuses JobofferListResponse.JobofferItem, so any change to that class also changes
         * what each entry here carries.
         */
        @b_2("jobofferList")
        public List<JobofferListResponse.JobofferItem> jobofferList;
        /**
         * A fixed UID keeps earlier serialized entries readable after fields change. Without it,
         * Java derives a UID from the class shape.
         */
        private static final long serialVersionUID = 1;
    }
}
