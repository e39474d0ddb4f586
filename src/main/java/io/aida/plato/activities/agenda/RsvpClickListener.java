/*
 * Handles the RSVP button by calling requireLogin with the fragment's level, passing
 * RsvpAttendingCallback as the action that records attendance.
 */
package io.aida.plato.activities.agenda;

import android.view.View;

import io.aida.plato.utils.AccessChecker;

class RsvpClickListener implements View.OnClickListener {
    final SessionDetailFragment fragment;

    RsvpClickListener(SessionDetailFragment sessionDetailFragment) {
        fragment = sessionDetailFragment;
    }

    @Override
    public void onClick(View v) {
        AccessChecker.requireLogin(fragment.getActivity(), fragment.level, new RsvpAttendingCallback(this));
    }
}
