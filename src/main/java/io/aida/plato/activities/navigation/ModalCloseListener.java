/*
 * Closes the modal on click through closeModal, which also runs its cleanup and exit animation.
 */
package io.aida.plato.activities.navigation;

import android.view.View;

class ModalCloseListener implements View.OnClickListener {

    final ModalActivity modal;

    ModalCloseListener(final ModalActivity modal) {
        this.modal = modal;
    }

    @Override
    public void onClick(View v) {
        modal.closeModal();
    }
}
