/*
 * Size-to-offset function that ignores the size and always returns a zero offset, shared through a
 * single instance.
 */
package unnamed

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import kotlin.jvm.internal.Lambda

class ZeroOffsetLambda(arity: Int) : Lambda<IntOffset>(arity), Function1<IntSize, IntOffset> {
  override fun invoke(size: IntSize): IntOffset = IntOffset.Zero

  companion object {
    @JvmField
    val INSTANCE: ZeroOffsetLambda = ZeroOffsetLambda(1)
  }
}
