/*
 * Builder for a background job: set the task with task(), optionally an error handler with
 * onError, then call start. All runners share one static AndroidDeferredManager.
 */
package com.gpve.recover.app.core.util;

import org.jdeferred.DeferredRunnable;
import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.jdeferred.Promise;
import org.jdeferred.android.AndroidDeferredManager;

/**
 * Runs the app's background jobs with jdeferred; their done, fail and progress callbacks come
 * back on the UI thread.
 */
public class TaskRunner {

    private static final AndroidDeferredManager MANAGER = new AndroidDeferredManager();

    private DeferredRunnable<?> task;

    private FailCallback<Throwable> errorCallback;

    public static TaskRunner create() {
        return new TaskRunner();
    }

    public TaskRunner task(DeferredRunnable<?> task) {
        this.task = task;
        return this;
    }

    public TaskRunner onError(FailCallback<Throwable> errorCallback) {
        this.errorCallback = errorCallback;
        return this;
    }

    /** Runs the task given to task(); doneCallback follows its end, the error callback a throw. */
    public void start(DoneCallback<Void> doneCallback) {
        // The error callback is read when start runs, so onError has to be called before start to
        // take effect.
        submit(task).done(doneCallback).fail(errorCallback);
    }

    public <P> Promise<Void, Throwable, P> submit(DeferredRunnable<P> task) {
        // The returned promise lets a caller attach its own done, fail or progress callbacks, with
        // progress typed by P.
        return MANAGER.when(task);
    }
}
