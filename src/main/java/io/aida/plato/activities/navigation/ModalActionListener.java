package io.aida.plato.activities.navigation;

import android.view.View;

class ModalActionListener implements View.OnClickListener {

    final ModalActivity modal;

    ModalActionListener(final ModalActivity modal) {
        this.modal = modal;
    }

    @Override
    public void onClick(View v) {
        // lockDismiss runs before onActionClicked, so further taps do nothing until a callback calls
        // unlockDismiss.
        if(modal.dismissable) {
            // just a double click failsafe
            modal.lockDismiss();
            modal.onActionClicked();
        }
    }
}
