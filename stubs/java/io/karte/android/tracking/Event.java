// Stand-in for the KARTE SDK (not served): an event, its name and its values.
package io.karte.android.tracking;

import org.json.JSONObject;

public class Event {
    public final EventName eventName;
    public final JSONObject values;

    public Event(EventName eventName, JSONObject values) {
        this.eventName = eventName;
        this.values = values != null ? values : new JSONObject();
    }
}
