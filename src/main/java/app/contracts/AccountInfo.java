package app.contracts;

import com.google.gson.annotations.SerializedName;

/**
 * A class with information of login account which includes authentication
 * status and e-mail.
 */
public final class AccountInfo extends BaseResponse {
    private static final long serialVersionUID = 1L;

    @SerializedName("authenticatedFlag")
    private String authenticatedFlag;

    /**
     * The flag is a String, not a boolean, and has no default, so it may be null.
     */
    public final String getAuthenticatedFlag() {
        return authenticatedFlag;
    }

    @SerializedName("email")
    private String email;

    public final String getEmail() {
        return email;
    }
}
