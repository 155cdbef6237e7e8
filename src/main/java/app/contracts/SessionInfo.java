package app.contracts;

import com.google.gson.annotations.SerializedName;

/**
 * A class with information of user session which includes authentication
 * status and access token.
 */
public final class SessionInfo extends BaseResponse {
    private static final long serialVersionUID = 1L;

    @SerializedName("accessToken")
    private String accessToken;

    /**
     * Unlike LoginResult.getAccessToken, this returns a null field as null. Callers must check
     * before use.
     */
    public final String getAccessToken() {
        return accessToken;
    }

    @SerializedName("authenticatedFlag")
    private String authenticatedFlag;

    public final String getAuthenticatedFlag() {
        return authenticatedFlag;
    }
}
