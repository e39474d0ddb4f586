package io.aida.plato.activities.profile;

import io.aida.plato.data.ResponseCallback2;

/**
 * Passes the save result and data unchanged to the outer loader callback.
 */
class InterestsSaveCallback extends ResponseCallback2<Void> {
    final GetInterestsFragment fragment;
    final ResponseCallback2 callback;

    InterestsSaveCallback(GetInterestsFragment fragment, ResponseCallback2 callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, Void data) {
        callback.onResult(success, data);
    }
}
