/*
 * Suspend body for a settings cache in which a flag splits each mode into a starting pass and a
 * resuming pass. On resume, the awaited call's result is returned or its failure thrown.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import com.google.firebase.sessions.settings.SettingsCacheImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

// Mode 0 collects the cached settings data into the atomic reference; any other mode
// returns the first value of the settings data.
class SettingsCacheLambda(
    val cache: SettingsCacheImpl,
    completion: Continuation<Any?>?,
    val mode: Byte,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Set just before the flow call. When that call suspends and the coroutine resumes,
     * invokeSuspend then only checks the result instead of starting a second collection or read.
     */
    var resumed = false

    override fun create(mobj: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SettingsCacheLambda(cache, completion as Continuation<Any?>, mode)
    }

    /**
     * A new instance with the same cache and mode runs each call, so this one stays unstarted.
     */
    override fun invoke(mobj: Any?, completion: Any?): Any? {
        return (create(mobj as CoroutineScope, completion as Continuation<*>) as SettingsCacheLambda)
            .invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(p0: Result<Any?>): Any? {
        when (mode) {
            0.toByte() -> {
                if (resumed) {
                    // Resuming after collect: a failure is rethrown, and on success the branch
                    // ends with Unit.
                    p0.getOrThrow()
                } else {
                    p0.getOrThrow()
                    val data: Flow<Any?> = cache.c.data
                    val collector = AtomicReferenceCollector(cache.d, 1.toByte())
                    resumed = true
                    val collect: suspend (FlowCollector<Any?>) -> Unit = data::collect
                    // If collect returns without suspending, the block finishes at once with Unit.
                    // If it suspends, the marker is returned and the body later continues through
                    // the resumed branch.
                    if ((collect as (Any?, Any?) -> Any?).invoke(collector, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            else -> {
                if (resumed) {
                    // Returns the first value the flow produced, or rethrows if reading it failed.
                    return p0.getOrThrow()
                }
                p0.getOrThrow()
                val data: Flow<Any?> = cache.c.data
                resumed = true
                val first: suspend () -> Any? = data::first
                // first gets only this lambda as its continuation; a direct value or the
                // suspension marker is returned as is.
                return (first as (Any?) -> Any?).invoke(this@SettingsCacheLambda)
            }
        }
    }
}
