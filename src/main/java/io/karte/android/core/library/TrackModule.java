/*
 * Module contract that takes a track request and returns the request to use.
 */
package io.karte.android.core.library;

import io.karte.android.tracking.client.TrackRequest;

public interface TrackModule extends Module {
    TrackRequest intercept(TrackRequest trackRequest);
}
