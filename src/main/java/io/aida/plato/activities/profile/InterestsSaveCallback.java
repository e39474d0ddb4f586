/*
 * Passes the result of saving interests, success flag and data unchanged, to the listener given to
 * GetInterestsFragment.load.
 */
package io.aida.plato.activities.profile;

import io.aida.plato.data.ResultListener;

class InterestsSaveCallback extends ResultListener<Void> {
    final GetInterestsFragment fragment;
    final ResultListener callback;

    InterestsSaveCallback(GetInterestsFragment fragment, ResultListener callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, Void data) {
        callback.onResult(success, data);
    }
}
