package app.contracts;

import analytics.ResponseStatus;
import java.io.Serializable;
import java.util.List;
import q9.b_2;

public abstract class BaseResponse implements Serializable {
    /**
     * Kept fixed at 1 so serialized instances stay readable after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    @b_2("messageCode")
    public String messageCode;

    @b_2("message")
    public String message;

    @b_2("messageList")
    public List<MessageItem> messageList;

    public ResponseStatus authHeader;
    public int errorType;
    public long timestamp;
}
