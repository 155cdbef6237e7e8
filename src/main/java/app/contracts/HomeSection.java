package app.contracts;

import java.util.List;
import q9.b_2;

/**
 * The text fields start as empty strings. icon and jobs have no default and may be null.
 */
public final class HomeSection extends BaseResponse {
    @b_2("type")
    private String type = "";

    @b_2("layout")
    private String layout = "";

    @b_2("title")
    private String title = "";

    @b_2("description")
    private String description = "";

    @b_2("countPerLoad")
    private int countPerLoad;
    /**
     * Reads 0 when never set.
     */
    public final int getCountPerLoad() {
        return this.countPerLoad;
    }

    @b_2("countPerFirstView")
    private int countPerFirstView;

    @b_2("icon")
    private String icon;

    @b_2("jobs")
    private List<JobInfo> jobs;

    public final List<JobInfo> getJobs() {
        return jobs;
    }
}
