/*
 * Suspending two-argument block that feeds the flow's c to a downstream collector, cut short by a
 * takeWhile predicate and wrapped in an IndexTrackingCollector. invoke builds a fresh instance
 * through create, which stores the collector, and then starts invokeSuspend on it. The started
 * flag separates the first run, which sets up and begins collection, from a later resume, which
 * only rethrows any failure and finishes with Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import androidx.paging.CachedPageEventFlow
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlin.throwOnFailure
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.takeWhile

class PageEventCollectSuspendLambda(val flow: CachedPageEventFlow<*>, continuation: Continuation<Any?>?) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    var started: Boolean = false
    var collector: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = PageEventCollectSuspendLambda(flow, completion as Continuation<Any?>)
        lambda.collector = value
        return lambda
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val lambda = create(p1 as FlowCollector<*>, p2 as Continuation<*>) as PageEventCollectSuspendLambda
        return lambda.invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val started = this.started
        if (started) {
            if (!started) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // On resume, a failed result is rethrown here; otherwise the block completes with
            // Unit.
            result.throwOnFailure()
        } else {
            result.throwOnFailure()
            val downstream = this.collector as FlowCollector<Any?>
            val previousIndex = Ref.IntRef()
            // The ref is handed to IndexTrackingCollector, which keeps it for the whole
            // collection, and it starts at Int.MIN_VALUE.
            previousIndex.element = Int.MIN_VALUE
            val upstream = flow.c.takeWhile(TakeWhilePredicateLambda(2, null, 0.toByte()) as suspend (Any?) -> Boolean)
            val indexCollector = IndexTrackingCollector(previousIndex, downstream)
            // The flag is set before collect runs, so a resume after suspension takes the resumed
            // branch instead of starting a second collection.
            this.started = true
            // Collects with this object as the continuation of the suspending call.
            if ((upstream::collect as (FlowCollector<Any?>, Continuation<Any?>) -> Any?)(indexCollector, this) === suspended) {
                // Returning COROUTINE_SUSPENDED tells the caller that collection is paused; the
                // next resume comes back through invokeSuspend.
                return suspended
            }
        }
        return Unit
    }
}
