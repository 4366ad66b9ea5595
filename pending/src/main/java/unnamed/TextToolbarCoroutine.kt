/*
 * Suspend function that runs one text toolbar action, picked by the action byte: 0 hides the
 * toolbar, 1 cuts, 2 copies, and anything else pastes.
 */
package unnamed

import androidx.compose.foundation.text.selection.TextFieldSelectionManager

class TextToolbarCoroutine(
    @JvmField val selectionManager: TextFieldSelectionManager,
    @JvmField val action: Byte
) : suspend () -> Unit {
    override suspend fun invoke() {
        when(action.toInt()){
            0 ->
                selectionManager.textToolbarShownViaProvider = false
            1 -> selectionManager.cut()
            // The toolbar's current shown flag is passed as copy's argument.
            2 -> selectionManager.copy(selectionManager.textToolbarShown)
            else -> selectionManager.paste()
        }
    }
}
