/*
 * Click handler for a session's location, shared by the session list and the detail screen. The
 * constructor used decides the path: a non-null fragment sends onClick to onDetailClick, otherwise
 * the location comes from the holder's session. Both paths put the level and the location's string
 * form into the intent extras. They launch from the holder's adapter context or from the
 * fragment's activity.
 */
package io.aida.plato.activities.agenda;

import android.content.Intent;
import android.view.View;

import io.aida.plato.assessments.Location;
import io.aida.plato.activities.blog.LocationModalActivity;
import io.aida.plato.utils.IntentBuilder;
import io.aida.plato.utils.IntentBuilder;

/**
 * Opens LocationModalActivity only for a location with coordinates or an address; any other tap
 * does nothing. Made either for a session row (holder and adapter) or for the session detail
 * screen (fragment).
 */
class LocationClickListener implements View.OnClickListener {
    final SessionViewHolder holder;
    final SessionsAdapter adapter;
    final SessionDetailFragment fragment;

    LocationClickListener(SessionViewHolder holder, SessionsAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
        this.fragment = null;
    }

    LocationClickListener(SessionDetailFragment sessionDetailFragment) {
        this.holder = null;
        this.adapter = null;
        fragment = sessionDetailFragment;
    }

    @Override
    public void onClick(View v) {
        // The fragment is non-null only with the detail constructor. The early return keeps that
        // path from reading holder, which is null there.
        if (fragment != null) {
            onDetailClick();
            return;
        }
        // Read from holder.session when tapped, so a recycled row uses the session it shows now.
        Location location = this.holder.session.getLocation();

        if (location != null && (location.hasCoordinates() || location.hasAddress())) {
            Intent intent = new Intent(this.holder.adapter.context, LocationModalActivity.class);
            new IntentBuilder(intent)
                    .put("level", this.holder.adapter.level)
                    .put("location", location.toString())
                    .apply();
            this.holder.adapter.context.startActivity(intent);
        }
    }

    private void onDetailClick() {
        Location location = fragment.session.getLocation();
        if (null != location && (location.hasCoordinates() || location.hasAddress())) {
            Intent intent = new Intent(fragment.getActivity(), LocationModalActivity.class);
            new IntentBuilder(intent)
                    .put("level", fragment.level)
                    .put("location", location.toString())
                    .build();
            fragment.getActivity().startActivity(intent);
        }
    }
}
