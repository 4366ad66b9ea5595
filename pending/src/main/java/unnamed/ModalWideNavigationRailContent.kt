/*
 * Composes a modal wide navigation rail over the full screen, with a scrim followed by the rail
 * content inside one box. Whether each part is shown depends on the override scope's
 * hide-on-collapse flag, combined with either the rail state's target value or the expanded state.
 * The scope's colors, modifier, shape, insets and arrangement are forwarded unchanged, together
 * with the animatable, predictive back state and both content lambdas.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.material3.ModalWideNavigationRailOverrideScope
import androidx.compose.material3.ModalWideNavigationRailState
import androidx.compose.material3.RailPredictiveBackState
import androidx.compose.material3.WideNavigationRailKt
import androidx.compose.material3.WideNavigationRailValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class ModalWideNavigationRailContent(
    val scope: ModalWideNavigationRailOverrideScope,
    val railState: ModalWideNavigationRailState,
    val onScrimDismiss: suspend () -> Unit,
    val animatable: Animatable<Float, AnimationVector1D>,
    val predictiveBackState: RailPredictiveBackState,
    val sheetContent: @Composable () -> Unit,
    val railContent: @Composable () -> Unit,
    val expandedState: State<Boolean>,
) {
  @Composable
  operator fun invoke() {
    // Box children draw in order, so the scrim stays behind the rail, and imePadding keeps both
    // clear of the on-screen keyboard.
    Box(Modifier.fillMaxSize().imePadding(), contentAlignment = Alignment.TopStart) {
      val shouldHideOnCollapse = scope.shouldHideOnCollapse
      // The scrim follows the target value when the rail hides on collapse, else the expanded state.
      WideNavigationRailKt.Scrim(
          scope.colors.modalScrimColor,
          onScrimDismiss,
          if (shouldHideOnCollapse) railState.targetValue != WideNavigationRailValue.Collapsed
          else expandedState.value,
      )
      // The first argument is true whenever the rail hides on collapse and otherwise follows the
      // expanded state. For example, with hide-on-collapse false and a collapsed rail, it is
      // false.
      WideNavigationRailKt.ModalWideNavigationRailContent(
          scope.shouldHideOnCollapse || expandedState.value,
          scope.shouldHideOnCollapse,
          animatable,
          predictiveBackState,
          sheetContent,
          scope.modifier,
          railState,
          scope.colors,
          scope.expandedShape,
          WideNavigationRailKt.g,
          RailContentLambda(scope),
          scope.windowInsets,
          scope.shouldHideOnCollapse,
          scope.arrangement,
          railContent,
      )
    }
  }
}
