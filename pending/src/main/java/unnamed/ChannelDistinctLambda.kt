/*
 * Runs one of three suspend bodies, chosen by a mode byte, each reading from the same receive
 * channel. Each secondary constructor fixes the mode and packs its arguments into shared untyped
 * fields, which invoke casts back. Mode 0 forwards elements with unseen keys to a producer scope.
 * Mode 1 takes one element and emits a transform result. Any other mode registers a content
 * observer, emits the animation scale for each channel signal and unregisters the observer in a
 * finally block.
 */
package unnamed

import android.content.ContentResolver
import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import androidx.compose.ui.platform.readAnimationScale
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.internal.NULL

// Several suspend lambdas merged into one class; [mode] selects which body runs.
class ChannelDistinctLambda private constructor(
    private val mode: Byte,
    private val channel: ReceiveChannel<Any?>,
    private val collector: Any? = null,
    private val contextOrFunction: Any? = null,
    private val value: Any? = null,
    private val resolver: Any? = null,
    private val transformOrObserver: Any? = null
) {
    /**
     * Sets mode 2. The context goes in contextOrFunction, the uri in value and the observer in
     * transformOrObserver; invoke reads them back from those slots.
     */
    constructor(
        resolver: ContentResolver,
        uri: Uri,
        observer: ContentObserver,
        channel: Channel<Unit>,
        context: Context
    ) : this(2, channel, null, context, uri, resolver, observer)

    /**
     * Sets mode 0, with the selector kept in contextOrFunction.
     */
    constructor(
        channel: ReceiveChannel<Any?>,
        selector: suspend (Any?) -> Any?
    ) : this(0, channel, null, selector)

    /**
     * Sets mode 1, with the job in contextOrFunction and the transform in transformOrObserver.
     */
    constructor(
        channel: ReceiveChannel<Any?>,
        collector: FlowCollector<Any?>,
        transform: suspend (Any?, Any?) -> Any?,
        value: Any?,
        job: CompletableJob
    ) : this(1, channel, collector, job, value, null, transform)

    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(receiver: Any?) {
        when (mode) {
            0.toByte() -> {
                // Mode 0: forwards each element whose key has not been seen yet
                val scope = receiver as ProducerScope<Any?>
                // Holds every key seen so far and keeps growing until the channel closes.
                val set = HashSet<Any?>()
                val selector = contextOrFunction as suspend (Any?) -> Any?
                for (element in channel) {
                    val key = selector(element)
                    // Example: elements with keys a, b, a forward only the first two elements.
                    if (!set.contains(key)) {
                        scope.send(element)
                        // The key is recorded only after send returns.
                        set.add(key)
                    }
                }
            }
            1.toByte() -> {
                // Mode 1: receives one element and emits transform(value, element)
                val job = contextOrFunction as CompletableJob
                // A closed or failed channel gives a failure result, so nothing is emitted in that
                // case. A channel closed without a cause is turned into an AbortFlowException that
                // carries the job.
                val result = channel.receiveCatching()
                if (result.isFailure) {
                    throw result.exceptionOrNull() ?: AbortFlowException(job)
                }
                val flowCollector = collector as FlowCollector<Any?>
                val transform = transformOrObserver as suspend (Any?, Any?) -> Any?
                val received = result.getOrNull()
                // The NULL sentinel stands for a null element and is mapped back to null before
                // transform sees it.
                val other = if (received === NULL) null else received
                flowCollector.emit(transform(value, other))
            }
            else -> {
                // Mode 2: emits the animation scale each time the observer signals a change
                val flowCollector = receiver as FlowCollector<Float>
                val contentResolver = resolver as ContentResolver
                val observer = transformOrObserver as ContentObserver
                // The observer is registered before the loop starts. The finally block removes it
                // whether the loop ends by close, cancellation or exception.
                contentResolver.registerContentObserver(value as Uri, false, observer)
                try {
                    for (ignored in channel) {
                        // Each channel element is only a signal, and the scale is read fresh from
                        // the context each time.
                        flowCollector.emit(readAnimationScale(contextOrFunction as Context))
                    }
                } finally {
                    contentResolver.unregisterContentObserver(observer)
                }
            }
        }
    }
}
