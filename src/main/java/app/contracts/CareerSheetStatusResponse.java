/*
 * Reports the submission state of the career sheet, scout additional info, photo and resume, each
 * as a flag string plus timestamp strings that are kept unparsed. Gson fills the public fields
 * directly, so absent keys leave the strings null and the two counts 0.
 */
package app.contracts;

import com.google.gson.annotations.SerializedName;

/**
 * The two required-item counts are ints that default to 0, so progress shown as, say, 7 of 10 has
 * to handle a total of 0 before dividing.
 */
public final class CareerSheetStatusResponse extends BaseResponse {
    /**
     * キャリアシート提出済みフラグ
     */
    @SerializedName("careerSheetSubmitedFlag")
    public String careerSheetSubmitedFlag;

    /**
     * キャリアシート必須項目入力状況(全)
     */
    @SerializedName("careerSheetNecessaryInputItemNum")
    public int careerSheetNecessaryInputItemNum;

    /**
     * キャリアシート必須項目入力状況(入力済み)
     */
    @SerializedName("careerSheetNecessaryInputedNum")
    public int careerSheetNecessaryInputedNum;

    /**
     * キャリアシート最終提出日時
     */
    @SerializedName("careerSheetLastSubmitTstamp")
    public String careerSheetLastSubmitTstamp;

    /**
     * キャリアシート最終保存日時
     */
    @SerializedName("careerSheetLastPreserveTstamp")
    public String careerSheetLastPreserveTstamp;

    /**
     * The four scout fields follow the same pattern of one flag plus submit and save timestamps as
     * the career sheet fields above.
     */
    @SerializedName("scoutServiceUsedFlag")
    public String scoutServiceUsedFlag;

    @SerializedName("scoutAddInfoSubmitedFlag")
    public String scoutAddInfoSubmitedFlag;

    @SerializedName("scoutAddInfoLastSubmitTstamp")
    public String scoutAddInfoLastSubmitTstamp;

    @SerializedName("scoutAddInfoLastPreserveTstamp")
    public String scoutAddInfoLastPreserveTstamp;

    /**
     * 写真提出済みフラグ
     */
    @SerializedName("photoSubmitedFlag")
    public String photoSubmitedFlag;

    /**
     * 写真提出日
     */
    @SerializedName("photoSubmitDate")
    public String photoSubmitDate;

    /**
     * レジューム提出済みフラグ
     */
    @SerializedName("resumeSubmitedFlag")
    public String resumeSubmitedFlag;

    /**
     * 提出日時
     */
    @SerializedName("resumeSubmitTstamp")
    public String resumeSubmitTstamp;

    /**
     * レジューム最終保存日時
     */
    @SerializedName("resumePreserveTstamp")
    public String resumePreserveTstamp;
}
