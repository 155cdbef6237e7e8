// Stand-in for Google Play services maps (not served): the map's UI settings.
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
