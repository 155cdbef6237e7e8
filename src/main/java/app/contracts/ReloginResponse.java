/*
 * Gson fills the jobseeker's name and a relogin flag, both strings, from the reply.
 */
package app.contracts;

import com.google.gson.annotations.SerializedName;

public final class ReloginResponse extends BaseResponse {
    @SerializedName("jobseekerName")
    public String jobseekerName;
    @SerializedName("reloginFlag")
    public String reloginFlag;
}
