/*
 * Five public string fields describing one mail setting change, each null until assigned.
 */
package request;

/**
 * 検索条件の配信メール設定 API のリクエスト.
 */
public final class MailSettingRequest {
    public String appVersion;
    public String accessToken;
    public String mailSettingType;
    public String mailSettingValue;
    public String mailSettingFlag;
}
