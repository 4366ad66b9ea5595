/*
 * Runs one step of a Guava idle service's lifecycle on whatever thread executes it: kind 0 calls
 * shutDown and then notifyStopped, any other kind calls startUp and then notifyStarted. A
 * Throwable from the step is first given to AtomicHelperBase.handleThrowable and then, if that
 * returns, reported through notifyFailed.
 */
package unnamed;

import com.google.common.util.concurrent.AbstractIdleService;

public final class ServiceLifecycleTask implements Runnable {
    public final byte kind;
    public final IdleServiceHolder holder;

    public ServiceLifecycleTask(IdleServiceHolder idleServiceHolder, byte b) {
        this.kind = b;
        this.holder = idleServiceHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                try {
                    ((AbstractIdleService) this.holder.service).shutDown();
                    this.holder.notifyStopped();
                    return;
                } catch (Throwable th) {
                    // Because the notify call sits inside the try, a Throwable from notifyStopped
                    // itself also ends up in notifyFailed.
                    AtomicHelperBase.handleThrowable(th);
                    this.holder.notifyFailed(th);
                    return;
                }
            default:
                try {
                    ((AbstractIdleService) this.holder.service).startUp();
                    this.holder.notifyStarted();
                    return;
                } catch (Throwable th2) {
                    AtomicHelperBase.handleThrowable(th2);
                    this.holder.notifyFailed(th2);
                    return;
                }
        }
    }
}
