package app.contracts;

import q9.b_2;

/**
 * A response with a result value.
 */
public final class ActionResultResponse extends BaseResponse {
    @b_2("result")
    private String result;

    /**
     * Returns the field as it stands, so this is null when never set.
     */
    public final String getResult() {
        return result;
    }
}
