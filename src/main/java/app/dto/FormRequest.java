/*
 * Request with the fixed code "11" for a job history entry and a value. mode, label, note and the
 * dates are set after construction.
 */
package app.dto;

import app.contracts.ResumeInfo;

public final class FormRequest extends BaseRequest {
    private static final long serialVersionUID = 1L;
    public final ResumeInfo.JobHistory form;
    public final String value;
    public int mode;
    public String label;
    public String note;
    /** 並べ替え用の開始・終了年月 */
    public String startDate;
    public String endDate;

    public FormRequest(ResumeInfo.JobHistory form, String value) {
        super("11");
        this.form = form;
        this.value = value;
    }
}
