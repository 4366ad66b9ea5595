/*
 * Registers a callback that forwards profiling results into this producer and keeps the producer
 * open until it closes.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun ProducerScope<Any?>.profilingResults(context: Context) {
    val callback = ProfilingProducerCallback(this)
    val service = context.getSystemService(PrimaryKeyGuard.profilingServiceName())
    val manager = PrimaryKeyGuard.requireProfilingManager(service)

    manager.registerForAllProfilingResults(
        DispatchingExecutor(5),
        callback
    )

    // Keep receiving results until the channel closes, then unregister
    awaitClose {
        // The same callback instance that was registered must be passed here so that it is
        // removed.
        manager.unregisterForAllProfilingResults(callback)
    }
}
