/*
 * Opens the modal's preview settings bottom sheet on click through showSettingsMenu, which
 * rebuilds the menu each time.
 */
package io.aida.plato.activities.navigation;

import android.view.View;

class ModalPreviewListener implements View.OnClickListener {

    final ModalActivity modal;

    ModalPreviewListener(final ModalActivity modal) {
        this.modal = modal;
    }

    @Override
    public void onClick(View v) {
        modal.showSettingsMenu();
    }
}
