/*
 * Ties five message event kinds to fixed MessageEventName constants. Each constant is set at
 * construction and read back through getEventName.
 */
package io.karte.android.tracking;

public enum MessageEventType {
    Ready(MessageEventName.MessageReady),
    Open(MessageEventName.MessageOpen),
    Close(MessageEventName.MessageClose),
    Click(MessageEventName.MessageClick),
    Suppressed(MessageEventName.MessageSuppressed);
    
    private final EventName eventName;

    MessageEventType(EventName eventName) {
        this.eventName = eventName;
    }

    public final EventName getEventName() {
        return this.eventName;
    }
}
