/*
 * Finishes social sign-up: an error reports false with no user, while a success goes to
 * saveUserFromResponse, which makes the new user current and notifies the listener.
 */
package io.aida.plato.data;

import io.aida.plato.assessments.User;
import io.aida.plato.util.ApiCallback;

class SignUpCallback extends ApiCallback {

    final UserSessionManager session;
    final ResultListener<User> callback;

    SignUpCallback(UserSessionManager session, ResultListener<User> callback) {
        this.session = session;
        this.callback = callback;
    }

    @Override
    protected void onError() {
        callback.onResult(false, null);
    }

    @Override
    protected void onSuccess(String responseText) {
        session.saveUserFromResponse(responseText, callback);
    }
}
