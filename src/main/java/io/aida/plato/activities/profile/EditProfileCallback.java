package io.aida.plato.activities.profile;

import io.aida.plato.data.ResponseCallback2;

/**
 * Closes the modal after a save attempt, whether or not it succeeded.
 */
class EditProfileCallback extends ResponseCallback2<Object> {

    final EditProfileModalActivity activity;

    EditProfileCallback(EditProfileModalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, Object data) {
        activity.closeModal();
    }
}
