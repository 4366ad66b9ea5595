/*
 * Records which thread exclusively owns a task's state and prints as that task. Its run method
 * does nothing.
 */
package unnamed;

import java.util.concurrent.locks.AbstractOwnableSynchronizer;

public final class ExclusiveOwnerSync extends AbstractOwnableSynchronizer implements Runnable {
    public final FutureTaskBase state;

    public ExclusiveOwnerSync(FutureTaskBase futureTaskBase) {
        this.state = futureTaskBase;
    }

    public final void setOwnerThread(Thread thread) {
        setExclusiveOwnerThread(thread);
    }

    @Override // java.lang.Runnable
    public final void run() {
    }

    @Override
    public final String toString() {
        // Delegates to the state object, so this synchronizer prints as the task it tracks.
        return this.state.toString();
    }
}
