/*
 * Two public string fields, both null until a caller assigns them.
 */
package request;

/**
 * 担当CA情報取得 API のリクエスト. caId はアクセストークン.
 */
public final class ContactCARequest {
    public String appVersion;
    public String caId;
}
