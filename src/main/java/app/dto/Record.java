package app.dto;

import java.io.Serializable;
import java.util.List;

public final class Record implements Serializable {
    private static final long serialVersionUID = 1L;
    public boolean flag;
    public String title;
    public String subtitle;
    /**
     * text defaults to "" while the other strings and links default to null.
     */
    public String text = "";
    public String date;
    public String body;
    public String caption;
    public String label;
    public String detail;
    public String note;
    public String remark;
    public List<ParentItem.Link> links;
    /** a recommended offer's card fields (RecommendAdapter): "1" when bookmarked */
    public String favoriteFlag;
    public String jobHeading;
    public String companyName;
    /** "1" when the salary is not shown */
    public String salaryCloseFlag;
    /** salary range in 10,000 yen, as decimal strings */
    public String salaryMin;
    public String salaryMax;
    /** the folders the offer is kept in (the primary one first; GalsaNexFragment's bookmark error) */
    public String primaryFolder;
    public String secondaryFolder;

    /** text (BookMarkRecommendContinuation: the folder type the recommended offer moves to) */
    public String getText() {
        return text;
    }
}
