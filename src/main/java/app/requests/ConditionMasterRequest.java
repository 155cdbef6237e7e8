/*
 * Public mutable fields, all null until the caller assigns them; nothing here checks them.
 */
package app.requests;

/**
 * 求人検索マスタ取得 API のリクエスト.
 */
public final class ConditionMasterRequest {
    public String appVersion;
    public String memberKey;
    public String masterKind;
}
