/*
 * Plain holder of four public string fields, all null until a caller sets them.
 */
package request;

/**
 * 一括興味なし API のリクエスト. jobofferManagementNos はカンマ区切りの求人管理No, reason は理由 (無ければ null).
 * memberId は会員のキー (アクセストークン).
 */
public final class ApplyNotRequest {
    public String accessToken;
    public String memberId;
    public String jobofferManagementNos;
    public String reason;
}
