/*
 * Returns interview details: a code, a display flag for interview input and the first interview
 * date as an unparsed string.
 */
package app.contracts;

import com.google.gson.annotations.SerializedName;

public final class InterviewInfo extends BaseResponse {
    @SerializedName("dbcsCode")
    public String dbcsCode;

    @SerializedName("caInterviewInputDispFlg")
    public String caInterviewInputDispFlg;

    /**
     * 初回面談日
     */
    @SerializedName("firstInterviewDate")
    public String firstInterviewDate;
}
