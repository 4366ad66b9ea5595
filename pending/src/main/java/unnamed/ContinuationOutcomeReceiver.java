/*
 * Bridges a platform OutcomeReceiver callback to a Kotlin coroutine continuation, with the
 * inherited boolean recording whether an outcome has arrived.
 */
package unnamed;

import android.os.OutcomeReceiver;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

public final class ContinuationOutcomeReceiver extends AtomicBoolean implements OutcomeReceiver {
    public final Continuation<Object> continuation;

    public ContinuationOutcomeReceiver(Continuation<Object> continuation) {
        super(false);
        this.continuation = continuation;
    }

    public final void onError(Throwable th) {
        // The compare-and-set lets only the first of onError or onResult resume the continuation,
        // and any later call on any thread is ignored, because a continuation may be resumed only
        // once.
        if (compareAndSet(false, true)) {
            Continuation<Object> continuation = this.continuation;
            Result.Companion companion = Result.Companion;
            continuation.resumeWith(Result.constructor_impl(ResultKt.createFailure(th)));
        }
    }

    public final void onResult(Object obj) {
        if (compareAndSet(false, true)) {
            this.continuation.resumeWith(Result.constructor_impl(obj));
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ContinuationOutcomeReceiver(outcomeReceived = ");
        sb.append(get());
        sb.append(')');
        return sb.toString();
    }
}
