/*
 * Runs one of four restricted suspend bodies, chosen by mode. Mode 0 walks an okio file tree into
 * a sequence. Mode 1 yields debug stack frames. Mode 2 yields values from a function until it
 * returns null. Mode 3 runs zoom detection for a TransformGestureNode and always ends with
 * TransformStopped. create copies the configuration into a fresh instance and stores its first
 * argument; invoke starts that copy. invokeSuspend uses started to tell a first run (set up and
 * launch the suspending call) from a resumption (take the result and finish).
 */
package unnamed

import androidx.compose.foundation.gestures.TransformEvent
import androidx.compose.foundation.gestures.TransformableKt
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import java.util.concurrent.CancellationException
import kotlin.collections.ArrayDeque
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.RestrictedSuspendLambda
import kotlin.coroutines.jvm.internal.SpillingKt
import kotlin.sequences.SequenceScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.debug.internal.DebugCoroutineInfoImpl
import kotlinx.coroutines.debug.internal.StackTraceFrame
import kotlinx.coroutines.isActive
import okio.FileSystem
import okio.Path
import okio.internal._FileSystem

class MultiModeSuspendLambda : RestrictedSuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * False until the body has launched its suspending call; on a resumption, true sends control
     * to the branch that only unwraps the result.
     */
    var started: Boolean = false
    val argument: Any?
    val mode: Byte
    var receiver: Any? = null
    var scope: Any? = null

    /**
     * Only this constructor produces mode 2, where argument is the value-producing function.
     */
    constructor(function: Function0<*>, continuation: Continuation<Any?>?) : super(2, continuation) {
        this.mode = 0x02
        this.argument = function
    }

    /**
     * For modes 0, 1 and 3, receiver and argument carry the per-mode inputs, such as a FileSystem
     * and Path or a gesture node and CoroutineScope.
     */
    constructor(fileSystem: Any?, path: Any?, continuation: Continuation<Any?>?, mode: Byte) : super(2, continuation) {
        this.mode = mode
        this.receiver = fileSystem
        this.argument = path
    }

    /**
     * The first argument becomes scope in modes 0, 1 and 3, and receiver in mode 2. Any mode other
     * than 0 to 2 is rebuilt as mode 3.
     */
    override fun create(p1: Any?, p2: Continuation<*>): Continuation<Unit> {
        when (mode) {
            0x00.toByte() -> {
                val copy = MultiModeSuspendLambda(receiver, argument, p2 as Continuation<Any?>?, 0x00.toByte())
                copy.scope = p1
                return copy
            }
            0x01.toByte() -> {
                val copy = MultiModeSuspendLambda(receiver, argument, p2 as Continuation<Any?>?, 0x01.toByte())
                copy.scope = p1
                return copy
            }
            0x02.toByte() -> {
                val copy = MultiModeSuspendLambda(argument as Function0<*>, p2 as Continuation<Any?>?)
                copy.receiver = p1
                return copy
            }
            else -> {
                val copy = MultiModeSuspendLambda(receiver, argument, p2 as Continuation<Any?>?, 0x03.toByte())
                copy.scope = p1
                return copy
            }
        }
    }

    /**
     * Each call runs on a fresh copy, so one instance can start many independent runs.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as MultiModeSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (mode) {
            0x00.toByte() -> {
                val coroutineSuspended = COROUTINE_SUSPENDED
                if (started) {
                    if (!started) {
                        throw IllegalStateException("call to \'resume\' before \'invoke\' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val stack = ArrayDeque<Path>()
                    started = true
                    // Starts from an empty stack at the root path and lets collectRecursively
                    // yield the paths into the sequence. A suspended return hands control back to
                    // the sequence consumer.
                    if (_FileSystem.collectRecursively(
                            scope as SequenceScope<Any?>,
                            receiver as FileSystem,
                            stack,
                            argument as Path,
                            false,
                            true,
                            this
                        ) == coroutineSuspended
                    ) return coroutineSuspended
                }
                return Unit
            }
            0x01.toByte() -> {
                val sequenceScope = scope as SequenceScope<Any?>
                val coroutineSuspended = COROUTINE_SUSPENDED
                if (started) {
                    if (!started) {
                        throw IllegalStateException("call to \'resume\' before \'invoke\' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val frame = (argument as StackTraceFrame).callerFrame
                    // scope is cleared before suspending so the frame does not keep the sequence
                    // scope alive while it waits.
                    scope = SpillingKt.nullOutSpilledVariable(sequenceScope)
                    started = true
                    if (DebugCoroutineInfoImpl.`_access$yieldFrames`(
                            receiver as DebugCoroutineInfoImpl,
                            sequenceScope,
                            frame,
                            this
                        ) == coroutineSuspended
                    ) return coroutineSuspended
                }
                return Unit
            }
            0x02.toByte() -> {
                val coroutineSuspended = COROUTINE_SUSPENDED
                val sequenceScope: SequenceScope<Any?>
                if (started) {
                    if (!started) {
                        throw IllegalStateException("call to \'resume\' before \'invoke\' with coroutine")
                    }
                    // scope holds the last yielded value, so a null here means there is nothing to
                    // continue.
                    val previous = scope
                    sequenceScope = receiver as SequenceScope<Any?>
                    result.getOrThrow()
                    if (previous == null) {
                        return Unit
                    }
                } else {
                    result.getOrThrow()
                    sequenceScope = receiver as SequenceScope<Any?>
                }
                // Yields every non-null value of the function until it returns null
                var value: Any?
                do {
                    value = (argument as Function0<*>).invoke()
                    if (value != null) {
                        receiver = sequenceScope
                        scope = value
                        started = true
                        if (sequenceScope.yield(value, this) == coroutineSuspended) {
                            return coroutineSuspended
                        }
                    }
                } while (value != null)
                return Unit
            }
            else -> {
                // receiver is the gesture node, scope the pointer-event scope and argument the
                // outer CoroutineScope. TransformStopped is sent once detectZoom finishes, is
                // cancelled or fails.
                val node = receiver as TransformGestureNode
                val channel = node.channel
                val coroutineSuspended = COROUTINE_SUSPENDED
                var cancellation: CancellationException? = null
                if (started) {
                    if (!started) {
                        throw IllegalStateException("call to \'resume\' before \'invoke\' with coroutine")
                    }
                    // When the suspended detectZoom is resumed with a failure, a cancellation is
                    // kept for the check below, while any other error sends TransformStopped and
                    // is rethrown.
                    try {
                        result.getOrThrow()
                    } catch (e: CancellationException) {
                        cancellation = e
                    } catch (e: Throwable) {
                        channel.trySend(TransformEvent.TransformStopped)
                        throw e
                    }
                } else {
                    result.getOrThrow()
                    val pointerScope = scope as AwaitPointerEventScope
                    try {
                        val zoomEnabled = node.zoomEnabled
                        val onGestureStart = node.onGestureStart
                        // started is set before detectZoom so a resumption after suspension takes
                        // the resume branch.
                        started = true
                        if (TransformableKt.`_access$detectZoom`(
                                pointerScope,
                                zoomEnabled,
                                channel,
                                onGestureStart,
                                this
                            ) == coroutineSuspended
                        ) return coroutineSuspended
                    } catch (e: CancellationException) {
                        cancellation = e
                    } catch (e: Throwable) {
                        channel.trySend(TransformEvent.TransformStopped)
                        throw e
                    }
                }
                // While the outer scope is still active, a cancellation of the gesture is
                // swallowed and the body ends normally after sending TransformStopped. Otherwise
                // it is rethrown, still sending TransformStopped first.
                if (cancellation != null) {
                    // A cancellation is only rethrown when the outer scope is no longer active
                    try {
                        if (!(argument as CoroutineScope).isActive) {
                            throw cancellation
                        }
                    } catch (e: Throwable) {
                        channel.trySend(TransformEvent.TransformStopped)
                        throw e
                    }
                }
                channel.trySend(TransformEvent.TransformStopped)
                return Unit
            }
        }
    }
}
