/*
 * Public string fields default to null; unlike most requests here, the class is not final.
 */
package request;

/**
 * 求人フォルダ移動 (気になる登録・解除) API のリクエスト. folderTypeCode "1" で気になる.
 */
public class BookmarkCancelRequest {
    public String versionCode;
    public String accessToken;
    public String jobofferManagementNo;
    public String folderTypeCode;
}
