/*
 * Stops a flow early by throwing an AbortFlowException tagged with an owner. collectWhile's
 * collector throws one when action returns false, and emitAbort throws one for a caller after
 * emitting.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.internal.checkOwnership

/**
 * Collects [flow] until [action] returns false.
 */
suspend fun <T> collectWhile(
    flow: Flow<T>,
    action: suspend (value: T) -> Boolean,
) {
    val collector = CollectWhileCollector(action)
    try {
        flow.collect(collector)
    } catch (exception: AbortFlowException) {
        // checkOwnership rethrows an abort that belongs to another collector, so nested early
        // stops propagate outward; ensureActive then rethrows if the coroutine was cancelled.
        exception.checkOwnership(collector)
        currentCoroutineContext().ensureActive()
    }
}

private class CollectWhileCollector<T>(
    private val action: suspend (value: T) -> Boolean,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val shouldContinue: Boolean = action(value)
        if (!shouldContinue) {
            throw AbortFlowException(this)
        }
    }
}

/**
 * Emits [value] and then aborts the flow owned by [caller].
 */
suspend fun <T> FlowCollector<T>.emitAbort(
    value: T,
    caller: Any,
) {
    emit(value)
    throw AbortFlowException(caller)
}
