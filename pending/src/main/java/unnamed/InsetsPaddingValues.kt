/*
 * Adapts a WindowInsets to Compose PaddingValues. Each side is read from the insets in pixels on
 * every call and converted to Dp with the stored density, and no value is cached. Left and right
 * depend on the layout direction, while top and bottom do not. Equality and hashing both use the
 * insets and the density.
 */
package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

class InsetsPaddingValues(val insets: WindowInsets, val density: Density) :
    PaddingValues {
  override fun calculateBottomPadding(): Dp = with(density) { insets.getBottom(density).toDp() }

  override fun calculateLeftPadding(layoutDirection: LayoutDirection): Dp =
          with(density) { insets.getLeft(density, layoutDirection).toDp() }

  override fun calculateRightPadding(layoutDirection: LayoutDirection): Dp =
          with(density) { insets.getRight(density, layoutDirection).toDp() }

  override fun calculateTopPadding(): Dp = with(density) { insets.getTop(density).toDp() }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is InsetsPaddingValues) {
      return false
    }
    return insets == other.insets && density == other.density
  }

  override fun hashCode(): Int {
    // Standard 31-multiplier combine: with an insets hash of 2 and a density hash of 5, the result
    // is 2*31+5 = 67.
    val result = insets.hashCode() * 31
    return density.hashCode() + result
  }

  override fun toString(): String = "InsetsPaddingValues(insets=$insets, density=$density)"
}
