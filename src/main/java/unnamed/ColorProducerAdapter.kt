/*
 * Adapts a property reference into a ColorProducer: invoke reads the property and casts the value
 * to Color, while equality and hashing go by the wrapped reference.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorProducer
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.PropertyReference0Impl

class ColorProducerAdapter(val propertyRef: PropertyReference0Impl, val kind: Byte) : ColorProducer, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        // Two adapters over the same property reference compare equal and share a hash code,
        // whatever their kind.
        return other is ColorProducer && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> = propertyRef

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun invoke(): Color = propertyRef.invoke() as Color
}
