/*
 * Function object that draws the content of a content draw scope when it is invoked. Each public
 * constructor fixes kind to 0 or 1. Both kinds call drawContent on the ContentDrawScope captured
 * at construction, whatever DrawScope is passed to invoke.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNUSED_PARAMETER")

package unnamed

import androidx.compose.animation.SharedBoundsNode
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.jvm.internal.Lambda

public class DrawContentLambda private constructor(
  private val kind: Byte,
  private val scope: ContentDrawScope,
) : Lambda<Unit>(1), (DrawScope) -> Unit {
  public constructor(scope: ContentDrawScope) : this(0, scope)

  public constructor(scope: ContentDrawScope, rect: Rect, node: SharedBoundsNode) : this(1, scope)

  public override operator fun invoke(it: DrawScope) {
    when (kind.toInt()) {
      0 -> scope.drawContent()
      else -> scope.drawContent()
    }
  }
}
