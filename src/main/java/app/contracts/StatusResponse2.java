package app.contracts;

import com.google.gson.annotations.SerializedName;

/**
 * Same shape as ResultResponse2, with result held as a raw String.
 */
public final class StatusResponse2 extends BaseResponse {
    @SerializedName("result")
    private String result;

    public final String getResult() {
        return this.result;
    }
}
