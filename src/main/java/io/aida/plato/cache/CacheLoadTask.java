/*
 * Reports a request's outcome to a listener. A failure gives false and null. A success gives true
 * and the body parsed by the loader's store, with nothing saved first.
 */
package io.aida.plato.cache;

import io.aida.plato.data.ResultListener;
import io.aida.plato.util.ApiCallback;

class CacheLoadTask extends ApiCallback {
    final ContentLoader loader;
    final ResultListener callback;

    CacheLoadTask(ContentLoader loader, ResultListener callback) {
        this.loader = loader;
        this.callback = callback;
    }
    @Override
    protected void onFailure() {
        callback.onResult(false, null);
    }

    @Override
    protected void onSuccess(String object) {
        callback.onResult(true, loader.store.parse(object));
    }
}
