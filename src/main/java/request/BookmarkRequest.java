/*
 * Holder of five public string fields, including the bookmark flag and folder code; all start
 * null.
 */
package request;

/**
 * 求人検索結果のフォルダ移動 API のリクエスト.
 */
public final class BookmarkRequest {
    public String appVersion;
    public String memberKey;
    public String jobofferManagementNo;
    public String bookmarkFlag;
    public String folderCode;
}
