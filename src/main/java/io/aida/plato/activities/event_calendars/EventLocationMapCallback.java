/*
 * Centers a ready map on one point at zoom 16, turns off the zoom buttons and drops a marker
 * there. Both coordinates are unboxed, so they must be non-null; the location fragment checks this
 * before it creates the callback.
 */
package io.aida.plato.activities.event_calendars;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

class EventLocationMapCallback implements com.google.android.gms.maps.OnMapReadyCallback {

    final EventLocationFragment fragment;
    final Double latitude;
    final Double longitude;

    EventLocationMapCallback(EventLocationFragment fragment, Double latitude, Double longitude) {
        this.fragment = fragment;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void onMapReady(com.google.android.gms.maps.GoogleMap googleMap) {
        // The camera moves to the point first and zooms to 16 in a second step, which keeps the
        // point at the center.
        googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLng(new LatLng(latitude, longitude)));
        googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.zoomTo(16.0F));
        googleMap.getUiSettings().setZoomControlsEnabled(false);

        googleMap.addMarker(new MarkerOptions()
                .position(new LatLng(latitude, longitude)));
    }
}
