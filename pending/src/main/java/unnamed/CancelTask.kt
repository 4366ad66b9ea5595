@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.os.CancellationSignal
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.TextFieldBuffer
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.internal.TransformedTextFieldState
import androidx.compose.foundation.text.input.internal.undo.TextFieldEditUndoBehavior
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import kotlinx.coroutines.Job

/**
 * A [CancellationSignal.OnCancelListener] whose cancel action is chosen by [type]:
 *  - cancels a coroutine [Job];
 *  - clears the highlight of a text field's main buffer and commits that edit as a user edit;
 *  - clears the preview highlight of a [TextFieldSelectionManager];
 *  - otherwise stops a pending location update request and its timeout.
 */
class CancelTask(
    val task: Any?,
    val type: Byte,
) : CancellationSignal.OnCancelListener {
    /**
     * The cast of task depends on type, so a task that does not match its type throws
     * ClassCastException.
     */
    override fun onCancel() {
        when (type) {
            TYPE_JOB -> (task as Job).cancel()
            TYPE_INPUT_STATE -> {
                val t = task as TransformedTextFieldState
                val state: TextFieldState = t.a
                val initialInputTransformation: InputTransformation? = t.b
                val undoBehavior = TextFieldEditUndoBehavior.MergeIfPossible
                // Changes recorded so far are dropped first, so the tracker then holds only what
                // clearHighlight and t.a record.
                state.mainBuffer.changeTracker.clearChanges()

                val buffer: TextFieldBuffer = state.mainBuffer
                buffer.clearHighlight()
                t.a(buffer)

                // MergeIfPossible lets this edit join the previous undo entry where it can,
                // instead of adding one of its own.
                state.commitEditAsUser(
                    initialInputTransformation,
                    true,
                    undoBehavior
                )
                state.userCommit = true
                // Read after the commit, so it reflects the buffer as committed.
                state.suggestionSelected = state.mainBuffer.suggestionSelected
            }

            // A null task is allowed here and does nothing.
            TYPE_SELECTION_MANAGER -> {
                (task as TextFieldSelectionManager?)?.clearPreviewHighlight()
            }

            else -> {
                // Only the first cancellation removes the listener and the pending timeout.
                val handler = task as LocationUpdateListener
                val doCancel: Boolean
                // The flag is read and set under the handler's lock, so when cancels race, exactly
                // one sees doCancel as true.
                synchronized(handler) {
                    doCancel = !handler.cancelled
                    handler.cancelled = true
                }
                if (doCancel) {
                    handler.listener = null
                    handler.locationManager.removeUpdates(handler)
                    handler.pendingTimeout?.let {
                        handler.handler.removeCallbacks(it)
                        handler.pendingTimeout = null
                    }
                }
            }
        }
    }

    /**
     * Any type other than these three is handled as a LocationUpdateListener.
     */
    companion object {
        const val TYPE_JOB: Byte = 0
        const val TYPE_INPUT_STATE: Byte = 1
        const val TYPE_SELECTION_MANAGER: Byte = 2
    }
}
