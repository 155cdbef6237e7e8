package app.contracts;

import q9.b_2;

/**
 * All fields are public nullable Strings with no default.
 */
public final class InterviewInfo extends BaseResponse {
    @b_2("dbcsCode")
    public String dbcsCode;

    @b_2("caInterviewInputDispFlg")
    public String caInterviewInputDispFlg;

    /**
     * 初回面談日
     */
    @b_2("firstInterviewDate")
    public String firstInterviewDate;
}
