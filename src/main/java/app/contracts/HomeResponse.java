package app.contracts;

import java.io.Serializable;
import java.util.List;
import q9.b_2;

public final class HomeResponse extends BaseResponse {
    /**
     * Same fields as HomeSection, plus getters for the text fields and a setter for countPerLoad.
     */
    public static final class SectionItem implements Serializable {
        private static final long serialVersionUID = 1L;

        @b_2("type")
        private String type = "";
        public final String getType() {
            return type;
        }

        @b_2("layout")
        private String layout = "";
        public final String getLayout() {
            return layout;
        }

        @b_2("title")
        private String title = "";
        public final String getTitle() {
            return title;
        }

        @b_2("description")
        private String description = "";
        public final String getDescription() {
            return description;
        }

        @b_2("countPerLoad")
        private int countPerLoad;
        /**
         * This is the only setter, so countPerLoad is the one field callers can change after
         * creation.
         */
        public final void setCountPerLoad(int v) {
            countPerLoad = v;
        }
        public final int getCountPerLoad() {
            return countPerLoad;
        }

        @b_2("countPerFirstView")
        private int countPerFirstView;

        @b_2("icon")
        private String icon;
        public final String getIcon() {
            return icon;
        }

        @b_2("jobs")
        private List<JobInfo> jobs;

        /**
         * jobs has no default, so this may return null.
         */
        public final List<JobInfo> getJobs() {
            return jobs;
        }
    }

    @b_2("sections")
    private List<SectionItem> sections;

    /**
     * May return null when sections was never set.
     */
    public final List<SectionItem> getSections() {
        return sections;
    }
}
