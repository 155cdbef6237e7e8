/*
 * Request with the fixed code "20" for a sales experience entry and a keyword. The remaining
 * fields, including the current-post flag, are filled in after construction.
 */
package app.dto;

import app.contracts.ResumeInfo;

public final class ScreenRequest extends BaseRequest {
    private static final long serialVersionUID = 1L;
    public final ResumeInfo.SalesExperience screen;
    public final String keyword;
    public String detail;
    public boolean checked;
    public String label;
    public String note;
    /** 表示名, 並べ替え用の開始・終了年月 */
    public String title;
    public String startDate;
    public String endDate;
    /** 在籍中 (現職) */
    public boolean currentPost;

    public ScreenRequest(ResumeInfo.SalesExperience screen, String keyword) {
        super("20");
        this.screen = screen;
        this.keyword = keyword;
    }
}
