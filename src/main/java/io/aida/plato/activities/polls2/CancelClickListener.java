/*
 * Negative-button handler for the submit dialog; it does nothing, so the dialog closes and no
 * answers are submitted.
 */
package io.aida.plato.activities.polls2;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final NextClickListener parent;

    CancelClickListener(NextClickListener nextClickListener) {
        this.parent = nextClickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
