/*
 * Turns a successful private-messages reply into a PrivateMessages object for the listener, and an
 * error into false with null.
 */
package io.aida.plato.data;

import io.aida.plato.assessments.PrivateMessages;
import io.aida.plato.util.ApiCallback;

import org.json.JSONArray;

class PrivateMessagesCallback extends ApiCallback {

    final UserSessionManager session;
    final ResultListener<PrivateMessages> callback;

    PrivateMessagesCallback(UserSessionManager session, ResultListener<PrivateMessages> callback) {
        this.session = session;
        this.callback = callback;
    }

    @Override
    protected void onError() {
        callback.onResult(false, null);
    }

    @Override
    protected void onSuccess(String responseText) {
        // The body is parsed as a JSON array, so the endpoint is expected to return the messages
        // as a list at the top level.
        JSONArray messagesJson = io.aida.plato.utils.JsonUtils.parseArray(responseText);
        callback.onResult(true, new PrivateMessages(messagesJson));
    }

}
