/*
 * Suspends until the given modal bottom sheet has been shown, calling its show through a function
 * reference.
 */
package com.zenveria.seven.ui.screens.plantab

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
suspend fun ShowBottomSheet(bottomSheetState: ModalBottomSheetState) {
        (bottomSheetState::show)()
}
