/*
 * Wraps a Material modal bottom sheet state so a coroutine can expand it; show suspends until the
 * animation ends.
 */
package com.zenveria.seven.ui.screens.plantab

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
class PlanTabFragmentShowSheet(private val state: ModalBottomSheetState) {
    suspend fun show() {
        state.show()
    }
}
