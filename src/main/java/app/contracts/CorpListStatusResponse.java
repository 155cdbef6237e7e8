/*
 * Response carrying a result and a read flag from JSON, plus a factory that builds one from any
 * other response's shared fields.
 */
package app.contracts;

import com.google.gson.annotations.SerializedName;

/**
 * Same shape as MailSettingResponse, with result held as a raw String.
 */
public final class CorpListStatusResponse extends BaseResponse {
    @SerializedName("result")
    private String result;

    public final String getResult() {
        return this.result;
    }

    /** 既読フラグ ("1" で既読) */
    @SerializedName("kidokuFlg")
    private String kidokuFlg;

    public final String getKidokuFlg() {
        return this.kidokuFlg;
    }

    /** HTTP のステータスコード (errorType に入る) */
    public final int getStatusCode() {
        return this.errorType;
    }

    /** ほかの応答の状態と知らせ (コード・文言) を移した CorpListStatusResponse */
    public static CorpListStatusResponse of(BaseResponse response) {
        // result and kidokuFlg are not copied and stay null, so an instance made by of carries
        // only status and messages.
        CorpListStatusResponse status = new CorpListStatusResponse();
        status.messageCode = response.messageCode;
        status.message = response.message;
        status.messageList = response.messageList;
        status.authHeader = response.authHeader;
        status.errorType = response.errorType;
        // timestamp is carried over too, so a request id stamped on the source is kept.
        status.timestamp = response.timestamp;
        return status;
    }
}
