/*
 * Suspends while showing the given modal bottom sheet through a function reference to show; the
 * body adds no delay.
 */
package com.zenveria.seven.ui.screens.plantab

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
suspend fun ShowBottomSheetDelayed(bottomSheetState: ModalBottomSheetState) {
    (bottomSheetState::show)()
}
