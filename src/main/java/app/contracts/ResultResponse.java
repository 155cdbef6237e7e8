package app.contracts;

import q9.b_2;

public final class ResultResponse extends BaseResponse {
    /**
     * Null until set. StatusResponse has the same shape.
     */
    @b_2("resultCode")
    public String resultCode;
}
