/*
 * Five public string fields; deviceId and password stay null unless a caller fills them.
 */
package request;

/**
 * 求人検索条件削除 API のリクエスト (再ログインでは deviceId と password も使う).
 */
public final class DeleteConditionRequest {
    public String appVersion;
    public String accessToken;
    public String conditionId;
    public String deviceId;
    public String password;
}
