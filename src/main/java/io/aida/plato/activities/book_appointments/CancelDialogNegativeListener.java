/*
 * Handler for the dismiss button of the cancel dialog. It does no work, so the appointment is left
 * untouched and the dialog simply closes.
 */
package io.aida.plato.activities.book_appointments;

import android.content.DialogInterface;

class CancelDialogNegativeListener implements DialogInterface.OnClickListener {

    final CancelDialogCallback cancelDialogCallback;

    CancelDialogNegativeListener(CancelDialogCallback cancelDialogCallback) {
        this.cancelDialogCallback = cancelDialogCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
