package app.contracts;

import q9.b_2;

public final class UnreadCountResponse extends BaseResponse {
    @b_2("unreadJobofferCount")
    public int unreadJobofferCount;
}
