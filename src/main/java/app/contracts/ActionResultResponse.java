package app.contracts;

import com.google.gson.annotations.SerializedName;

/**
 * A response with a result value.
 */
public final class ActionResultResponse extends BaseResponse {
    @SerializedName("result")
    private String result;

    /**
     * Returns the field as it stands, so this is null when never set.
     */
    public final String getResult() {
        return result;
    }
}
