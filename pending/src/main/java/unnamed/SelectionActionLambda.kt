/*
 * Maps a byte code to one of six selection-state calls.
 */
package unnamed

import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState

/* Runs one selection-state action chosen by [kind]. */
internal suspend fun runSelectionAction(kind: Byte, state: TextFieldSelectionState) {
    // Any code outside 0 to 4 runs the toolbar-visibility observer.
    when (kind.toInt()) {
        0 -> state.copy()
        1 -> state.paste()
        2 -> state.cut()
        3 -> state.startToolbarAndHandlesVisibilityObserver()
        4 -> state.observeTextChanges()
        else -> state.observeTextToolbarVisibility()
    }
}
