/*
 * Common base of the reply types: message fields from the body plus status fields that every
 * subclass inherits and can carry through Java serialization.
 */
package app.contracts;

import analytics.ResponseStatus;
import java.io.Serializable;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public abstract class BaseResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("messageCode")
    public String messageCode;

    @SerializedName("message")
    public String message;

    @SerializedName("messageList")
    public List<MessageItem> messageList;

    public ResponseStatus authHeader;
    public int errorType;
    public long timestamp;

    /** The response status (authHeader), read as status by the Kotlin callers. */
    public ResponseStatus getStatus() {
        return authHeader;
    }
}
