package io.aida.plato.cache;

import io.aida.plato.data.ResultCallback;

/**
 * Always reports true, passing on whatever the cache supplier returned.
 */
class ContentResultListener implements com.b.a.f_2 {
    final ContentLoader loader;
    final ResultCallback callback;

    ContentResultListener(ContentLoader loader, ResultCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }
    @Override public void a(Object result) {
        callback.onResult(true, result);
    }
}
