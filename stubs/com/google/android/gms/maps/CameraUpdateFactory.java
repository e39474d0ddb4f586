/* Stand-in for Google Play services Maps (com.google.android.gms:play-services-maps, served only
 * from Google's repository, not Maven Central; the real map needs Play services on a device). No
 * tiles are drawn and nothing is fetched: the map keeps its camera and markers in memory, where they
 * can be read back, and SupportMapFragment shows them as text. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/** Makes {@link CameraUpdate}s. */
public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    /** Moves the camera's target to {@code latLng}, keeping the zoom. */
    public static CameraUpdate newLatLng(LatLng latLng) {
        if (latLng == null) {
            throw new NullPointerException("latLng must not be null");
        }
        return new CameraUpdate(latLng, null);
    }

    /** Sets the zoom level, keeping the target. */
    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(null, zoom);
    }
}
