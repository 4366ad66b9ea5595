/*
 * Merges several flows into one stream of snapshots. One coroutine per flow, launched in scope,
 * sends each value tagged with its index into a shared channel. This collector folds those values
 * into a latest-value array and calls transform only after every index has been filled. The
 * channel closes when the last collector ends, which ends this function.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.UNINITIALIZED
import kotlinx.coroutines.launch
import kotlin.collections.IndexedValue

/**
 * Collects all [flows] concurrently and, once every flow has produced a value,
 * passes the latest values of all of them to [transform] on each update.
 */
suspend fun <T, R> FlowCollector<R>.combineFlows(
    scope: CoroutineScope,
    flows: Array<out Flow<T>>,
    arrayFactory: () -> Array<T?>?,
    transform: suspend FlowCollector<R>.(Array<T>) -> Unit
) {
    val size = flows.size
    // With no flows, nothing is launched and transform never runs.
    if(size == 0) return
    val values = arrayOfNulls<Any?>(size)
    // UNINITIALIZED marks slots that no flow has filled yet, so they stay distinct from a real
    // null value.
    values.fill(UNINITIALIZED)
    val resultChannel = Channel<IndexedValue<Any?>>(size)
    val activeFlows = AtomicInteger(size)
    repeat(size) { index ->
        scope.launch {
            try {
                flows[index].collect { value ->
                    resultChannel.send(IndexedValue(index, value))
                }
            } finally {
                // This runs on completion, failure or cancellation, so the channel closes once all
                // collectors have ended.
                if(activeFlows.decrementAndGet() == 0) {
                    resultChannel.close()
                }
            }
        }
    }

    val waitingBitMap = ByteArray(size)
    var wasUninitialized = size
    var flag = 0.toByte()
    while(true) {
        // This is the round stamp; the bitmap records which indices were already updated in the
        // current round.
        val sendValue = flag.inc()
        flag = sendValue

        var res = resultChannel.receiveCatching().getOrNull() ?: return

        while(true) {
            val index = res.index
            val previousValue = values[index]
            val newValue = res.value
            values[index] = newValue
            if(previousValue === UNINITIALIZED) --wasUninitialized
            // Draining stops when an index repeats within a round, after its newer value is
            // stored. For example, buffered updates A0, B0, A1 lead to one transform that sees A1
            // and B0.
            if(waitingBitMap[index] == sendValue) {
                break
            }
            waitingBitMap[index] = sendValue
            res = resultChannel.tryReceive().getOrNull() ?: break
        }

        if(wasUninitialized == 0) {
            val arr = arrayFactory()
            if(arr == null) {
                // Without a factory, transform receives the live values array, which later rounds
                // overwrite.
                transform(values as Array<T>)
            } else {
                (values as Array<T?>).copyInto(arr)
                transform(arr as Array<T>)
            }
        }
    }
}
