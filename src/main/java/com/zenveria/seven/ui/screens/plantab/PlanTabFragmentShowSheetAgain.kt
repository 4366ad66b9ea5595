/*
 * A second wrapper around a modal bottom sheet state, with the same suspending show that expands
 * the sheet.
 */
package com.zenveria.seven.ui.screens.plantab

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
class PlanTabFragmentShowSheetAgain(private val state: ModalBottomSheetState) {
    suspend fun show() {
        state.show()
    }
}
