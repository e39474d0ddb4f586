/*
 * Turns a successful slots reply into an AppointmentSlotList for the listener, and an error into
 * false with null.
 */
package io.aida.plato.data;

import io.aida.plato.assessments.AppointmentSlotList;
import io.aida.plato.util.ApiCallback;

import org.json.JSONArray;

class SlotsCallback extends ApiCallback {

    final UserSessionManager session;
    final ResultListener<AppointmentSlotList> callback;

    SlotsCallback(UserSessionManager session, ResultListener<AppointmentSlotList> callback) {
        this.session = session;
        this.callback = callback;
    }

    @Override
    protected void onError() {
        callback.onResult(false, null);
    }

    @Override
    protected void onSuccess(String responseText) {
        // The body is parsed as a JSON array, so the slots endpoint must return a top-level list
        // of slots.
        JSONArray slotsJson = io.aida.plato.utils.JsonUtils.parseArray(responseText);
        callback.onResult(true, new AppointmentSlotList(slotsJson));
    }

}
