/*
 * Handles a tap on the attending badge. For a logged-in user it opens the RSVP cancel dialog
 * through RsvpCancelDialogCallback.
 */
package io.aida.plato.activities.agenda;

import android.view.View;

import io.aida.plato.utils.AccessChecker;

class RsvpBadgeClickListener implements View.OnClickListener {
    final SessionDetailFragment fragment;

    RsvpBadgeClickListener(SessionDetailFragment sessionDetailFragment) {
        fragment = sessionDetailFragment;
    }

    @Override
    public void onClick(View v) {
        AccessChecker.ifLoggedIn(fragment.getActivity(), new RsvpCancelDialogCallback(this));
    }
}
