/*
 * Packs nine single-argument callbacks and a fallback into one Function1. The byte id chosen at
 * construction picks the branch, and the captured object is cast to whatever type that branch
 * needs. An id that does not match its capture's type fails with a ClassCastException only when
 * invoked.
 */
package unnamed

import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.animation.core.Transition
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.colorspace.ColorSpace
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.unit.IntSize
import androidx.constraintlayout.compose.MotionCarouselKt
import androidx.constraintlayout.compose.carousel.CarouselSwipeableState
import androidx.constraintlayout.compose.carousel.ResistanceConfig

import com.google.common.util.concurrent.ListenableFuture

import kotlin.Result
import kotlinx.coroutines.CancellableContinuationImpl

class MiscLambda(val `$capture`: Any, val `$id`: Byte) : Function1<Any?, Any?> {
  /**
   * Branch 1 returns a Color and branch 2 returns a Boolean; every other branch returns Unit, and
   * any id outside 0..8 falls to the last branch, which resumes the captured continuation with the
   * argument as a success.
   */
  override fun invoke(p1: Any?): Any? = when (`$id`.toInt()) {
    0 -> {
      var remainder: Float
      var targetOffset: Float
      val absoluteDelta: Float = (p1 as Number).toFloat()
      val carouselSwipeableState: CarouselSwipeableState = `$capture` as CarouselSwipeableState
      // Worked example with bounds 0..100: g at 90 and a delta of 20 give nextOffset 110, a
      // clamped target of 100 and an overshoot of 10. e becomes 100 plus the resistance for 10, or
      // just 100 without a ResistanceConfig, and f becomes 10. g keeps the unclamped 110, so later
      // deltas keep accumulating past the bound.
      val nextOffset: Float = carouselSwipeableState.g.floatValue + absoluteDelta
      val clampedAbsoluteTarget: Float = nextOffset.coerceIn(carouselSwipeableState.minBound,
          carouselSwipeableState.maxBound)
      val remainder2: Float = nextOffset - clampedAbsoluteTarget
      val resistance: ResistanceConfig? = carouselSwipeableState.resistance
      if (resistance != null) {
        targetOffset = resistance.computeResistance(remainder2)
      } else {
        targetOffset = 0f
      }
      carouselSwipeableState.e.floatValue = clampedAbsoluteTarget + targetOffset
      carouselSwipeableState.f.floatValue = remainder2
      remainder = nextOffset
      carouselSwipeableState.g.floatValue = remainder
      Unit
    }
    1 -> {
      // Lightness in v2 and alpha in v1 are clamped to 0..1, and the a and b values in v3 and v4
      // to -0.5..0.5, before the Oklab color is built. An overshooting value such as a = 0.7 is
      // pinned to 0.5, and the result is then converted into the captured color space.
      val animationVector4D: AnimationVector4D = p1 as AnimationVector4D
      var v2: Float = animationVector4D.v2
      val f: Float = 0f
      if (v2 < f) {
        v2 = f
      }
      if (v2 > 1f) {
        v2 = 1f
      }
      var v3: Float = animationVector4D.v3
      var minVisible: Float = -0.5f
      if (v3 < minVisible) {
        v3 = minVisible
      }
      val f9: Float = 0.5f
      if (v3 > f9) {
        v3 = f9
      }
      var v4: Float = animationVector4D.v4
      if (v4 < minVisible) {
        v4 = minVisible
      }
      if (v4 > f9) {
        v4 = f9
      }
      var v1: Float = animationVector4D.v1
      if (v1 < f) {
        v1 = f
      }
      if (v1 > 1f) {
        v1 = 1f
      }
      Color(v2, v3, v4, v1, ColorSpaces.Oklab).convert(`$capture` as ColorSpace)
    }
    // True while the given state differs from the transition's current target.
    2 -> p1 != (`$capture` as Transition<*>).targetState
    3 -> {
      val drawScope: DrawScope = p1 as DrawScope
      val graphicsLayer: GraphicsLayer = `$capture` as GraphicsLayer
      val path: Path? = graphicsLayer.l
      // Clipping applies only when n and clip are set and a path exists. The canvas is saved
      // before the clip, and the finally block passes the saved size to DrawContextRestorer even
      // if b throws.
      if (graphicsLayer.n && graphicsLayer.clip && path != null) {
        val clipOp: ClipOp = ClipOp.Intersect
        val scope: DrawContext = drawScope.drawContext
        val drawContext: DrawContext = scope
        val size: Size = drawContext.size
        drawContext.canvas.save()
        try {
          scope.transform.clipPath(path, clipOp)
          graphicsLayer.b(drawScope)
        } finally {
          DrawContextRestorer.restore(drawContext, size)
        }
      } else {
        graphicsLayer.b(drawScope)
      }
      Unit
    }
    // Passing false lets an already running task finish instead of interrupting it.
    4 -> {
      (`$capture` as ListenableFuture<*>).cancel(false)
      Unit
    }
    5 -> {
      MotionCarouselKt.`_access$MotionCarousel$lambda$2`(`$capture` as MutableFloatState, (p1 as IntSize).width.toFloat())
      Unit
    }
    6 -> {
      val change: PointerInputChange = p1 as PointerInputChange
      (`$capture` as Function2<PointerInputChange, Offset, Unit>).invoke(change, change.positionChange())
      // Consuming the change after the callback runs marks it as handled for other pointer input
      // handlers.
      change.consume()
      Unit
    }
    7 -> {
      (`$capture` as VelocityTracker).resetTracking()
      Unit
    }
    8 -> {
      (`$capture` as Painter).onDraw(p1 as DrawScope)
      Unit
    }
    else -> {
      (`$capture` as CancellableContinuationImpl<Any?>).resumeWith(Result.success(p1))
      Unit
    }
  }
}
