/*
 * Reply whose only own field is a result code string, which is null when absent.
 */
package app.contracts;

import com.google.gson.annotations.SerializedName;

public final class StatusResponse extends BaseResponse {
    @SerializedName("resultCode")
    public String resultCode;
}
