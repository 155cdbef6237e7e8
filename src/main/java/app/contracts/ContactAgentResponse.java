/*
 * Gives the assigned agent's name, phone and mail, plus a long timestamp that stays 0 when its key
 * is absent.
 */
package app.contracts;

import com.google.gson.annotations.SerializedName;

public final class ContactAgentResponse extends BaseResponse {
    @SerializedName("caName")
    public String caName;

    @SerializedName("caTel")
    public String caTel;

    @SerializedName("caMail")
    public String caMail;

    @SerializedName("contactCAGetTimeStamp")
    public long contactCAGetTimeStamp;
}
