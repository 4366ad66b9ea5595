/*
 * Suspends to work out which context menu items are available for the given text field selection
 * manager.
 */
package unnamed

import androidx.compose.foundation.text.getContextMenuItemsAvailability
import androidx.compose.foundation.text.selection.TextFieldSelectionManager

class ContextMenuAvailabilityContinuation(private val selectionManager: TextFieldSelectionManager) {

    suspend fun invokeSuspend() = getContextMenuItemsAvailability(selectionManager)
}
