/*
 * Evaluates one action per kind. Case 3 copies the argument map into the target's e with putAll.
 * Cases 0, 1, 2 and 4 run the argument block on a wrapper over the target's e or i and return the
 * block's result. Every other kind offers a ConstraintSet to a channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import androidx.constraintlayout.compose.ConstraintSet
import co.touchlab.stately.collections.ConcurrentMutableCollection
import co.touchlab.stately.collections.ConcurrentMutableList
import co.touchlab.stately.collections.ConcurrentMutableMap
import co.touchlab.stately.collections.ConcurrentMutableSet
import co.touchlab.stately.collections.MutableCollectionWrapper
import co.touchlab.stately.collections.MutableListWrapper
import co.touchlab.stately.collections.MutableMapWrapper
import co.touchlab.stately.collections.MutableSetWrapper
import kotlinx.coroutines.channels.Channel

// Runs one of several actions on a concurrent collection or a channel, chosen by [kind].
class ConcurrentCollectionLambda(@JvmField val target: Any?, @JvmField val argument: Any?, @JvmField val kind: Byte) : () -> Any? {
    override fun invoke(): Any? {
        return when (this.kind.toInt()) {
            3 -> (this.target as ConcurrentMutableMap<Any?, Any?>).e.putAll(this.argument as Map<Any?, Any?>)
            2 -> {
                val wrapper = MutableMapWrapper((this.target as ConcurrentMutableMap<Any?, Any?>).e)
                val result = (this.argument as (Any?) -> Any?).invoke(wrapper)
                // Once the block returns, the wrapper is pointed at a fresh empty map, so a
                // wrapper reference kept by the block no longer reads or writes e. The same detach
                // step follows the block in cases 4, 0 and 1.
                wrapper.map = linkedMapOf<Any?, Any?>()
                result
            }
            4 -> {
                val wrapper = MutableSetWrapper((this.target as ConcurrentMutableSet<Any?>).i)
                val result = (this.argument as (Any?) -> Any?).invoke(wrapper)
                wrapper.set = mutableSetOf<Any?>()
                result
            }
            0 -> {
                val wrapper = MutableCollectionWrapper((this.target as ConcurrentMutableCollection<Any?>).e)
                val result = (this.argument as (Any?) -> Any?).invoke(wrapper)
                // Here the wrapper's collection is set to null rather than to an empty container.
                wrapper._coll = null
                result
            }
            1 -> {
                val wrapper = MutableListWrapper((this.target as ConcurrentMutableList<Any?>).i)
                val result = (this.argument as (Any?) -> Any?).invoke(wrapper)
                wrapper.list = mutableListOf<Any?>()
                result
            }
            else -> {
                (this.target as Channel<ConstraintSet>).trySend(this.argument as ConstraintSet)
                Unit
            }
        }
    }
}
