/*
 * Module contract for handling a track response together with its request, plus two reset hooks.
 */
package io.karte.android.core.library;

import io.karte.android.tracking.client.TrackRequest;
import io.karte.android.tracking.client.TrackResponse;

public interface ActionModule extends Module {
    void receive(TrackResponse trackResponse, TrackRequest trackRequest);

    void reset();

    void resetAll();
}
