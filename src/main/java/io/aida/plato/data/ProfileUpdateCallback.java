/*
 * Handles the reply to updateProfile: on success the returned JSON becomes a User that storeUser
 * saves, refreshing the stored id and auth token, before the listener gets it; an error reports
 * false with null.
 */
package io.aida.plato.data;

import io.aida.plato.assessments.User;
import io.aida.plato.util.ApiCallback;

import org.json.JSONObject;

class ProfileUpdateCallback extends ApiCallback {

    final UserSessionManager session;
    final ResultListener<User> callback;

    ProfileUpdateCallback(UserSessionManager session, ResultListener<User> callback) {
        this.session = session;
        this.callback = callback;
    }

    @Override
    protected void onError() {
        callback.onResult(false, null);
    }

    @Override
    protected void onSuccess(String responseText) {
        JSONObject userJson = io.aida.plato.utils.JsonUtils.parseObject(responseText);
        User user = new User(userJson);
        session.storeUser(user);
        callback.onResult(true, user);
    }

}
