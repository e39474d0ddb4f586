package io.aida.plato.cache;

/**
 * Always reports success, passing whatever findById returned.
 */
class ContentLoadSuccessListener implements com.b.a.f_2 {
    final ContentLoadTask task;
    ContentLoadSuccessListener(ContentLoadTask task) {
        this.task = task;
    }
    @Override public void a(Object result) {
        task.callback.onResult(true, result);
    }
}
