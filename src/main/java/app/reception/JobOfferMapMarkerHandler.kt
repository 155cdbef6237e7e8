/*
 * Places a marker at the given position on the activity's map, then jumps the camera there at a
 * fixed zoom of 16.
 */
package app.reception

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import jp.co.solnevan.agent.pdt.android.activity.JobOfferLocationMapActivity

class JobOfferMapMarkerHandler(val activity: JobOfferLocationMapActivity) : (Any?) -> Unit {

    override fun invoke(p0: Any?) {
        // A non-LatLng argument throws ClassCastException here, while null passes the cast; both
        // map calls are skipped while googleMap is null.
        val latlng: LatLng? = p0 as LatLng?

        activity.googleMap?.addMarker(MarkerOptions().position(latlng))
        activity.googleMap?.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(latlng, 16.0f)))
    }
}
