/*
 * Action that SendMessageClickListener hands to AccessChecker; when run, it opens the activity's
 * image-source sheet.
 */
package io.aida.plato.activities.posts;

import io.aida.plato.utils.Action;

class ConfirmDialogCallback implements Action {
    final SendMessageClickListener listener;

    ConfirmDialogCallback(SendMessageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.showImageSourceSheet();
    }
}
