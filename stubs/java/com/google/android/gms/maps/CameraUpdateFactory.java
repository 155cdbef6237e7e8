// Stand-in for Google Play services maps (the registry serves play-services-maps 19.0.0, but it draws through Google Play services on the device, which the host lacks): makes camera moves.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    /**
     * Needs no maps initialization, unlike the library's factory.
     */
    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(position);
    }
}
