/*
 * Closes the modal of EditProfileModalActivity when the result arrives, whether the success flag
 * is true or false.
 */
package io.aida.plato.activities.profile;

import io.aida.plato.data.ResultListener;

class EditProfileCallback extends ResultListener<Object> {

    final EditProfileModalActivity activity;

    EditProfileCallback(EditProfileModalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, Object data) {
        activity.closeModal();
    }
}
