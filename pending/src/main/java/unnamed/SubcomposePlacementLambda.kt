/*
 * Places a tab row during the placement phase. Measured item placeables go left to right at a
 * fixed spacing. Divider content is then subcomposed and pinned to the bottom edge. Indicator
 * content is subcomposed last and stretched over the whole row. Dividers and indicators are
 * subcomposed under separate TabIndicatorType keys, so their slots stay apart. placeRelative
 * mirrors every x position in right-to-left layouts.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Ref

class SubcomposePlacementLambda(
    val placeables: ArrayList<Placeable>,
    val measureScope: SubcomposeMeasureScope,
    val dividerContent: @Composable () -> Unit,
    val spacingRef: Ref.IntRef,
    val constraints: Constraints,
    val height: Int,
    val itemContent: Function3<*, *, *>,
    val indicators: ArrayList<Any?>,
    val width: Int,
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        for (index in 0 until placeables.size) {
            // Each item starts at spacing times its index, e.g. spacing 120 puts item 2 at x 240.
            val x = spacingRef.element * index
            with(scope) { placeables[index].placeRelative(x, 0) }
        }

        val dividers = measureScope.subcompose(TabIndicatorType.Divider, this.dividerContent)
        for (index in 0 until dividers.size) {
            val placeable =
                dividers[index].measure(constraints.copy(minHeight = 0))
            // Aligns each divider's bottom with the row's, e.g. height 48 and a 1-pixel divider
            // give y 47.
            with(scope) { placeable.placeRelative(0, this@SubcomposePlacementLambda.height - placeable.height) }
        }

        val indicators = measureScope.subcompose(
            TabIndicatorType.Indicator,
            composableLambdaInstance(
                1918742627,
                true,
                IndicatorContent(
                    itemContent,
                    this.indicators,
                    1.toByte()
                )
            )
        )
        for (index in 0 until indicators.size) {
            // Fixed constraints force each indicator to exactly width by height, so it covers the
            // row from the origin.
            val placeable = indicators[index].measure(Constraints.fixed(this.width, this.height))
            with(scope) { placeable.placeRelative(0, 0) }
        }

    }
}
