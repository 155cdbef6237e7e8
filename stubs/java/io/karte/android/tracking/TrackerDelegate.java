// Stand-in for the KARTE SDK (not served): may change each event before it is sent.
package io.karte.android.tracking;

public interface TrackerDelegate {
    Event intercept(Event event);
}
