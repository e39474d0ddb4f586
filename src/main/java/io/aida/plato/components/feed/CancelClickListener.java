package io.aida.plato.components.feed;

import android.content.DialogInterface;

/**
 * Cancel button of the delete-post confirmation: closes the dialog and leaves the post.
 */
class CancelClickListener implements DialogInterface.OnClickListener {

    final OptionsMenuListener parent;

    CancelClickListener(OptionsMenuListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
