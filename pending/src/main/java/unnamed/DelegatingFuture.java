/*
 * Future that, when run, hands its delegate to setFuture so it takes on that future's outcome.
 * Once done it drops the delegate.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * A future that, when run, takes on the result of its delegate future.
 */
public final class DelegatingFuture<V> extends AbstractFutureBase<V>
        implements Runnable {
    public ListenableFuture<? extends V> delegate;

    @Override
    public final void afterDone() {
        // Clearing the field releases the delegate after completion, and it makes pendingToString
        // return null from then on.
        this.delegate = null;
    }

    @Override
    public final String pendingToString() {
        ListenableFuture<? extends V> delegate = this.delegate;
        if (delegate != null) {
            return "delegate=[" + delegate + "]";
        }
        return null;
    }

    @Override
    public final void run() {
        // A local copy is used so that afterDone clearing the field between the null check and
        // setFuture cannot pass null.
        ListenableFuture<? extends V> localDelegate = delegate;
        if (localDelegate != null) {
            setFuture(localDelegate);
        }
    }
}
