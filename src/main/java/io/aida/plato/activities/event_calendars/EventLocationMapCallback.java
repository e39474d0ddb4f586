package io.aida.plato.activities.event_calendars;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * The stored latitude and longitude are used for both map calls and the marker.
 * EventLocationFragment creates this only when both are non-null.
 */
class EventLocationMapCallback implements com.google.android.gms.maps.e_2 {

    final EventLocationFragment fragment;
    final Double latitude;
    final Double longitude;

    EventLocationMapCallback(EventLocationFragment fragment, Double latitude, Double longitude) {
        this.fragment = fragment;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void a(com.google.android.gms.maps.c_2 googleMap) {
        googleMap.a(com.google.android.gms.maps.b_2.a(new LatLng(latitude, longitude)));
        googleMap.a(com.google.android.gms.maps.b_2.a(16.0F));
        googleMap.a().a(false);

        googleMap.a(new MarkerOptions()
                .a(new LatLng(latitude, longitude)));
    }
}
