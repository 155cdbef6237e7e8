package app.contracts;

import q9.b_2;

/**
 * Same shape as ResultResponse2, with result held as a raw String.
 */
public final class StatusResponse2 extends BaseResponse {
    @b_2("result")
    private String result;

    public final String getResult() {
        return this.result;
    }
}
