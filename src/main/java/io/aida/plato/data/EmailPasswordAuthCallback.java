/*
 * Finishes email-and-password sign-in: an error reports false with no user, while a success goes
 * to saveUserFromResponse, which stores the user, saves poll answers and notifies the listener
 * itself.
 */
package io.aida.plato.data;

import io.aida.plato.assessments.User;
import io.aida.plato.util.ApiCallback;

class EmailPasswordAuthCallback extends ApiCallback {

    final UserSessionManager session;
    final ResultListener<User> callback;

    EmailPasswordAuthCallback(UserSessionManager session, ResultListener<User> callback) {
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
