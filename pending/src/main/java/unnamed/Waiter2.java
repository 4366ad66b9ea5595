package unnamed;

import androidx.work.impl.utils.futures.AbstractFuture;

public final class Waiter2 {
    public static final Waiter2 SENTINEL = new Waiter2(0);
    public volatile Waiter2 next;
    public volatile Thread thread;

    /**
     * Binds the constructing thread through the atomic helper, so the waiter belongs to its
     * creator.
     */
    public Waiter2() {
        AbstractFuture.ATOMIC_HELPER.putThread(this, Thread.currentThread());
    }

    // Creates a waiter that is not bound to any thread.
    public Waiter2(int unused) {}
}
