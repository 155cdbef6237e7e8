// Stand-in for the KARTE SDK (not served): the names of the in-app message events.
package io.karte.android.tracking;

public enum MessageEventName implements EventName {
    MessageReady("message_ready"),
    MessageOpen("message_open"),
    MessageClose("message_close"),
    MessageClick("message_click"),
    MessageSuppressed("message_suppressed");

    private final String value;

    MessageEventName(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}
