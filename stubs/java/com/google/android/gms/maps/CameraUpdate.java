// Stand-in for Google Play services maps (the registry serves play-services-maps 19.0.0, but it draws through Google Play services on the device, which the host lacks): a camera move, as the position it goes to.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
