/*
 * Size transform function that ignores its initial and target sizes. It always builds a new
 * IntSize spring with medium-low stiffness, the IntSize visibility threshold and the default
 * damping ratio.
 */
package unnamed

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.ui.unit.IntSize

@Suppress("ktlint:standard:property-naming")
object IntSizeSpringSpec : (IntSize, IntSize) -> SpringSpec<IntSize> {
	override operator fun invoke(initialSize: IntSize, targetSize: IntSize): SpringSpec<IntSize> = spring(
		stiffness = Spring.StiffnessMediumLow,
		visibilityThreshold = IntSize.VisibilityThreshold
	)
}
