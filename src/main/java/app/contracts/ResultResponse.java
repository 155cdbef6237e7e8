/*
 * Reply whose only own field is a result code string.
 */
package app.contracts;

import com.google.gson.annotations.SerializedName;

public final class ResultResponse extends BaseResponse {
    @SerializedName("resultCode")
    public String resultCode;
}
