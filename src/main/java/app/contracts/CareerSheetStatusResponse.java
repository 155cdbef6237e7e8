package app.contracts;

import q9.b_2;

/**
 * Required-item progress is two ints: the total and the number filled. For example, 12 required
 * and 9 filled leaves 3. Both read 0 when unset, so check for a total of 0 before computing a
 * ratio.
 */
public final class CareerSheetStatusResponse extends BaseResponse {
    /**
     * キャリアシート提出済みフラグ
     */
    @b_2("careerSheetSubmitedFlag")
    public String careerSheetSubmitedFlag;

    /**
     * キャリアシート必須項目入力状況(全)
     */
    @b_2("careerSheetNecessaryInputItemNum")
    public int careerSheetNecessaryInputItemNum;

    /**
     * キャリアシート必須項目入力状況(入力済み)
     */
    @b_2("careerSheetNecessaryInputedNum")
    public int careerSheetNecessaryInputedNum;

    /**
     * キャリアシート最終提出日時
     */
    @b_2("careerSheetLastSubmitTstamp")
    public String careerSheetLastSubmitTstamp;

    /**
     * キャリアシート最終保存日時
     */
    @b_2("careerSheetLastPreserveTstamp")
    public String careerSheetLastPreserveTstamp;

    /**
     * The scout fields have no defaults and are null until set. Their timestamps are kept as
     * strings.
     */
    @b_2("scoutServiceUsedFlag")
    public String scoutServiceUsedFlag;

    @b_2("scoutAddInfoSubmitedFlag")
    public String scoutAddInfoSubmitedFlag;

    @b_2("scoutAddInfoLastSubmitTstamp")
    public String scoutAddInfoLastSubmitTstamp;

    @b_2("scoutAddInfoLastPreserveTstamp")
    public String scoutAddInfoLastPreserveTstamp;

    /**
     * 写真提出済みフラグ
     */
    @b_2("photoSubmitedFlag")
    public String photoSubmitedFlag;

    /**
     * 写真提出日
     */
    @b_2("photoSubmitDate")
    public String photoSubmitDate;

    /**
     * レジューム提出済みフラグ
     */
    @b_2("resumeSubmitedFlag")
    public String resumeSubmitedFlag;

    /**
     * 提出日時
     */
    @b_2("resumeSubmitTstamp")
    public String resumeSubmitTstamp;

    /**
     * レジューム最終保存日時
     */
    @b_2("resumePreserveTstamp")
    public String resumePreserveTstamp;
}
