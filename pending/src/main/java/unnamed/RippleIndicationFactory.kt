/*
 * Builds one ripple indication node per interaction source from fixed settings. It uses the given
 * color producer or, when none is given, a ColorProducerDispatch tied to this factory. equals
 * compares bounded, radius, colorProducer and color but not rippleAlpha, so factories that differ
 * only in alpha count as equal.
 */
package unnamed

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.unit.Dp

class RippleIndicationFactory(
    val bounded: Boolean,
    val radius: Dp,
    val colorProducer: ColorProducer?,
    val color: Color,
    val rippleAlpha: RippleAlpha,
) : IndicationNodeFactory {

    override fun create(interactionSource: InteractionSource): DelegatableNode {
        val colorProducer = colorProducer ?: ColorProducerDispatch(this, 0)
        return RippleIndicationNode(interactionSource, bounded, radius, colorProducer, rippleAlpha)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RippleIndicationFactory) {
            return false
        }
        if (bounded != other.bounded) return false
        if (radius != other.radius) return false
        if (colorProducer != other.colorProducer) return false
        if (color != other.color) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds in exactly the four fields equals compares, leaving out rippleAlpha as well.
        var result = bounded.hashCode() * 31
        result = HashCodes.combine(radius.value, result, 31)
        result = (result + (colorProducer?.hashCode() ?: 0)) * 31
        return color.hashCode() + result
    }
}
