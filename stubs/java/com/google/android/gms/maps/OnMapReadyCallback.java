// Stand-in for Google Play services maps (the registry serves play-services-maps 19.0.0, but it draws through Google Play services on the device, which the host lacks): told when the map can be used.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
