/*
 * Wraps a non-null throwable as a failure value; one shared instance wraps a fixed exception.
 */
package unnamed;

import androidx.concurrent.futures.AbstractResolvableFuture;

public final class FailureHolder {
    public final Throwable cause;
    public static final FailureHolder failure = new FailureHolder(new FutureException("Failure occurred while trying to finish a future.", (byte) 2));

    public FailureHolder(Throwable th) {
        boolean futureFlag = AbstractResolvableFuture.j;
        // Throws NullPointerException on a null cause.
        th.getClass();
        this.cause = th;
    }
}
