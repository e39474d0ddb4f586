/*
 * Turns a successful polls reply into a PollList for the listener, and an error into false with
 * null.
 */
package io.aida.plato.data;

import io.aida.plato.assessments.PollList;
import io.aida.plato.util.ApiCallback;

import org.json.JSONArray;

class PollsCallback extends ApiCallback {

    final UserSessionManager session;
    final ResultListener<PollList> callback;

    PollsCallback(UserSessionManager session, ResultListener<PollList> callback) {
        this.session = session;
        this.callback = callback;
    }

    @Override
    protected void onError() {
        callback.onResult(false, null);
    }

    @Override
    protected void onSuccess(String responseText) {
        // The body is parsed as a JSON array, so the polls endpoint must answer with a list rather
        // than an object.
        JSONArray pollsJson = io.aida.plato.utils.JsonUtils.parseArray(responseText);
        callback.onResult(true, new PollList(pollsJson));
    }

}
