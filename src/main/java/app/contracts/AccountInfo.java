package app.contracts;

import q9.b_2;

/**
 * A class with information of login account which includes authentication
 * status and e-mail.
 */
public final class AccountInfo extends BaseResponse {
    private static final long serialVersionUID = 1L;

    @b_2("authenticatedFlag")
    private String authenticatedFlag;

    /**
     * The flag is a String, not a boolean, and has no default, so it may be null.
     */
    public final String getAuthenticatedFlag() {
        return authenticatedFlag;
    }

    @b_2("email")
    private String email;

    public final String getEmail() {
        return email;
    }
}
