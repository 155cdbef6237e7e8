// Stand-in for the KARTE SDK (not served): a named part that takes part in tracking.
package io.karte.android.core.library;

public interface Module {
    String getName();
}
