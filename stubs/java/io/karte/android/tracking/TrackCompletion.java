// Stand-in for the KARTE SDK (not served): told whether an event was tracked.
package io.karte.android.tracking;

public interface TrackCompletion {
    void onComplete(boolean tracked);
}
