/*
 * Acts as a Play Billing future by forwarding every future operation to a delegate that is built
 * with a reference back to this object. Cancellation is the one operation with extra work: when
 * the delegate reports success and the weakly held owner is still reachable, the owner's three
 * references are reset. The weak reference means a pending future does not keep its owner alive.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzdk;
import com.google.android.gms.internal.play_billing.zzp;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class PlayBillingFuture implements zzdk {
    public final FutureDelegate delegate;
    public final WeakReference ownerRef;

    public PlayBillingFuture(zzp owner) {
        this.delegate = new FutureDelegate(this);
        this.ownerRef = new WeakReference(owner);
    }

    @Override
    public final boolean cancel(boolean z) {
        zzp owner = (zzp) this.ownerRef.get();
        boolean cancel = this.delegate.cancel(z);
        if (cancel && owner != null) {
            owner.a = null;
            owner.b = null;
            owner.c.zzd((Object) null);
        }
        return cancel;
    }

    @Override
    public final Object get() throws InterruptedException {
        return this.delegate.get();
    }

    @Override
    public final boolean isCancelled() {
        // Cancellation is read from the delegate's state type rather than from a delegate method.
        return this.delegate.state instanceof CancelledFutureState;
    }

    @Override
    public final boolean isDone() {
        return this.delegate.isDone();
    }

    @Override
    public final String toString() {
        return this.delegate.toString();
    }

    @Override
    public final Object get(long j, TimeUnit timeUnit) throws InterruptedException, TimeoutException {
        return this.delegate.get(j, timeUnit);
    }

    @Override
    public final void zzb(Runnable runnable, Executor executor) {
        this.delegate.zzb(runnable, executor);
    }
}
