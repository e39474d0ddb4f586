/*
 * Finishing step of ContentLoadTask's job. Whatever findById returned goes to the task's listener,
 * always flagged as success.
 */
package io.aida.plato.cache;

class ContentLoadSuccessListener implements com.arasthel.asyncjob.AsyncJob.AsyncResultAction {
    final ContentLoadTask task;
    ContentLoadSuccessListener(ContentLoadTask task) {
        this.task = task;
    }
    @Override public void onResult(Object result) {
        task.callback.onResult(true, result);
    }
}
