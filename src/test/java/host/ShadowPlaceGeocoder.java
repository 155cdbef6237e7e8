/*
 * Host adaptation for Robolectric: a device's geocoder service answers an address with places; Robolectric's
 * own shadow answers only the listener form. This one answers the blocking name lookup with the places a test
 * registers for the device (none for an empty name).
 */
package host;

import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Geocoder.class)
public class ShadowPlaceGeocoder {
    /**
     * This list is static, so places a test adds stay for later tests in the same JVM until they
     * are removed.
     */
    public static final List<Address> PLACES = new ArrayList<>();

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) {
        if (locationName == null || locationName.isEmpty()) {
            return new ArrayList<>();
        }
        // The result is a copy of at most maxResults places from the front: with 3 places and
        // maxResults 1 only the first is returned.
        return new ArrayList<>(PLACES.subList(0, Math.min(maxResults, PLACES.size())));
    }
}
