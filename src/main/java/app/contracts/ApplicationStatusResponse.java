/*
 * Carries the user's selection-progress counters and an additional-application flag, which Gson
 * reads straight into public fields.
 */
package app.contracts;

import com.google.gson.annotations.SerializedName;

/**
 * Every counter is a primitive int, so a missing key leaves 0, which cannot be told apart from a
 * real count of zero; the flag stays null when absent.
 */
public final class ApplicationStatusResponse extends BaseResponse {
    /**
     * プロスペクト数
     */
    @SerializedName("prospectiveNumber")
    public int prospectiveNumber;

    /**
     * 進行中選考数
     */
    @SerializedName("progressNumber")
    public int progressNumber;

    /**
     * 終了選考数
     */
    @SerializedName("selectionEndNumber")
    public int selectionEndNumber;

    /**
     * 応募数
     */
    @SerializedName("applicationNumber")
    public int applicationNumber;

    /**
     * 面談数
     */
    @SerializedName("interviewNumber")
    public int interviewNumber;

    /**
     * 書類通過数
     */
    @SerializedName("passingDocNumber")
    public int passingDocNumber;

    /**
     * 説明会数
     */
    @SerializedName("seminarNumber")
    public int seminarNumber;

    /**
     * 追加応募フラグ
     */
    @SerializedName("additionalApplicationFlag")
    public String additionalApplicationFlag;
}
