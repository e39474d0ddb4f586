package io.aida.plato.util;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Response;

/**
 * Completion callback for the string requests built with RequestBuilder
 * ({@code asString().withResponse().setCallback(...)}). A response without exception and with an
 * HTTP 2xx status goes to {@link #onSuccess(String)} with the body; anything else (network error,
 * other status) goes to {@link #onFailure()}.
 * <p>
 * Subclasses override either onFailure or onError for the failure case: onFailure hands on to
 * onError unless it is overridden.
 */
public abstract class ApiCallback implements FutureCallback<Response<String>> {

    @Override
    public void onCompleted(Exception e, Response<String> response) {
        if (e == null && response != null && response.getException() == null
                && isSuccessful(response)) {
            onSuccess(response.getResult());
        } else {
            onFailure();
        }
    }

    private static boolean isSuccessful(Response<String> response) {
        if (response.getHeaders() == null) {
            return false;
        }
        int code = response.getHeaders().code();
        return code >= 200 && code < 300;
    }

    protected abstract void onSuccess(String body);

    protected void onFailure() {
        onError();
    }

    /**
     * Failure hook for subclasses that do not override onFailure; by default a failure is
     * dropped.
     */
    protected void onError() {
    }
}
