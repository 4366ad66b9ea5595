/*
 * Runs queued callbacks against one target object. Listeners and their context values sit in two
 * parallel queues and are polled together under the object's lock, so each listener is logged with
 * the context queued beside it. The isRunning flag marks a drain in progress and must already be
 * set when run starts.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.collect.Queues;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class SerialExecutor implements Runnable {
    public final Executor executor;
    public boolean isRunning;
    public final Object target;
    public final ArrayDeque taskQueue = Queues.newArrayDeque();
    public final ArrayDeque valueQueue = Queues.newArrayDeque();

    public SerialExecutor(Object target, Executor executor) {
        // Both arguments are required; a null one throws at construction through Guava's
        // checkNotNull.
        this.target = Preconditions.checkNotNull(target);
        this.executor = (Executor) Preconditions.checkNotNull(executor);
    }

    // Drains queued callbacks one by one; callbacks run outside the lock.
    public final void run() {
        boolean attemptedExecution = true;
        try {
            while (true) {
                ExecutionListener2 executionListener;
                Object context;
                synchronized (this) {
                    // Entering run without isRunning set fails here with IllegalStateException.
                    Preconditions.checkState(this.isRunning);
                    executionListener = (ExecutionListener2) this.taskQueue.poll();
                    context = this.valueQueue.poll();
                    if (executionListener == null) {
                        // An empty queue ends the drain. Clearing attemptedExecution here skips
                        // the second lock in the finally.
                        this.isRunning = false;
                        attemptedExecution = false;
                        return;
                    }
                }
                try {
                    executionListener.call(this.target);
                } catch (Exception robustCallbacksLogger) {
                    Logger logger = Logging.logger.get();
                    Level priority = Level.SEVERE;
                    StringBuilder sb = new StringBuilder("Exception while executing callback: ");
                    sb.append(this.target);
                    sb.append(" ");
                    sb.append(context);
                    logger.log(priority, sb.toString(), robustCallbacksLogger);
                }
            }
        } finally {
            // The flag is still true here only when an exception or error escapes the loop, so
            // isRunning does not stay set after an abnormal exit.
            if (attemptedExecution) {
                synchronized (this) {
                    this.isRunning = false;
                }
            }
        }
    }
}
