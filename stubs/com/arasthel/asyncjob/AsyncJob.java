/* Stand-in for AsyncJob by Arasthel (com.arasthel:asyncjob-library, not served on Maven Central;
 * its README says to import it as a module): one small class that runs a job on a worker thread and
 * hands its result to the main thread. */
package com.arasthel.asyncjob;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A job built by {@link AsyncJobBuilder}: {@link #start()} runs the {@link AsyncAction} on a worker
 * thread (the builder's executor, or a shared pool of daemon threads) and posts its result to the
 * {@link AsyncResultAction} on the main looper.
 *
 * @param <JobResult> what the background action returns
 */
public class AsyncJob<JobResult> {

    /** The background part of a job. */
    public interface AsyncAction<ActionResult> {
        ActionResult doAsync();
    }

    /** Receives a job's result on the main thread. */
    public interface AsyncResultAction<ActionResult> {
        void onResult(ActionResult result);
    }

    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());
    private static final ExecutorService DEFAULT_EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "AsyncJob-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    });

    private AsyncAction<JobResult> actionInBackground;
    private AsyncResultAction<JobResult> actionOnMainThread;
    private ExecutorService executorService;
    private Future<?> asyncFutureTask;
    private JobResult result;

    public AsyncJob() {
    }

    /** Starts the job. */
    public void start() {
        final AsyncAction<JobResult> background = actionInBackground;
        if (background == null) {
            throw new IllegalStateException("AsyncJob has no background action");
        }
        Runnable jobToRun = new Runnable() {
            @Override
            public void run() {
                result = background.doAsync();
                onResult();
            }
        };
        ExecutorService executor = executorService != null ? executorService : DEFAULT_EXECUTOR;
        asyncFutureTask = executor.submit(jobToRun);
    }

    /** Interrupts the job's worker if it is still running. */
    public void cancel() {
        if (asyncFutureTask != null) {
            asyncFutureTask.cancel(true);
        }
    }

    private void onResult() {
        final AsyncResultAction<JobResult> whenFinished = actionOnMainThread;
        if (whenFinished == null) {
            return;
        }
        final JobResult jobResult = result;
        UI_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                whenFinished.onResult(jobResult);
            }
        });
    }

    public AsyncAction<JobResult> getActionInBackground() {
        return actionInBackground;
    }

    public void setActionInBackground(AsyncAction<JobResult> actionInBackground) {
        this.actionInBackground = actionInBackground;
    }

    public AsyncResultAction<JobResult> getActionOnResult() {
        return actionOnMainThread;
    }

    public void setActionOnResult(AsyncResultAction<JobResult> actionOnMainThread) {
        this.actionOnMainThread = actionOnMainThread;
    }

    public ExecutorService getExecutorService() {
        return executorService;
    }

    public void setExecutorService(ExecutorService executorService) {
        this.executorService = executorService;
    }

    /** Builds an {@link AsyncJob}. */
    public static class AsyncJobBuilder<JobResult> {

        private AsyncAction<JobResult> asyncAction;
        private AsyncResultAction<JobResult> asyncResultAction;
        private ExecutorService executor;

        public AsyncJobBuilder() {
        }

        /** The action to run on the worker thread. */
        public AsyncJobBuilder<JobResult> doInBackground(AsyncAction<JobResult> action) {
            asyncAction = action;
            return this;
        }

        /** The action that receives the result on the main thread. */
        public AsyncJobBuilder<JobResult> doWhenFinished(AsyncResultAction<JobResult> action) {
            asyncResultAction = action;
            return this;
        }

        /** Runs the job on {@code executor} instead of a new thread. */
        public AsyncJobBuilder<JobResult> withExecutor(ExecutorService executor) {
            this.executor = executor;
            return this;
        }

        public AsyncJob<JobResult> create() {
            AsyncJob<JobResult> asyncJob = new AsyncJob<>();
            asyncJob.setActionInBackground(asyncAction);
            asyncJob.setActionOnResult(asyncResultAction);
            asyncJob.setExecutorService(executor);
            return asyncJob;
        }
    }
}
