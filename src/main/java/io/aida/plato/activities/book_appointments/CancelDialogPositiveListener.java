/*
 * Handler for the confirming button of the cancel dialog. It reaches the fragment through the
 * callback that built the dialog.
 */
package io.aida.plato.activities.book_appointments;

import android.content.DialogInterface;

class CancelDialogPositiveListener implements DialogInterface.OnClickListener {

    /**
     * Kept only to reach confirmFragment, and the dialog callback is not run again.
     */
    final CancelDialogCallback cancelDialogCallback;

    CancelDialogPositiveListener(CancelDialogCallback cancelDialogCallback) {
        this.cancelDialogCallback = cancelDialogCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Confirming the dialog sends the cancellation through cancelRequest and
        // AccessChecker.check.
        cancelDialogCallback.confirmFragment.cancelRequest();
    }
}
