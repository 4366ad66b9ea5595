/*
 * Wraps another overscroll effect and decides, feature by feature, whether to use it. enabled
 * picks whether the wrapped effect's node is attached. delegateFling picks whether scroll and
 * fling go through the wrapped effect or straight to the perform callbacks. isInProgress always
 * reports the wrapped effect's state.
 */
package unnamed

import androidx.compose.foundation.OverscrollEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.unit.Velocity

class ConditionalOverscrollEffect(
  val enabled: Boolean,
  val delegateFling: Boolean,
  val wrapped: OverscrollEffect,
) : OverscrollEffect {

  override val isInProgress: Boolean
    get() = wrapped.isInProgress

  /**
   * Without delegation, the whole velocity reaches performFling and the wrapped effect sees none
   * of it.
   */
  override suspend fun applyToFling(velocity: Velocity, performFling: suspend (Velocity) -> Velocity) {
    if (delegateFling) {
      wrapped.applyToFling(velocity, performFling)
      return
    }
    performFling(velocity)
  }

  /**
   * The same delegateFling flag gates scroll deltas as well as flings.
   */
  override fun applyToScroll(
    delta: Offset,
    source: NestedScrollSource,
    performScroll: (Offset) -> Offset,
  ): Offset {
    if (delegateFling) {
      return wrapped.applyToScroll(delta, source, performScroll)
    }
    return performScroll(delta)
  }

  // When disabled, an empty node stands in for the wrapped effect's node
  override val node: DelegatableNode = if (enabled) wrapped.node else object : Modifier.Node() {}

  /**
   * Equality covers all three constructor values, so two instances wrapping equal effects with the
   * same flags compare equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ConditionalOverscrollEffect) return false

    if (enabled != other.enabled) return false
    if (delegateFling != other.delegateFling) return false
    if (wrapped != other.wrapped) return false

    return true
  }

  override fun hashCode(): Int {
    var result = enabled.hashCode()
    result = 31 * result + delegateFling.hashCode()
    result = 31 * result + wrapped.hashCode()
    return result
  }
}
