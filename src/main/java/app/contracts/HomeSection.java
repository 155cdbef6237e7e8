/*
 * Holds a single home section as a standalone reply, with the same keys as
 * HomeResponse.SectionItem but exposing only countPerLoad and jobs through getters.
 */
package app.contracts;

import java.util.List;
import com.google.gson.annotations.SerializedName;

public final class HomeSection extends BaseResponse {
    @SerializedName("type")
    private String type = "";

    @SerializedName("layout")
    private String layout = "";

    @SerializedName("title")
    private String title = "";

    @SerializedName("description")
    private String description = "";

    @SerializedName("countPerLoad")
    private int countPerLoad;
    public final int getCountPerLoad() {
        return this.countPerLoad;
    }

    @SerializedName("countPerFirstView")
    private int countPerFirstView;

    @SerializedName("icon")
    private String icon;

    /**
     * Null when the reply has no jobs key, since unlike the string fields above it has no default.
     */
    @SerializedName("jobs")
    private List<JobInfo> jobs;

    public final List<JobInfo> getJobs() {
        return jobs;
    }
}
