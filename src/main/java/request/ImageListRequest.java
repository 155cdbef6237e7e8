/*
 * Holds only the version code and the access token, both null by default.
 */
package request;

/**
 * 画像登録状況取得 API のリクエスト.
 */
public final class ImageListRequest {
    public String versionCode;
    public String accessToken;
}
