/*
 * Carries the jobseeker's email, number and test flag, all as strings read from the reply.
 */
package app.contracts;

import com.google.gson.annotations.SerializedName;

public final class JobseekerInfo extends BaseResponse {
    @SerializedName("email")
    public String email;
    @SerializedName("jobseekerNo")
    public String jobseekerNo;
    @SerializedName("testFlag")
    public String testFlag;
}
