/*
 * Background step of ContentLoadTask. It passes the response text, held as id, to the loader's
 * findById and returns what that gives.
 */
package io.aida.plato.cache;

class CacheSupplier implements com.arasthel.asyncjob.AsyncJob.AsyncAction {
    final ContentLoadTask task;
    final String id;
    CacheSupplier(ContentLoadTask task, String id) {
        this.task = task;
        this.id = id;
    }
    @Override public Object doAsync() {
        return task.loader.findById(id);
    }
}
