/*
 * Coroutine job node that cancels a CompletableFuture when the job ends with a failure or a
 * cancellation.
 */
package unnamed;

import java.util.concurrent.CompletableFuture;

import kotlinx.coroutines.JobNode;

public final class FutureCancelNode extends JobNode {
    public final CompletableFuture handle;

    public FutureCancelNode(CompletableFuture<?> completableFuture) {
        this.handle = completableFuture;
    }

    @Override
    public final boolean getOnCancelling() {
        return false;
    }

    @Override
    public final void invoke(Throwable cause) {
        // A null cause means normal completion, which leaves the future alone; a future that is
        // already done is left alone too, and cancel(false) does not interrupt running work.
        if (cause != null) {
            CompletableFuture<?> completableFuture = this.handle;
            if (completableFuture.isDone()) {
                return;
            }
            completableFuture.cancel(false);
        }
    }
}
