/*
 * Plain public fields with no checks: offset and limit stay 0 and the strings stay null until the
 * caller sets them.
 */
package hc;

/**
 * 応募後現況一覧 API (after_application_status_list) の要求: token は版 (version), sessionId はアクセストークン,
 * offset は取得するページ (0 始まり), limit は 1 ページの件数, progressStatus は案件ステータス区分.
 */
public class ApplyStatusRequest {
    public String token;
    public String sessionId;
    public int offset;
    public int limit;
    public String progressStatus;
}
