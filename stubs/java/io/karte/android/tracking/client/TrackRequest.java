// Stand-in for the KARTE SDK (not served): the events of one send.
package io.karte.android.tracking.client;

import io.karte.android.tracking.Event;

import java.util.List;

public class TrackRequest {
    public final List<Event> events;

    public TrackRequest(List<Event> events) {
        this.events = events;
    }
}
