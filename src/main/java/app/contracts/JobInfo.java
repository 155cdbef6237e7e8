/*
 * Describes one job card and is not itself a reply; it is the element type of the jobs lists in
 * HomeResponse and HomeSection. Gson fills the private fields and callers read them through
 * getters, with the comment key exposed as getAppealPoint. The two public fields, details and
 * folderType, can also be set directly by callers.
 */
package app.contracts;

import java.io.Serializable;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public final class JobInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("jobHeading")
    private String jobHeading;

    public final String getJobHeading() {
        return jobHeading;
    }

    /**
     * Only name has a getter; min, max and diff are filled by Gson but have no accessor.
     */
    public static final class Salary implements Serializable {
        private static final long serialVersionUID = 1L;

        @SerializedName("name")
        private String name;

        public final String getName() {
            return name;
        }

        @SerializedName("min")
        private int min;
        /**
         * A blank line between an annotation and its field is allowed, so this still maps "max"
         * onto max, and the one below maps "diff" onto diff.
         */
        @SerializedName("max")

        private int max;
        @SerializedName("diff")

        private int diff;
    }

    @SerializedName("salary")
    private Salary salary;

    public final Salary getSalary() {
        return salary;
    }

    @SerializedName("companyName")
    private String companyName;

    public final String getCompanyName() {
        return companyName;
    }

    @SerializedName("address")
    private String address;

    public final String getAddress() {
        return address;
    }

    @SerializedName("tags")
    private List<String> tags;

    public final List<String> getTags() {
        return tags;
    }

    @SerializedName("comment")
    private String comment;
    /** 求人のアピールポイント（comment） */
    public final String getAppealPoint() {
        return comment;
    }

    /**
     * This is a boxed Boolean, so a missing key gives null rather than false, and unboxing it in a
     * condition throws NullPointerException.
     */
    @SerializedName("isLast")
    private Boolean isLast;
    public final Boolean getIsLast() {
        return isLast;
    }

    @SerializedName("jobofferManagementNo")
    private String jobofferManagementNo;

    public final String getJobofferManagementNo() {
        return jobofferManagementNo;
    }

    @SerializedName("contractGenerationNo")
    private String contractGenerationNo;

    public final String getContractGenerationNo() {
        return contractGenerationNo;
    }

    @SerializedName("sendInstructTstamp")
    private String sendInstructTstamp;

    @SerializedName("deliveryEmployeeCode")
    private String deliveryEmployeeCode;

    public final String getDeliveryEmployeeCode() {
        return deliveryEmployeeCode;
    }

    @SerializedName("kininaruFlag")
    private Boolean kininaruFlag;

    public final Boolean getKininaruFlag() {
        return kininaruFlag;
    }

    public String details;

    /** 一覧での依頼区分。応答には無く、画面が表示中の区分を書き込む（null は未設定） */
    public String folderType;
}
