/*
 * Four public string fields, keyword and area among them, all null by default.
 */
package request;

/**
 * 似ている検索条件取得 API のリクエスト.
 */
public final class SimilarSearchRequest {
    public String appVersion;
    public String token;
    public String keyword;
    public String area;
}
