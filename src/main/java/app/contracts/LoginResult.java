/*
 * Holds the login reply's access token and authentication result code.
 */
package app.contracts;

import com.google.gson.annotations.SerializedName;

public final class LoginResult extends BaseResponse {

    @SerializedName("accessToken")
    private String accessToken = "";
    public final String getAccessToken() {
        // A JSON null overrides the "" initialiser, so this getter turns null back into "".
        String value = accessToken;
        return value == null ? "" : value;
    }

    @SerializedName("loginAuthenticationResultCode")
    private String loginAuthenticationResultCode = "";
    /**
     * Unlike getAccessToken, this getter has no null guard.
     */
    public final String getLoginAuthenticationResultCode() {
        return loginAuthenticationResultCode;
    }
}
