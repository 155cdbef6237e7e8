package app.contracts;

import q9.b_2;

/**
 * All counts are primitive ints, so a missing count reads as 0. Only additionalApplicationFlag can
 * be null.
 */
public final class ApplicationStatusResponse extends BaseResponse {
    /**
     * プロスペクト数
     */
    @b_2("prospectiveNumber")
    public int prospectiveNumber;

    /**
     * 進行中選考数
     */
    @b_2("progressNumber")
    public int progressNumber;

    /**
     * 終了選考数
     */
    @b_2("selectionEndNumber")
    public int selectionEndNumber;

    /**
     * 応募数
     */
    @b_2("applicationNumber")
    public int applicationNumber;

    /**
     * 面談数
     */
    @b_2("interviewNumber")
    public int interviewNumber;

    /**
     * 書類通過数
     */
    @b_2("passingDocNumber")
    public int passingDocNumber;

    /**
     * 説明会数
     */
    @b_2("seminarNumber")
    public int seminarNumber;

    /**
     * 追加応募フラグ
     */
    @b_2("additionalApplicationFlag")
    public String additionalApplicationFlag;
}
