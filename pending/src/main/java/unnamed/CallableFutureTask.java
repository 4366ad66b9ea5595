/*
 * Adapts either an AsyncCallable or a plain Callable to the FutureTaskBase hooks: runTask invokes
 * the wrapped callable, and setResult, setFailure and isDone forward to the future field. The kind
 * byte is fixed by whichever constructor ran and picks the branch in every method, so the callable
 * field can always be cast back to the matching type.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.AsyncCallable;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Callable;

public final class CallableFutureTask extends FutureTaskBase {

    // 0: wraps an AsyncCallable, 1: wraps a plain Callable.
    public final byte kind;
    public final Object callable;
    public final s46 future;

    public CallableFutureTask(s46 future, AsyncCallable asyncCallable) {
        this.kind = (byte) 0;
        this.future = future;
        // checkNotNull throws NullPointerException for a null callable, so runTask never calls
        // through a null reference; the future argument is not checked.
        this.callable = (AsyncCallable) Preconditions.checkNotNull(asyncCallable);
    }

    public CallableFutureTask(s46 future, Callable callable) {
        this.kind = (byte) 1;
        this.future = future;
        this.callable = (Callable) Preconditions.checkNotNull(callable);
    }

    @Override // unnamed.FutureTaskBase
    public final void setFailure(Throwable th) {
        switch (this.kind) {
            case 0:
                this.future.setException(th);
                break;
            default:
                this.future.setException(th);
                break;
        }
    }

    @Override // unnamed.FutureTaskBase
    public final void setResult(Object obj) {
        switch (this.kind) {
            case 0:
                // An async callable produced a ListenableFuture, so the future is linked to it
                // through setFuture rather than completed with it as a plain value.
                this.future.setFuture((ListenableFuture) obj);
                break;
            default:
                this.future.set(obj);
                break;
        }
    }

    @Override // unnamed.FutureTaskBase
    public final boolean isDone() {
        switch (this.kind) {
            case 0:
                return this.future.isDone();
            default:
                return this.future.isDone();
        }
    }

    @Override // unnamed.FutureTaskBase
    public final Object runTask() throws Exception {
        switch (this.kind) {
            case 0:
                AsyncCallable asyncCallable = (AsyncCallable) this.callable;
                ListenableFuture call = asyncCallable.call();
                // A null from the async callable fails here with a NullPointerException whose
                // message names the callable, instead of reaching setFuture.
                Preconditions.checkNotNull(call, "AsyncCallable.call returned null instead of a Future. Did you mean to return immediateFuture(null)? %s", asyncCallable);
                return (ListenableFuture) call;
            default:
                return ((Callable) this.callable).call();
        }
    }

    @Override // unnamed.FutureTaskBase
    public final String describe() {
        switch (this.kind) {
            case 0:
                return ((AsyncCallable) this.callable).toString();
            default:
                return ((Callable) this.callable).toString();
        }
    }
}
