package app.contracts;

import java.io.Serializable;
import java.util.List;
import q9.b_2;

/**
 * This does not extend BaseResponse, so it carries no message fields or auth header.
 */
public final class JobInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @b_2("jobHeading")
    private String jobHeading;

    public final String getJobHeading() {
        return jobHeading;
    }

    /**
     * min, max and diff have no getters. They are primitive ints, so each reads 0 when unset.
     */
    public static final class Salary implements Serializable {
        private static final long serialVersionUID = 1L;

        @b_2("name")
        private String name;

        public final String getName() {
            return name;
        }

        @b_2("min")
        private int min;
        @b_2("max")

        private int max;
        @b_2("diff")

        private int diff;
    }

    @b_2("salary")
    private Salary salary;

    public final Salary getSalary() {
        return salary;
    }

    @b_2("companyName")
    private String companyName;

    public final String getCompanyName() {
        return companyName;
    }

    @b_2("address")
    private String address;

    public final String getAddress() {
        return address;
    }

    @b_2("tags")
    private List<String> tags;

    public final List<String> getTags() {
        return tags;
    }

    @b_2("comment")
    private String comment;

    /**
     * This is a Boolean, not a boolean, so getIsLast may return null. Unboxing it in a condition
     * would throw.
     */
    @b_2("isLast")
    private Boolean isLast;
    public final Boolean getIsLast() {
        return isLast;
    }

    @b_2("jobofferManagementNo")
    private String jobofferManagementNo;

    public final String getJobofferManagementNo() {
        return jobofferManagementNo;
    }

    @b_2("contractGenerationNo")
    private String contractGenerationNo;

    public final String getContractGenerationNo() {
        return contractGenerationNo;
    }

    @b_2("sendInstructTstamp")
    private String sendInstructTstamp;

    @b_2("deliveryEmployeeCode")
    private String deliveryEmployeeCode;

    public final String getDeliveryEmployeeCode() {
        return deliveryEmployeeCode;
    }

    /**
     * This is a boxed Boolean too, so getKininaruFlag may return null. Unboxing it in a condition
     * would throw.
     */
    @b_2("kininaruFlag")
    private Boolean kininaruFlag;

    public final Boolean getKininaruFlag() {
        return kininaruFlag;
    }

    /**
     * Unlike the other fields, details carries no annotation and is public.
     */
    public String details;
}
