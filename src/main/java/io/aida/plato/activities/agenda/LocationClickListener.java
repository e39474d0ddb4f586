package io.aida.plato.activities.agenda;

import android.content.Intent;
import android.view.View;

import io.aida.plato.assessments.Location;
import io.aida.plato.activities.blog.LocationModalActivity;
import io.aida.plato.utils.IntentExtras;

/**
 * Opens LocationModalActivity only for a location with coordinates or an address; any other tap
 * does nothing.
 */
class LocationClickListener implements View.OnClickListener {
    final SessionViewHolder holder;
    final SessionsAdapter adapter;

    LocationClickListener(SessionViewHolder holder, SessionsAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Location location = this.holder.session.getLocation();

        if (location != null && (location.hasCoordinates() || location.hasAddress())) {
            Intent intent = new Intent(this.holder.adapter.context, LocationModalActivity.class);
            new IntentExtras(intent)
                    .put("level", this.holder.adapter.level)
                    .put("location", location.toString())
                    .apply();
            this.holder.adapter.context.startActivity(intent);
        }
    }
}
