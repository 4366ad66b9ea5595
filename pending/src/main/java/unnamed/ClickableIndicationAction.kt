/*
 * Runs one of two actions against an AbstractClickableNode, chosen by mode. Mode 0 reads the
 * current LocalIndication and installs it as the node's indication factory, dropping the old
 * delegate when the factory changed. Every other mode performs a click and returns true.
 */
package unnamed

import androidx.compose.foundation.AbstractClickableNode
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.internal.throwIllegalArgumentException
import androidx.compose.ui.node.currentValueOf

class ClickableIndicationAction(
    val node: AbstractClickableNode,
    val mode: Byte,
) :(() -> Any) {
    override fun invoke(): Any {
        when (mode) {
            0.toByte() -> {
                val indication = node.currentValueOf(LocalIndication)
                // Any indication that is not an IndicationNodeFactory is rejected with an
                // IllegalArgumentException, so the cast below cannot fail.
                if (indication !is IndicationNodeFactory) {
                    throwIllegalArgumentException(ClickableKt.`_access$unsupportedIndicationExceptionMessage`(indication))
                }
                val oldIndicationNodeFactory = node.E
                val newIndicationNodeFactory = indication as IndicationNodeFactory
                node.E = newIndicationNodeFactory
                // A null previous value or an equal factory keeps the current delegate. Only a
                // different factory leads to undelegating and clearing H and calling c(), and only
                // when H is set or O is false.
                if (oldIndicationNodeFactory == null || newIndicationNodeFactory == oldIndicationNodeFactory) {
                    // We can reuse the existing node.
                } else {
                    // Remove the node & force creation of a new node.
                    val oldDelegate = node.H
                    if (oldDelegate != null || !node.O) {
                        if (oldDelegate != null) {
                            node.undelegate(oldDelegate)
                        }
                        node.H = null
                        node.c()
                    }
                }
                return Unit
            }
            else -> {
                node.performClick()
                return true
            }
        }
    }
}
