/*
 * Response handler for ContentLoader.fetch. A failed request reports false and null at once. A
 * successful body is first saved in the background, and only then is the stored result reported.
 */
package io.aida.plato.cache;

import io.aida.plato.data.ResultListener;
import io.aida.plato.util.ApiCallback;

class ContentLoadTask extends ApiCallback {
    final ContentLoader loader;
    final ResultListener callback;

    ContentLoadTask(ContentLoader loader, ResultListener callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    protected void onFailure() {
        callback.onResult(false, null);
    }

    @Override
    protected void onSuccess(String object) {
        // The response text is passed as the id argument. The listener hears nothing until the
        // background save has finished.
        new com.arasthel.asyncjob.AsyncJob.AsyncJobBuilder<>()
            .doInBackground(new CacheSupplier(this, object))
            .doWhenFinished(new ContentLoadSuccessListener(this))
            .create()
            .start();
    }
}
