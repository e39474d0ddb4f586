/*
 * Reports the outcome of PollStore.publishPoll to its listener. The response body is ignored, so
 * success carries null as data.
 */
package io.aida.plato.data;

import io.aida.plato.util.ApiCallback;

class PollPublishCallback extends ApiCallback {
    final PollStore owner;
    final ResultListener<Void> callback;

    PollPublishCallback(PollStore owner, ResultListener<Void> callback) {

        this.owner = owner;
        this.callback = callback;
    }

    @Override
    protected void onFailure() {
        this.callback.onResult(false, null);
    }

    @Override
    protected void onSuccess(String json) {
            this.callback.onResult(true, null);
    }
}
