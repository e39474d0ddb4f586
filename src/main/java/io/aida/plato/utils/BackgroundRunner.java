package io.aida.plato.utils;

import android.os.AsyncTask;

/**
 * Runs an Action on a worker thread, off the caller's thread.
 */
public final class BackgroundRunner {

    private BackgroundRunner() {
    }

    public static void run(final Action action) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                action.run();
            }
        });
    }
}
