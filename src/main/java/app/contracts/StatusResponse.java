package app.contracts;

import q9.b_2;

public final class StatusResponse extends BaseResponse {
    /**
     * Same shape as ResultResponse. Null until set.
     */
    @b_2("resultCode")
    public String resultCode;
}
