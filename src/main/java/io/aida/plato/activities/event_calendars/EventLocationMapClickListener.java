package io.aida.plato.activities.event_calendars;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Tapping the map opens directions to the location's coordinates in a maps app (or the maps web
 * page), for example "daddr=12.9,77.6".
 */
class EventLocationMapClickListener implements View.OnClickListener {

    final EventLocationFragment fragment;
    final Double latitude;
    final Double longitude;

    EventLocationMapClickListener(EventLocationFragment fragment, Double latitude, Double longitude) {
        this.fragment = fragment;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://maps.google.com/maps?daddr=" + latitude + "," + longitude));
        fragment.startActivity(intent);
    }
}
