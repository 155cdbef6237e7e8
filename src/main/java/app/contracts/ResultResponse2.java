package app.contracts;

import q9.b_2;

/**
 * Same shape as StatusResponse2, with result held as a raw String.
 */
public final class ResultResponse2 extends BaseResponse {
    @b_2("result")
    private String result;

    public final String getResult() {
        return this.result;
    }
}
