/*
 * Public mutable fields, all null until the caller assigns them; nothing here checks them.
 */
package app.requests;

/**
 * 職務経歴書のログイン確認 API のリクエスト. memberKey はアクセストークン.
 */
public final class LoginCheckRequest {
    public String appVersion;
    public String memberKey;
}
