/*
 * Handles a tap on EventFragment's RSVP button by passing RsvpCallback to AccessChecker together
 * with the fragment's activity and level.
 */
package io.aida.plato.activities.event_calendars;

import android.view.View;

import io.aida.plato.utils.AccessChecker;

class RsvpAttendClickListener implements View.OnClickListener {
    final EventFragment fragment;

    RsvpAttendClickListener(EventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AccessChecker.check(fragment.getActivity(), fragment.level, new RsvpCallback(this));
    }
}
