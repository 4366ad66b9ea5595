package unnamed

import androidx.compose.foundation.MutatePriority

import kotlinx.coroutines.withTimeout

/**
 * Runs [block] for [state]: without a time limit when the state is persistent, otherwise for at most
 * 1500 ms. Afterwards, also on failure, the state is dismissed unless [priority] prevents user input.
 */
internal fun MutateQueue(
    state: DismissibleState,
    block: suspend () -> Unit,
    priority: MutatePriority
): suspend () -> Unit = {
    try {
        if (state.isPersistent) {
            block()
        } else {
            // After 1500 ms, withTimeout cancels block and throws. The finally step still runs.
            withTimeout(1500L) {
                block()
            }
        }
    } finally {
        // With PreventUserInput the state stays shown after block ends or fails.
        if (priority != MutatePriority.PreventUserInput) {
            state.dismiss()
        }
    }
}
