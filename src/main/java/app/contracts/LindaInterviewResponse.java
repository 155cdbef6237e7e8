package app.contracts;

import q9.b_2;

/**
 * Both fields are final and set only in the constructor.
 */
public final class LindaInterviewResponse extends BaseResponse {
    @b_2("result")
    private final String result;
    @b_2("lindaInterviewUrl")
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
     * Both constructors set this to null, so callers must handle a null URL.
     */
    public final String getLindaInterviewUrl() {
        return this.lindaInterviewUrl;
    }
}
