/*
 * Handles the Cancel button of the submit dialog built in NextQuestionClickListener. onClick does
 * nothing, so the user stays on the last question when the dialog closes.
 */
package io.aida.plato.activities.polls;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final NextQuestionClickListener listener;

    CancelDialogListener(NextQuestionClickListener listener) {
        this.listener = listener;
    }


    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
