/*
 * fetchCount is an int that defaults to zero; the other string fields default to null until
 * assigned.
 */
package request;

/**
 * 推奨求人取得 API のリクエスト.
 */
public final class JobofferRecommendRequestDto {
    public String versionCode;
    public String accessToken;
    public int fetchCount;
    public String jobofferManagementNo;
    public String contractGenerationNo;
    public String processCode;
    public String pageId;
}
