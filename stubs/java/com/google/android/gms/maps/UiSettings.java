// Stand-in for Google Play services maps (the registry serves play-services-maps 19.0.0, but it draws through Google Play services on the device, which the host lacks): the map's UI settings.
package com.google.android.gms.maps;

public final class UiSettings {
    boolean toggled;

    UiSettings() {
    }

    /** The one UI setting the app turns when its map is ready (called by its short name). */
    public void M() {
        toggled = true;
    }
}
