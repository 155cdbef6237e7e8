/*
 * Four public string fields, null until set; nothing here checks the comma lists.
 */
package request;

/**
 * 求人検索条件取得 API のリクエスト. conditionId / conditionType は保存種別コード (カンマ区切り).
 */
public final class ConditionInfoRequest {
    public String appVersion;
    public String accessToken;
    public String conditionId;
    public String conditionType;
}
