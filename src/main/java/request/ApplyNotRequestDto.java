/*
 * Mutable holder of four public strings, each null until assigned.
 */
package request;

/**
 * 一括興味なし API のリクエスト. applyIds はカンマ区切りの求人管理番号.
 */
public final class ApplyNotRequestDto {
    public String appVersion;
    public String accessToken;
    public String applyIds;
    public String keyword;
}
