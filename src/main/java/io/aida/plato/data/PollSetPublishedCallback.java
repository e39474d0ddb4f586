/*
 * Handles PollStore.setPublished responses. On success the body, a JSON array, is parsed into a
 * PollList directly, without a background job. On failure the listener gets an empty PollList
 * rather than null.
 */
package io.aida.plato.data;

import io.aida.plato.assessments.PollList;
import io.aida.plato.util.ApiCallback;
import io.aida.plato.utils.JsonUtils;

class PollSetPublishedCallback extends ApiCallback {
    final PollStore owner;
    final ResultListener<PollList> callback;

    PollSetPublishedCallback(PollStore owner, ResultListener<PollList> callback) {

        this.owner = owner;
        this.callback = callback;
    }

    @Override
    protected void onFailure() {
        this.callback.onResult(false, new PollList());
    }

    @Override
    protected void onSuccess(String json) {
        PollList list = new PollList(JsonUtils.parseArray(json));

            this.callback.onResult(true, list);
    }
}
