/*
 * Request with the fixed code "10", carrying one experience skill entry.
 */
package app.dto;

import app.contracts.ResumeInfo;

public final class CodeRequest extends BaseRequest {
    private static final long serialVersionUID = 1L;
    public final ResumeInfo.ExperienceSkill code2;

    public CodeRequest(ResumeInfo.ExperienceSkill code2) {
        super("10");
        this.code2 = code2;
    }
}
