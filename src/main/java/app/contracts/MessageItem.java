package app.contracts;

import java.io.Serializable;
import q9.b_2;

/**
 * One entry of BaseResponse.messageList, pairing a code with its text.
 */
public final class MessageItem implements Serializable {
    private static final long serialVersionUID = 1L;

    @b_2("messageCode")
    public String messageCode;

    @b_2("message")
    public String message;
}
