/*
 * Draws a Material 3 slider's track and tick marks into a DrawScope along the vertical centre. It
 * draws the full-width inactive line first, then the active segment over it, then the ticks on
 * top. Left and right swap in right-to-left layouts, so fractions always measure from the slider's
 * logical start.
 */
package unnamed

import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderKt
import androidx.compose.material3.SliderPositions
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.lerp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PointMode
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.LayoutDirection

/**
 * Colours are kept as raw Long bits and are turned back into Color through toULong when drawn.
 */
class SliderTrackRenderer(
    @JvmField val inactiveTrackColor: Long,
    @JvmField val sliderPositions: SliderPositions,
    @JvmField val activeTrackColor: Long,
    @JvmField val inactiveTickColor: Long,
    @JvmField val activeTickColor: Long
) : Function1<DrawScope, Unit> {

    override fun invoke(drawScope: DrawScope) {
        val isRtl = drawScope.layoutDirection == LayoutDirection.Rtl
        val sliderStart: Offset = Offset(0.0F, drawScope.center.y)
        val sliderEnd: Offset = Offset(drawScope.size.width, drawScope.center.y)
        // In RTL, sliderLeft is the right edge, so direction below becomes negative and positions
        // mirror.
        val sliderLeft: Offset = if (isRtl) sliderEnd else sliderStart
        val sliderRight: Offset = if (isRtl) sliderStart else sliderEnd
        val tickSize: Float = with(drawScope) { SliderDefaults.b.toPx() }
        val trackStrokeWidth: Float = with(drawScope) { SliderKt.getTrackHeight().toPx() }
        drawScope.drawLine(
            Color(inactiveTrackColor.toULong()),
            sliderLeft,
            sliderRight,
            trackStrokeWidth,
            StrokeCap.Round
        )
        // For a width of 200 and activeRange 0.25..0.75, LTR gives an active line from 50 to 150.
        // RTL gives startX 200 and direction -200, so the line runs from 150 to 50.
        val startX: Float = sliderLeft.x
        val direction: Float = sliderRight.x - startX
        val sliderValueStart: Offset = Offset(
            startX + direction * sliderPositions.activeRange.endInclusive,
            drawScope.center.y
        )
        val sliderValueEnd: Offset = Offset(
            startX + sliderPositions.activeRange.start * direction,
            drawScope.center.y
        )
        drawScope.drawLine(
            Color(activeTrackColor.toULong()),
            sliderValueEnd,
            sliderValueStart,
            trackStrokeWidth,
            StrokeCap.Round
        )
        // Ticks outside the active range are drawn in one batch, those inside it in another.
        val ticksByRange = sliderPositions.tickFractions.groupBy { tick ->
            tick > sliderPositions.activeRange.endInclusive || tick < sliderPositions.activeRange.start
        }
        // An empty tickFractions list produces no groups, so drawPoints is never called. Each
        // non-empty group costs one drawPoints call.
        for ((isInactiveTick, ticks) in ticksByRange) {
            val tickColor: Long = if (isInactiveTick) inactiveTickColor else activeTickColor
            drawScope.drawPoints(
                ticks.map { tick -> Offset(lerp(sliderLeft, sliderRight, tick).x, drawScope.center.y) },
                PointMode.Points,
                Color(tickColor.toULong()),
                tickSize,
                StrokeCap.Round
            )
        }
    }
}
