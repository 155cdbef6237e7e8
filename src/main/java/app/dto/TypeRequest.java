/*
 * Request with the fixed code "12" carrying one qualification entry.
 */
package app.dto;

import app.contracts.ResumeInfo;

public final class TypeRequest extends BaseRequest {
    private static final long serialVersionUID = 1L;
    public final ResumeInfo.Qualification type;

    public TypeRequest(ResumeInfo.Qualification type) {
        super("12");
        this.type = type;
    }
}
