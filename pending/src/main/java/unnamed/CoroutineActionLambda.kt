/*
 * Suspending action whose behavior depends on the variant byte: 0 ends the animation of an
 * Animatable target, 1 calls the target as a no-argument function and returns its result, and any
 * other value hides the text toolbar through the node's A property.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.text.input.internal.TextFieldCoreModifierNode

class CoroutineActionLambda(
    val target: Any?,
    val variant: Byte,
) : suspend () -> Any? {
  override suspend fun invoke(): Any? {
    // The target is cast to the type its variant expects, so a mismatched pair fails with a
    // ClassCastException when invoked.
    when (variant.toInt()) {
      0 -> {
        (target as Animatable<*, *>).endAnimation()
        return Unit
      }
      1 -> return (target as Function0<*>).invoke()
      else -> {
        (target as TextFieldCoreModifierNode).A.setTextToolbarShown(false)
        return Unit
      }
    }
  }
}
