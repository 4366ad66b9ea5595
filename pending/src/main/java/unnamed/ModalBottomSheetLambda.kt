/*
 * Lays out a modal bottom sheet as a full-size box that is padded above the on-screen keyboard,
 * with a scrim drawn first and the sheet content on top. The scrim uses only the color, the
 * dismiss callback, the sheet state and the click-outside property. Every other sheet parameter
 * goes unchanged to ModalBottomSheetContent.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.material3.ModalBottomSheetContent
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.Scrim
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope

@Suppress("FUNCTION_SIGNATURE_BODY_MISMATCH")
@Composable
fun ModalBottomSheetLambda(
  scrimColor: Color,
  onDismissRequest: () -> Unit,
  sheetState: SheetState,
  properties: ModalBottomSheetProperties,
  offset: Animatable<Float, AnimationVector1D>,
  scope: CoroutineScope,
  calculateAnchor: (Float) -> Float,
  modalBottomSheetModifier: Modifier,
  sheetElevation: Dp,
  sheetSwipeEnabled: Boolean,
  shape: Shape,
  containerColor: Color,
  contentColor: Color,
  tonalElevation: Dp,
  dragHandle: @Composable (() -> Unit)?,
  windowInsets: @Composable () -> WindowInsets,
  content: @Composable ColumnScope.() -> Unit,
) {
  // The traversal group keeps accessibility navigation within scrim and sheet as one unit. The
  // scrim receives a flag that is true whenever the sheet's target value is anything other than
  // Hidden.
  Box(
    Modifier
      .fillMaxSize()
      .imePadding()
      .semantics { isTraversalGroup = true },
  ) {
    // Full screen scrim, dismissing on outside clicks when the properties allow it
    Scrim(
      scrimColor,
      onDismissRequest,
      sheetState.targetValue != SheetValue.Hidden,
      properties.shouldDismissOnClickOutside(),
    )
    // Declared after the scrim, so within the Box it is drawn over the scrim and is hit-tested
    // first for touches.
    ModalBottomSheetContent(
      offset,
      scope,
      onDismissRequest,
      calculateAnchor,
      modalBottomSheetModifier,
      sheetState,
      sheetElevation,
      sheetSwipeEnabled,
      shape,
      containerColor,
      contentColor,
      tonalElevation,
      dragHandle,
      windowInsets,
      content,
    )
  }
}
