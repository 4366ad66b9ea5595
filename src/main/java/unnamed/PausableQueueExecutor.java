/*
 * Sends tasks to a delegate executor through a FIFO queue that is forwarded only while not paused.
 * Submitting or resuming drains the queue, and pausing leaves later tasks queued until resume.
 */
package unnamed;

import com.google.firebase.concurrent.PausableExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;

public final class PausableQueueExecutor implements PausableExecutor {
    public final Executor delegate;
    public final LinkedBlockingQueue pendingTasks = new LinkedBlockingQueue();
    public volatile boolean paused = false;

    public PausableQueueExecutor(Executor executor) {
        this.delegate = executor;
    }

    // Runs queued tasks until the queue is empty or the executor gets paused.
    public final void drainQueue() {
        if (!this.paused) {
            Runnable runnable = (Runnable) this.pendingTasks.poll();
            while (runnable != null) {
                this.delegate.execute(runnable);
                // The pause flag is read again after each hand-off, so a pause from another thread
                // stops the drain before the next poll.
                runnable = !this.paused ? (Runnable) this.pendingTasks.poll() : null;
            }
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        // Queueing before draining keeps submission order, because a task sent while paused waits
        // behind earlier ones.
        this.pendingTasks.offer(runnable);
        drainQueue();
    }

    @Override
    public final boolean isPaused() {
        return this.paused;
    }

    @Override
    public final void pause() {
        this.paused = true;
    }

    @Override
    public final void resume() {
        this.paused = false;
        drainQueue();
    }
}
