/*
 * Runs one of three PageEvent operations, filter, flatMap or map, selected by mode, as a
 * two-argument suspend lambda. create copies the event, transform and mode into a fresh instance
 * bound to the caller's continuation, and invoke starts that copy. invokeSuspend makes the call on
 * first entry and, when resumed, returns the outcome or rethrows the failure.
 */
package unnamed

import androidx.paging.PageEvent
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend lambda that applies filter, flatMap or map, chosen by [mode], to [event] with a
 * transform built from [transform].
 */
class PageEventTransformLambda<T : Any, R : Any>(
    val event: PageEvent<T>,
    val transform: (T) -> R,
    completion: Continuation<Any?>?,
    val mode: Byte
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Records that the event operation has already been started, so the next entry to
     * invokeSuspend is a resumption.
     */
    @JvmField
    var invoked: Boolean = false

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val o = when (mode) {
            0.toByte() -> PageEventTransformLambda(event, transform, completion as Continuation<Any?>, /* mode= */0)
            1.toByte() -> PageEventTransformLambda(event, transform, completion as Continuation<Any?>, /* mode= */1)
            else -> PageEventTransformLambda(event, transform, completion as Continuation<Any?>, /* mode= */2)
        }
        return o as Continuation<Unit>
    }

    /**
     * The scope argument is only cast and then handed to create; every mode starts a new copy with
     * a Unit result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?, value2: Any?): Any? {
        val scope = value as CoroutineScope
        val continuation = value2 as Continuation<*>
        val o = when (mode) {
            0.toByte() -> (create(scope, continuation) as PageEventTransformLambda<T, R>).invokeSuspend(Result.success(Unit))
            1.toByte() -> (create(scope, continuation) as PageEventTransformLambda<T, R>).invokeSuspend(Result.success(Unit))
            else -> (create(scope, continuation) as PageEventTransformLambda<T, R>).invokeSuspend(Result.success(Unit))
        }
        return o
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val o = when (mode) {
            0.toByte() -> {
                if (invoked) {
                    // On resumption this returns the operation's result or rethrows its failure.
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val predicate = PageEventTransform(transform, null, 1)
                    // The flag is set before the call because the call may suspend; the resumed
                    // invokeSuspend must then return the delivered result instead of starting the
                    // filter again.
                    invoked = true
                    event.filter(predicate, this)
                }
            }
            1.toByte() -> {
                if (invoked) {
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val flatMapTransform = PageEventTransform(transform, null, 2)
                    invoked = true
                    event.flatMap(flatMapTransform, this)
                }
            }
            else -> {
                if (invoked) {
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val mapTransform = PageEventTransform(transform, null, 3)
                    invoked = true
                    event.map(mapTransform, this)
                }
            }
        }
        return o
    }
}
