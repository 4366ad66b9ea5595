package unnamed

import androidx.compose.foundation.MutatePriority
import androidx.compose.material3.TooltipState

/**
 * Suspend helpers that drive a Material 3 TooltipState: show it, show it at user-input priority,
 * or dismiss it only when started is false.
 */
private suspend fun showTooltipState(tooltipState: TooltipState) {
    tooltipState.show()
}

private suspend fun dismissTooltipStateIfNotStarted(tooltipState: TooltipState, started: Boolean) {
    if (!started) {
        tooltipState.dismiss()
    }
}

private suspend fun showTooltipStateForUserInput(tooltipState: TooltipState) {
    tooltipState.show(MutatePriority.UserInput)
}
