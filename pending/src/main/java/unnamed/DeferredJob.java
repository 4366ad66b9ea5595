/*
 * A completable deferred value built on the coroutines job machinery and attached to a parent job
 * at construction. Callers complete it with a value or an exception. Others wait for it by
 * suspending in await or by selecting on onAwait. Cancelling it finishes the job straight away,
 * because cancel-complete is turned on.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.selects.SelectClause1;

public final class DeferredJob extends JobSupport implements CompletableDeferred {
    public DeferredJob(Job job) {
        // Passing true makes the job start active rather than lazy, and initParentJob then links
        // it to the given parent.
        super(true);
        initParentJob(job);
    }

    @Override // kotlinx.coroutines.Deferred
    public final Object await(Continuation continuation) {
        Object awaitInternal = awaitInternal(continuation);
        CoroutineIntrinsics.getCOROUTINE_SUSPENDED();
        return awaitInternal;
    }

    @Override // kotlinx.coroutines.CompletableDeferred
    public final boolean completeExceptionally(Throwable th) {
        // The exception is wrapped as an unhandled completion. The call returns false when the job
        // is already completing or complete.
        return makeCompleting$kotlinx_coroutines_core(new CompletedExceptionally(th, false, 2, null));
    }

    @Override // kotlinx.coroutines.Deferred
    public final SelectClause1 getOnAwait() {
        SelectClause1 onAwaitInternal = getOnAwaitInternal();
        onAwaitInternal.getClass();
        return onAwaitInternal;
    }

    /**
     * Returning true lets cancellation complete the job at once, since there is no body left to
     * run.
     */
    @Override // kotlinx.coroutines.JobSupport
    public final boolean getOnCancelComplete$kotlinx_coroutines_core() {
        return true;
    }
}
