/*
 * Version code and access token as public strings, null until set.
 */
package request;

/**
 * 提出状況取得 API のリクエスト.
 */
public final class ResumeStatusRequest {
    public String versionCode;
    public String accessToken;
}
