/*
 * Reply carrying the number of bookmarked job offers; it is 0 when the key is missing.
 */
package app.contracts;

import com.google.gson.annotations.SerializedName;

public final class BookmarkCountResponse extends BaseResponse {
    @SerializedName("bookmarkJobofferCount")
    public int bookmarkJobofferCount;
}
