/*
 * Sends one three-argument call to one of several bodies, chosen by kind. Some bodies build a
 * modifier inside a composition, two measure a single child for a layout, and the rest return a
 * value without doing any work. The composable bodies cast their arguments to a Modifier, the
 * Composer and the changed flags. Each of them opens a replace group, and an optional trace event,
 * and closes both before it returns. An argument of the wrong type makes the body's cast throw.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.WindowInsetsHolder
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.rememberWindowInsetsConnection
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CornerSizeAlignmentLine
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.tooling.ViewInfo
import androidx.compose.ui.unit.Constraints
import kotlinx.coroutines.CoroutineScope

/**
 * Several lambda bodies sharing one class; [kind] selects the body that runs.
 */
public class ComposeLambdaFunction(@JvmField public val kind: Byte) : Function3<Any?, Any?, Any?, Any?> {
  public override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
    when (kind.toInt()) {
      0 -> {
        val modifier: Modifier = p1 as Modifier
        val composer: Composer = p2 as Composer
        val changed: Int = p3 as Int
        // The same integer opens the replace group and names the trace event. endReplaceGroup
        // below must run on every path that starts the group, or the composer's group stack is
        // left unbalanced.
        composer.startReplaceGroup(1242079303)
        if (isTraceInProgress()) {
          traceEventStart(1242079303, changed, -1,
            "com.zenveria.seven.legacy.ui.compose.extensions.fadeIn.<anonymous> (ComposeAnimation.kt:20)")
        }
        // Remembered slots are read in call order, so this Animatable must stay the first remember
        // in the group. It is created once at 0, which is fully transparent, and reused on later
        // compositions.
        var remembered: Any? = composer.rememberedValue()
        if (remembered === Composer.Empty) {
          remembered = Animatable(0.0f)
          composer.updateRememberedValue(remembered)
        }
        val animatable: Animatable<Float, AnimationVector1D> = remembered as Animatable<Float, AnimationVector1D>
        // The effect lambda is rebuilt only when the Animatable instance changes or no effect has
        // been stored yet.
        val changedInstance: Boolean = composer.changedInstance(animatable)
        var effect: Any? = composer.rememberedValue()
        if (changedInstance || effect === Composer.Empty) {
          effect = AnimatableEffectLambda(animatable, null, 0)
          composer.updateRememberedValue(effect)
        }
        // The launched coroutine restarts only when the Animatable key changes.
        LaunchedEffect(animatable, effect as suspend CoroutineScope.() -> Unit, composer,
          Animatable.`$stable` or AnimationVector1D.`$stable`)
        // Reading animatable.value during composition recomposes this body with the new alpha each
        // time the effect changes the value.
        val faded: Modifier = modifier.graphicsLayer(alpha = animatable.value)
        if (isTraceInProgress()) {
          traceEventEnd()
        }
        composer.endReplaceGroup()
        return faded
      }
      1 -> {
        // Returns the second argument unchanged and does not read the first or third.
        val info: ViewInfo = p2 as ViewInfo
        return info
      }
      2 -> {
        // Kinds 2, 4 and 5 ignore all three arguments.
        return Unit
      }
      3 -> {
        val modifier: Modifier = p1 as Modifier
        val composer: Composer = p2 as Composer
        val changed: Int = p3 as Int
        composer.startReplaceGroup(-1226217193)
        if (isTraceInProgress()) {
          traceEventStart(-1226217193, changed, -1,
            "com.zenveria.seven.legacy.ui.compose.extensions.scrollWithStatusPadding.<anonymous> (ModifierExtensions.kt:61)")
        }
        // statusBarsPadding comes after verticalScroll, so the padding belongs to the scrolled
        // content and moves with it. The scroll state starts at offset 0.
        val scrolled: Modifier = modifier.verticalScroll(rememberScrollState(0, composer, 0, 1), true).statusBarsPadding()
        if (isTraceInProgress()) {
          traceEventEnd()
        }
        composer.endReplaceGroup()
        return scrolled
      }
      4 -> {
        return Unit
      }
      5 -> {
        return Unit
      }
      6 -> {
        val scope: MeasureScope = p1 as MeasureScope
        val measurable: Measurable = p2 as Measurable
        val constraints: Constraints = p3 as Constraints
        // The child is measured with the incoming constraints unchanged, and the layout takes its
        // exact size.
        val placeable: Placeable = measurable.measure(constraints)
        // Integer division rounds down, so a height of 57 gives 28 for CornerSizeAlignmentLine.
        val halfHeight: Int = placeable.height / 2
        return scope.layout(placeable.width, placeable.height,
          mapOf(CornerSizeAlignmentLine to halfHeight),
          PlaceableAction(placeable, 25) as Placeable.PlacementScope.() -> Unit)
      }
      7 -> {
        val modifier: Modifier = p1 as Modifier
        val composer: Composer = p2 as Composer
        val changed: Int = p3 as Int
        composer.startReplaceGroup(-369978792)
        if (isTraceInProgress()) {
          traceEventStart(-369978792, changed, -1,
            "androidx.compose.foundation.layout.imeNestedScroll.<anonymous> (WindowInsetsConnection.android.kt:76)")
        }
        // The connection follows the keyboard insets on the bottom side only.
        val nested: Modifier = modifier.nestedScroll(
          rememberWindowInsetsConnection(WindowInsetsHolder.current(composer, 6).ime, WindowInsetsSides.Bottom, composer, 48))
        if (isTraceInProgress()) {
          traceEventEnd()
        }
        composer.endReplaceGroup()
        return nested
      }
      else -> {
        // This branch covers kind 8 and every other value not listed above, including negative
        // bytes.
        val scope: MeasureScope = p1 as MeasureScope
        val measurable: Measurable = p2 as Measurable
        val constraints: Constraints = p3 as Constraints
        val result: MeasureResult
        // When the maximum height is unbounded, as inside a vertical scroll, the layout reports 0
        // by 0 and never measures the child.
        if (constraints.maxHeight == Int.MAX_VALUE) {
          result = scope.layout(0, 0,
            placementBlock = EmptyPlacementAction(28) as Placeable.PlacementScope.() -> Unit)
        } else {
          val placeable: Placeable = measurable.measure(constraints)
          result = scope.layout(placeable.width, placeable.height,
            placementBlock = PlacePlaceableAction(placeable, 7) as Placeable.PlacementScope.() -> Unit)
        }
        return result
      }
    }
  }
}
