/*
 * Coroutine helpers for text selection and pointer input. Both showContextMenuAt variants refresh
 * the clipboard entry, then pass the text, the selection and the position to
 * platformSelectionBehaviors, and return quietly when it is null. tickChannel sends a Unit tick
 * every period. resumeWithTimeout waits, then fails a pending awaiter.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.ProducerScope

internal suspend fun TextFieldSelectionState.showContextMenuAt(position: Offset) {
    updateClipboardEntry()
    val textToolbar = platformSelectionBehaviors ?: return
    val newTextFieldState = textFieldState
    textToolbar.onShowContextMenu(
        newTextFieldState.visualText.text,
        newTextFieldState.visualText.selection,
        position,
    )
}

/**
 * The first tick comes only after one full period. The loop ends only when the producer is
 * cancelled.
 */
internal suspend fun ProducerScope<Unit>.tickChannel(timeMs: Long) {
    delay(timeMs)
    while (true) {
        channel.send(Unit)
        delay(timeMs)
    }
}

internal suspend fun TextFieldSelectionManager.showContextMenuAt(position: Offset) {
    updateClipboardEntry()
    // Returns before the toolbar is checked when there is no context text.
    val (contextText, contextSelection) = getContextTextAndSelection() ?: return
    val textToolbar = platformSelectionBehaviors ?: return
    textToolbar.onShowContextMenu(
        contextText,
        contextSelection,
        position,
    )
}

internal suspend fun PointerAwaitHandler.resumeWithTimeout(time: Long) {
    // Waits out the timeout in two steps before failing the pending awaiter.
    delay(time - 8)
    delay(8)
    // Does nothing if no awaiter is pending.
    awaiter?.resumeWith(Result.failure(PointerEventTimeoutCancellationException(time)))
}
