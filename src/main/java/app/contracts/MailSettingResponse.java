/*
 * Response whose own content is one string, result, which Gson fills from the JSON key of that
 * name.
 */
package app.contracts;

import com.google.gson.annotations.SerializedName;

/**
 * Same shape as CorpListStatusResponse, with result held as a raw String.
 */
public final class MailSettingResponse extends BaseResponse {
    @SerializedName("result")
    private String result;

    public final String getResult() {
        return this.result;
    }
}
