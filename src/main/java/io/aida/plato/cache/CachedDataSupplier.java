/*
 * Background step of fetchAll. It reads the loader's stored copy through getCached and returns it
 * as the job result.
 */
package io.aida.plato.cache;

class CachedDataSupplier implements com.arasthel.asyncjob.AsyncJob.AsyncAction {
    final ContentLoader loader;
    CachedDataSupplier(ContentLoader loader) {
        this.loader = loader;
    }
    @Override public Object doAsync() {
        return loader.getCached();
    }
}
