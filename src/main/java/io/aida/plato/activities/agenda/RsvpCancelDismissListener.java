/*
 * Handles the negative button of the RSVP cancel dialog. Its click body is empty, so the stored
 * RSVP and the reminder stay unchanged.
 */
package io.aida.plato.activities.agenda;

import android.content.DialogInterface;

class RsvpCancelDismissListener implements DialogInterface.OnClickListener {
    final RsvpCancelDialogCallback cancelCallback;

    RsvpCancelDismissListener(RsvpCancelDialogCallback callback) {
        cancelCallback = callback;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
