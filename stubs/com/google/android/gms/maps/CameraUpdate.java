/* Stand-in for Google Play services Maps (com.google.android.gms:play-services-maps, served only
 * from Google's repository, not Maven Central; the real map needs Play services on a device). No
 * tiles are drawn and nothing is fetched: the map keeps its camera and markers in memory, where they
 * can be read back, and SupportMapFragment shows them as text. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * A camera move made by {@link CameraUpdateFactory}: a new target, a new zoom, or both. Whatever it
 * does not set stays as it was.
 */
public final class CameraUpdate {

    private final LatLng target;
    private final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    CameraPosition applyTo(CameraPosition current) {
        return new CameraPosition(target != null ? target : current.target,
                zoom != null ? zoom : current.zoom);
    }
}
