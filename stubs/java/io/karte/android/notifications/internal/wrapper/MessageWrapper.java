// Stand-in for the KARTE notifications SDK (not served): a received push's data, read for KARTE tracking.
package io.karte.android.notifications.internal.wrapper;

import java.util.Map;

public class MessageWrapper {
    public final Map<String, String> data;

    public MessageWrapper(Map<String, String> data) {
        this.data = data;
    }
}
