/*
 * Suspends until the given modal bottom sheet has been hidden, calling its hide through a function
 * reference.
 */
package com.zenveria.seven.ui.screens.plantab

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
suspend fun HideBottomSheet(bottomSheetState: ModalBottomSheetState) {
    (bottomSheetState::hide)()
}
