/*
 * Reply carrying the unread job offer count, which is 0 when the key is missing.
 */
package app.contracts;

import com.google.gson.annotations.SerializedName;

public final class UnreadCountResponse extends BaseResponse {
    @SerializedName("unreadJobofferCount")
    public int unreadJobofferCount;
}
