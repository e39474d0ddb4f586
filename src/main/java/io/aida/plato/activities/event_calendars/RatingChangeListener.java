/*
 * Sends each rating change through AccessChecker.whenLoggedIn with the fragment's level.
 * RatingSavedCallback carries fromUser, so a change made in code is never submitted.
 */
package io.aida.plato.activities.event_calendars;

import android.widget.RatingBar;

import io.aida.plato.utils.AccessChecker;

class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    final EventFragment fragment;

    RatingChangeListener(EventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        AccessChecker.whenLoggedIn(fragment.getActivity(), fragment.level, new RatingSavedCallback(this, fromUser));

    }
}
