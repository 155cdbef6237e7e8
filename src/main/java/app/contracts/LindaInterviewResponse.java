/*
 * Holds a result string and an interview URL; Gson builds it through the no-argument constructor,
 * so a key absent from the JSON leaves that field at the constructor's value.
 */
package app.contracts;

import com.google.gson.annotations.SerializedName;

public final class LindaInterviewResponse extends BaseResponse {
    @SerializedName("result")
    private final String result;
    @SerializedName("lindaInterviewUrl")
    private final String lindaInterviewUrl;

    public LindaInterviewResponse() {
        this(0);
    }

    // The argument is ignored; both fields always take their defaults.
    public LindaInterviewResponse(int flags) {
        this.result = "";
        this.lindaInterviewUrl = null;
    }

    /**
     * Null when the reply has no lindaInterviewUrl key, since the constructor leaves it null.
     */
    public final String getLindaInterviewUrl() {
        return this.lindaInterviewUrl;
    }
}
