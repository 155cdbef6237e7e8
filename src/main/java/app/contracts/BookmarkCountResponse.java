package app.contracts;

import q9.b_2;

public final class BookmarkCountResponse extends BaseResponse {
    /**
     * A primitive int reads 0 when never set.
     */
    @b_2("bookmarkJobofferCount")
    public int bookmarkJobofferCount;
}
