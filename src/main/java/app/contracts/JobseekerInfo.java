package app.contracts;

import q9.b_2;

/**
 * testFlag is a String, not a boolean, and is compared as text.
 */
public final class JobseekerInfo extends BaseResponse {
    @b_2("email")
    public String email;
    @b_2("jobseekerNo")
    public String jobseekerNo;
    @b_2("testFlag")
    public String testFlag;
}
