/*
 * count defaults to zero, and every string field, including file, state and text, starts null.
 */
package request;

/**
 * 特定ラベル（マッチング）求人一覧取得 API のリクエスト. API へ送るのは appVersion と token.
 */
public final class MatchingLabelRequest {
    public String token;
    public int count;
    public String file;
    public String state;
    public String text;
    public String appVersion;
}
