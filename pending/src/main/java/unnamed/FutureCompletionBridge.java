/*
 * Resumes a Kotlin coroutine from a (result, throwable) completion callback: apply resumes the
 * stored continuation with the value on success, or with a failure built from the throwable.
 */
package unnamed;

import java.util.concurrent.CompletionException;
import java.util.function.BiFunction;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class FutureCompletionBridge implements BiFunction {
    /**
     * Volatile so a write from another thread is seen by apply; while it is null, apply does
     * nothing but return Unit.
     */
    public volatile Continuation<Object> cont;

    @Override // java.util.function.BiFunction
    public final Object apply(Object obj, Object obj2) {
        Throwable th = (Throwable) obj2;
        Continuation<Object> continuation = this.cont;
        if (continuation != null) {
            if (th == null) {
                continuation.resumeWith(Result.constructor_impl(obj));
            } else {
                // A CompletionException wrapper is replaced by its cause so the coroutine sees the
                // underlying failure; a wrapper with no cause is passed on as is.
                Throwable th2 = th instanceof CompletionException ? (CompletionException) th : null;
                if (th2 != null) {
                    Throwable cause = th2.getCause();
                    if (cause != null) {
                        th = cause;
                    }
                }
                Result.Companion companion = Result.Companion;
                continuation.resumeWith(Result.constructor_impl(ResultKt.createFailure(th)));
            }
        }
        return Unit.INSTANCE;
    }
}
