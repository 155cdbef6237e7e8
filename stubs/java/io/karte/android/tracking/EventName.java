// Stand-in for the KARTE SDK (not served): the name an event is sent under.
package io.karte.android.tracking;

public interface EventName {
    String getValue();
}
