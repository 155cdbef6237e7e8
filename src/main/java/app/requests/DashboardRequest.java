/*
 * Public mutable fields, null until assigned; nothing here validates them before sending.
 */
package app.requests;

/**
 * ダッシュボード取得 API のリクエスト. key はアクセストークン.
 */
public final class DashboardRequest {
    public String appVersion;
    public String key;
}
