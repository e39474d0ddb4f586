/*
 * Negative button of the RSVP cancel dialog. It does nothing, so the RSVP is kept and the dialog
 * closes.
 */
package io.aida.plato.activities.event_calendars;

import android.content.DialogInterface;

class RsvpCancelDismissListener implements DialogInterface.OnClickListener {
    final RsvpCancelCallback parent;

    RsvpCancelDismissListener(RsvpCancelCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
