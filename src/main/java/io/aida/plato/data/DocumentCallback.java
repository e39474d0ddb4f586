/*
 * Relays a document fetch to a string ResultListener. On failure it reports false with null; on
 * success it reports true with the raw, unparsed response body.
 */
package io.aida.plato.data;

import io.aida.plato.util.ApiCallback;

class DocumentCallback extends ApiCallback {

    final DocumentRepository repository;
    final ResultListener<String> callback;

    DocumentCallback(DocumentRepository modelRepository, ResultListener<String> callback) {
        super();
        this.repository = modelRepository;
        this.callback = callback;
    }

    @Override
    protected void onFailure() {
        callback.onResult(false, null);
    }

    @Override
    protected void onSuccess(String response) {
        callback.onResult(true, response);
    }
}
