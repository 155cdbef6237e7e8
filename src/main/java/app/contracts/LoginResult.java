package app.contracts;

import q9.b_2;

public final class LoginResult extends BaseResponse {

    @b_2("accessToken")
    private String accessToken = "";
    /**
     * Returns an empty string when the field is null, so callers need no null check.
     */
    public final String getAccessToken() {
        String value = accessToken;
        return value == null ? "" : value;
    }

    @b_2("loginAuthenticationResultCode")
    private String loginAuthenticationResultCode = "";
    public final String getLoginAuthenticationResultCode() {
        return loginAuthenticationResultCode;
    }
}
