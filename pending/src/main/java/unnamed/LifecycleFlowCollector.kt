/*
 * Feeds a flow into a produceState scope only while a lifecycle is at or above a given state.
 */
package unnamed

import androidx.compose.runtime.ProduceStateScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow

class LifecycleFlowCollector {
    private val lifecycle: Lifecycle
    private val minState: Lifecycle.State
    private val context: CoroutineContext
    private val flow: Flow<*>
    constructor(lifecycle: Lifecycle, minState: Lifecycle.State, context: CoroutineContext, flow: Flow<*>) {
        this.lifecycle = lifecycle
        this.minState = minState
        this.context = context
        this.flow = flow
    }

    suspend fun collect(producerScope: ProduceStateScope<Any?>) {
        // repeatOnLifecycle starts this block each time the lifecycle reaches minState and cancels
        // it when it drops below. It suspends until the lifecycle is destroyed.
        lifecycle.repeatOnLifecycle(minState, ProfileRefreshLambda(context, flow, producerScope, null, 5));
    }
}
