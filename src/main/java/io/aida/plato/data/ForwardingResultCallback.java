/*
 * Passes a request's success flag to the owning repository's callback together with the stored id,
 * and drops the ApiResponse result.
 */
package io.aida.plato.data;

import io.aida.plato.assessments.ApiResponse;

class ForwardingResultCallback extends ResultListener<ApiResponse> {
    final CallbackRepository repository;
    final String id;

    ForwardingResultCallback(CallbackRepository callbackRepository, String id) {
        super();
        this.repository = callbackRepository;
        this.id = id;
    }

    @Override
    public void onResult(boolean success, ApiResponse result) {
        repository.callback.onResult(success, id);
    }
}
