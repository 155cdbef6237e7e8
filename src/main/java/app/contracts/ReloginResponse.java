package app.contracts;

import q9.b_2;

/**
 * reloginFlag is a String and is compared as text.
 */
public final class ReloginResponse extends BaseResponse {
    @b_2("jobseekerName")
    public String jobseekerName;
    @b_2("reloginFlag")
    public String reloginFlag;
}
