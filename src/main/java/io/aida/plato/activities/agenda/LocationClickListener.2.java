package io.aida.plato.activities.agenda;

import android.content.Intent;
import android.view.View;

import io.aida.plato.assessments.Location;
import io.aida.plato.activities.blog.LocationModalActivity;
import io.aida.plato.util.IntentBuilder;

class LocationClickListener implements View.OnClickListener {
    final SessionDetailFragment fragment;

    LocationClickListener(SessionDetailFragment sessionDetailFragment) {
        fragment = sessionDetailFragment;
    }

    @Override
    public void onClick(View v) {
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
