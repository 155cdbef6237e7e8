package app.contracts;

import q9.b_2;

public final class ContactAgentResponse extends BaseResponse {
    @b_2("caName")
    public String caName;

    @b_2("caTel")
    public String caTel;

    @b_2("caMail")
    public String caMail;

    /**
     * A primitive long reads 0 when never set.
     */
    @b_2("contactCAGetTimeStamp")
    public long contactCAGetTimeStamp;
}
