/*
 * Two public string fields, both null until set by the caller.
 */
package request;

/**
 * アクセストークンだけを送る API のリクエスト.
 */
public final class JobofferRequest {
    public String versionCode;
    public String accessToken;
}
