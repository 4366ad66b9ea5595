package com.zenveria.seven.ui.screens.plantab

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState

@OptIn(ExperimentalMaterialApi::class)
class PlanTabFragmentSwipeSettled(
    private val swipeState: SwipeableState<*>,
    private val onDone: () -> Unit,
) {
    /**
     * Settling without a running animation, or in any other direction, never calls onDone.
     */
    fun onSettled() {
        // Only fires while the swipe is animating in the negative direction.
        if (swipeState.isAnimationRunning && swipeState.direction == -1f) {
            onDone()
        }
    }
}
