/*
 * One entry of messageList, pairing a message code with its text.
 */
package app.contracts;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;

public final class MessageItem implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("messageCode")
    public String messageCode;

    @SerializedName("message")
    public String message;
}
