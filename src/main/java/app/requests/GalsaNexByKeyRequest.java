/*
 * Public mutable fields, all null until the caller sets them; none are checked here before
 * sending.
 */
package app.requests;

/**
 * 求人詳細取得 API (joboffer / joboffer_search_preview) のリクエスト. version はアプリのバージョン.
 */
public final class GalsaNexByKeyRequest {
    public String version;
    public String accessToken;
    public String jobofferManagementNo;
    public String contractGenerationNo;
}
