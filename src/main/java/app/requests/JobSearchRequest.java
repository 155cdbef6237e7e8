/*
 * Public mutable fields, null until assigned; nothing here validates them before sending.
 */
package app.requests;

/**
 * 希望条件取得 API のリクエスト. key はアクセストークン.
 */
public final class JobSearchRequest {
    public String appVersion;
    public String key;
}
