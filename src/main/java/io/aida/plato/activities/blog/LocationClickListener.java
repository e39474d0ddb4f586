/*
 * Opens LocationModalActivity for the shown post's location when the location row is tapped,
 * sending the location as its string form.
 */
package io.aida.plato.activities.blog;

import android.content.Intent;
import android.view.View;

import io.aida.plato.assessments.Location;
import io.aida.plato.utils.IntentBuilder;

class LocationClickListener implements View.OnClickListener {
    final BlogFragment fragment;

    LocationClickListener(BlogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Location location = fragment.blog.getLocation();
        // A location with neither coordinates nor an address does nothing on tap.
        if (location != null && (location.hasCoordinates() || location.hasAddress())) {
            Intent intent = new Intent(fragment.getActivity(), LocationModalActivity.class);
            new IntentBuilder(intent)
                    .put("level", fragment.level)
                    .put("location", location.toString())
                    .apply();
            fragment.getActivity().startActivity(intent);
        }
    }
}
