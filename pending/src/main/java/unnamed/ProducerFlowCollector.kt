/*
 * A flow collector that hands each emitted value to one of two sinks picked by the kind byte. Kind
 * 0 sends paging data into a producer scope, and any other kind stores session configs in an
 * atomic reference. Equality and hashing both go through the function delegate, so two collectors
 * count as equal when they wrap the same bound send or set on the same target.
 */
package unnamed

import androidx.paging.PagingData
import androidx.paging.SimpleProducerScope
import com.google.firebase.sessions.settings.SessionConfigs
import java.util.concurrent.atomic.AtomicReference
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.flow.FlowCollector

internal class ProducerFlowCollector(
    private val kind: Byte,
    private val target: Any,
) : FlowCollector<Any?>, FunctionAdapter {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0.toByte() -> (target as SimpleProducerScope<PagingData<Any>>).send(value as PagingData<Any>)
            else -> (target as AtomicReference<SessionConfigs>).set(value as SessionConfigs)
        }
    }

    /**
     * Equality holds against any collector that is also a function adapter with an equal delegate,
     * not only against instances of this class.
     */
    override fun equals(other: Any?): Boolean =
        other is FlowCollector<*> &&
            other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()

    override fun getFunctionDelegate(): Function<*> = when (kind) {
            0.toByte() -> (target as SimpleProducerScope<PagingData<Any>>)::send
            else -> (target as AtomicReference<SessionConfigs>)::set
        }
    /**
     * Hashes the same delegate that equals compares, so equal collectors get equal hash codes.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
