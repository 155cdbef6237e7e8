/*
 * App version and access token as public strings, null by default.
 */
package request;

/**
 * ログアウト API のリクエスト.
 */
public final class LogoutRequest {
    public String appVersion;
    public String accessToken;
}
