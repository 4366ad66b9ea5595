/*
 * Drives a Material3 ModalBottomSheet from caller state instead of manual show and hide calls. One
 * overload is keyed on a nullable item and the other on a boolean. A LaunchedEffect animates the
 * shared SheetState open or closed when that flag changes, and calls onDismissRequest only after
 * hiding. The sheet stays composed while state.isVisible is true, so the hide animation can finish
 * after the caller clears the flag.
 */
package com.zenveria.seven.legacy.ui.compose.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetDefaults
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetState
import androidx.compose.material3.contentColorFor
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
@ExperimentalMaterial3Api
fun <T> AnimatedBottomSheet(
  item: T?,
  onDismissRequest: () -> Unit,
  modifier: Modifier = Modifier,
  state: SheetState = rememberModalBottomSheetState(),
  sheetMaxWidth: Dp = BottomSheetDefaults.SheetMaxWidth,
  shape: Shape = BottomSheetDefaults.ExpandedShape,
  containerColor: Color = BottomSheetDefaults.ContainerColor,
  contentColor: Color = contentColorFor(BottomSheetDefaults.ContainerColor),
  scrimColor: Color = BottomSheetDefaults.ScrimColor,
  tonalElevation: Dp = 0.dp,
  dragHandle: @Composable (() -> Unit) = {},
  windowInsets: @Composable (() -> WindowInsets) = { BottomSheetDefaults.windowInsets },
  properties: ModalBottomSheetProperties = ModalBottomSheetDefaults.properties,
  content: @Composable ColumnScope.(T) -> Unit,
) {
  // Keyed on item != null rather than on item itself, so replacing one non-null item with another
  // neither restarts the effect nor calls show again; the open sheet simply renders the new item.
  LaunchedEffect(item != null) {
    if (item != null) {
      if (!state.hasExpandedState) state.show()
    } else {
      // The effect also runs on first composition, so starting with a null item still calls hide
      // and then onDismissRequest once.
      state.hide()
      onDismissRequest()
    }
  }

  // After item becomes null, isVisible stays true until hide finishes, which keeps the sheet
  // composed during its closing animation.
  if (state.isVisible || item != null) ModalBottomSheet(
    onDismissRequest = onDismissRequest,
    modifier = modifier,
    sheetState = state,
    sheetMaxWidth = sheetMaxWidth,
    shape = shape,
    containerColor = containerColor,
    contentColor = contentColor,
    tonalElevation = tonalElevation,
    scrimColor = scrimColor,
    dragHandle = dragHandle,
    contentWindowInsets = windowInsets,
    properties = properties,
  ) {
    // While closing, item is already null, so the sheet slides out with an empty body.
    item?.let {
      content(it)
    }
  }
}

/**
 * skipPartiallyExpanded only shapes the default state; it has no effect when the caller passes its
 * own state.
 */
@Composable
@ExperimentalMaterial3Api
fun AnimatedBottomSheet(
  visible: Boolean,
  onDismissRequest: () -> Unit,
  modifier: Modifier = Modifier,
  skipPartiallyExpanded: Boolean = false,
  state: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = skipPartiallyExpanded),
  sheetMaxWidth: Dp = BottomSheetDefaults.SheetMaxWidth,
  shape: Shape = BottomSheetDefaults.ExpandedShape,
  containerColor: Color = MaterialTheme.colorScheme.surface,
  contentColor: Color = contentColorFor(BottomSheetDefaults.ContainerColor),
  scrimColor: Color = BottomSheetDefaults.ScrimColor,
  tonalElevation: Dp = 0.dp,
  dragHandle: @Composable (() -> Unit) = {},
  windowInsets: @Composable (() -> WindowInsets) = { BottomSheetDefaults.windowInsets },
  properties: ModalBottomSheetProperties = ModalBottomSheetDefaults.properties,
  content: @Composable ColumnScope.() -> Unit,
) {

  // Same show and hide flow as the item overload, keyed directly on the boolean.
  LaunchedEffect(visible) {
    if (visible) {
      if (!state.hasExpandedState) state.show()
    } else {
      state.hide()
      onDismissRequest()
    }
  }

  if (state.isVisible || visible) ModalBottomSheet(
    onDismissRequest = onDismissRequest,
    modifier = modifier,
    sheetState = state,
    sheetMaxWidth = sheetMaxWidth,
    shape = shape,
    containerColor = containerColor,
    contentColor = contentColor,
    tonalElevation = tonalElevation,
    scrimColor = scrimColor,
    dragHandle = dragHandle,
    contentWindowInsets = windowInsets,
    properties = properties,
    content = content,
  )
}
