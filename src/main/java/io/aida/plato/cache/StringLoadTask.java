/*
 * Response handler for fetchPage. It reports the response body as received, unparsed and not
 * stored, or false with null when the request fails.
 */
package io.aida.plato.cache;

import io.aida.plato.data.ResultListener;
import io.aida.plato.util.ApiCallback;

class StringLoadTask extends ApiCallback {
    final ContentLoader loader;
    final ResultListener callback;

    StringLoadTask(ContentLoader loader, ResultListener callback) {
        this.loader = loader;
        this.callback = callback;
    }
    @Override
    protected void onFailure() {
        callback.onResult(false, null);
    }

    @Override
    protected void onSuccess(String object) {
        callback.onResult(true, object);
    }
}
