/*
 * Runs after the login check and shows the confirmation dialog for cancelling an RSVP. The title,
 * message and button labels come from the fragment's strings. Confirming runs
 * RsvpCancelConfirmListener; the negative button's listener does nothing, so the dialog simply
 * closes.
 */
package io.aida.plato.activities.event_calendars;

import android.support.v7.app.AlertDialog;

import io.aida.plato.utils.Action;

class RsvpCancelCallback implements Action {
    final RsvpClickListener parent;

    RsvpCancelCallback(RsvpClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(parent.fragment.getActivity());
        builder.setMessage(parent.fragment.strings.get("eventcalendar.labels.rsvpcancel_message")).setTitle(parent.fragment.strings.get("eventcalendar.labels.rsvpcancel_title"));
        builder.setPositiveButton(parent.fragment.strings.get("eventcalendar.labels.rsvpcancel_ok"), new RsvpCancelConfirmListener(this));
        builder.setNegativeButton(parent.fragment.strings.get("eventcalendar.labels.rsvpcancel_cancel"), new RsvpCancelDismissListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
