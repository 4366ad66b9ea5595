/*
 * Coroutine Waiter backed by a cancellable continuation; a cancellation registration with a
 * segment and index is forwarded to that continuation unchanged.
 */
package unnamed;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.Waiter;
import kotlinx.coroutines.internal.Segment;

public final class ContinuationWaiter implements Waiter {
    public final CancellableContinuationImpl continuation;
    public final CancellableContinuationImpl continuationCopy;

    public ContinuationWaiter(CancellableContinuationImpl cancellableContinuationImpl) {
        this.continuation = cancellableContinuationImpl;
        // Both fields refer to the same continuation object.
        this.continuationCopy = cancellableContinuationImpl;
    }

    @Override
    public final void invokeOnCancellation(Segment segment, int i) {
        this.continuation.invokeOnCancellation(segment, i);
    }
}
