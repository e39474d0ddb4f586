package io.aida.plato.activities.profile;

import io.aida.plato.data.ResponseCallback;

/**
 * Passes the save result and data unchanged to the outer loader callback.
 */
class InterestsSaveCallback extends ResponseCallback<Void> {
    final GetInterestsFragment fragment;
    final ResponseCallback callback;

    InterestsSaveCallback(GetInterestsFragment fragment, ResponseCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, Void data) {
        callback.onResult(success, data);
    }
}
