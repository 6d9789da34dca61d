/*
 * Adds one method that forwards a progress value to the inherited DeferredRunnable notify.
 */
package async.task;

import org.jdeferred.DeferredRunnable;

/**
 * A background job for TaskRunner whose publishProgress reaches the promise's progress callbacks.
 */
public abstract class Task<P> extends DeferredRunnable<P> {

    public void publishProgress(P progress) {
        notify(progress);
    }
}
