/*
 * Mixes string fields, which are null by default, with the int offset and count, which default to
 * zero when not set.
 */
package request;

/**
 * 求人一覧取得 API のリクエスト. offset はページ, count は取得件数.
 */
public final class JobofferListRequest {
    public String versionCode;
    public String accessToken;
    public int offset;
    public int count;
    public String folderType;
    public String mode;
    public String order;
    public String unReadFilterFlag;
    public String labelFilterEnumeration;
}
