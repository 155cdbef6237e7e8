/*
 * Parses the home screen reply into a list of sections, each with display strings, paging counts,
 * an optional icon and label type, and its own list of JobInfo entries. Callers read the sections
 * through getters and may overwrite a section's countPerLoad and jobs, the only two fields with
 * setters.
 */
package app.contracts;

import java.io.Serializable;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public final class HomeResponse extends BaseResponse {
    public static final class SectionItem implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * The "" initialiser covers a missing key, but an explicit JSON null still sets the field
         * to null.
         */
        @SerializedName("type")
        private String type = "";
        public final String getType() {
            return type;
        }

        @SerializedName("layout")
        private String layout = "";
        public final String getLayout() {
            return layout;
        }

        @SerializedName("title")
        private String title = "";
        public final String getTitle() {
            return title;
        }

        @SerializedName("description")
        private String description = "";
        public final String getDescription() {
            return description;
        }

        @SerializedName("countPerLoad")
        private int countPerLoad;
        public final void setCountPerLoad(int v) {
            countPerLoad = v;
        }
        public final int getCountPerLoad() {
            return countPerLoad;
        }

        @SerializedName("countPerFirstView")
        private int countPerFirstView;

        /**
         * icon and labelType have no initialiser, so they are null whenever the key is absent.
         */
        @SerializedName("icon")
        private String icon;
        public final String getIcon() {
            return icon;
        }

        @SerializedName("labelType")
        private String labelType;
        /** セクションのラベル種別。無い応答では null */
        public final String getLabelType() {
            return labelType;
        }

        @SerializedName("jobs")
        private List<JobInfo> jobs;

        public final List<JobInfo> getJobs() {
            return jobs;
        }

        /**
         * Stores the given list reference as is, so later changes to that list show through
         * getJobs.
         */
        public final void setJobs(List<JobInfo> jobs) {
            this.jobs = jobs;
        }
    }

    @SerializedName("sections")
    private List<SectionItem> sections;

    public final List<SectionItem> getSections() {
        return sections;
    }
}
