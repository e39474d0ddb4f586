/*
 * Click on the RSVP control: passes an RsvpCancelCallback to AccessChecker.whenLoggedIn, which
 * leads to the cancel confirmation dialog.
 */
package io.aida.plato.activities.event_calendars;

import android.view.View;

import io.aida.plato.utils.AccessChecker;

class RsvpClickListener implements View.OnClickListener {

    final EventFragment fragment;

    RsvpClickListener(EventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AccessChecker.whenLoggedIn(fragment.getActivity(), new RsvpCancelCallback(this));
    }
}
