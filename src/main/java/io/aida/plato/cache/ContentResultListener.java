/*
 * Finishing step of fetchAll. The stored copy read by CachedDataSupplier goes to the
 * ResultCallback through deliverResult, always flagged true, even when it is null.
 */
package io.aida.plato.cache;

import io.aida.plato.data.ResultCallback;

class ContentResultListener implements com.arasthel.asyncjob.AsyncJob.AsyncResultAction {
    final ContentLoader loader;
    final ResultCallback callback;

    ContentResultListener(ContentLoader loader, ResultCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }
    @Override public void onResult(Object result) {
        callback.deliverResult(true, result);
    }
}
