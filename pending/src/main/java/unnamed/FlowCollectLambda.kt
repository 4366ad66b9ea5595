/*
 * Collects a flow into a scope that arrives untyped and is cast according to variant. Variants 0
 * to 2 cast it to a ProducerScope and collect through a ChannelSendCollector. Any other variant
 * casts it to a LiveDataScope and collects through a TaggedFlowCollector tagged 6. A scope of the
 * wrong kind fails with ClassCastException.
 */
package unnamed

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow

class FlowCollectLambda(
    val flow: Flow<*>,
    val variant: Byte,
) : suspend (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: Any?) {
        // Variants 0 to 2 collect into a channel, every other variant into a LiveData.
        when (variant.toInt()) {
            0, 1, 2 -> collectInto(scope as ProducerScope<Any?>)
            else -> collectLive(scope as LiveDataScope<Any?>)
        }
    }

    suspend fun collectInto(scope: ProducerScope<Any?>) {
        val tag =
            when (variant.toInt()) {
                0 -> {
                    0.toByte()
                }

                1 -> {
                    2.toByte()
                }

                else -> {
                    3.toByte()
                }
            }
        flow.collect(ChannelSendCollector(scope, tag))
    }

    suspend fun collectLive(scope: LiveDataScope<Any?>) {
        flow.collect(TaggedFlowCollector(scope, 6.toByte()))
    }
}
