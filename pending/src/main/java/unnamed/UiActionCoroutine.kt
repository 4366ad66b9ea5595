/*
 * Three separate suspend helpers: one shows or hides a Material 3 bottom sheet, one recomputes an
 * instructor's workout, earned and download flags into view-model state, and one routes cut, copy
 * and paste key commands to a text field's selection state.
 */
package unnamed

import androidx.compose.foundation.text.KeyCommand
import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode
import androidx.compose.material3.SheetState
import com.zenveria.seven.legacy.ui.screens.instructordetails.InstructorDetailsViewModel
import kotlinx.coroutines.flow.update

internal suspend fun toggleSheet(
    shouldShow: Boolean,
    sheetState: SheetState,
    onSheetClose: () -> Unit,
) {
    if (shouldShow) {
        sheetState.show()
    } else {
        sheetState.hide()
        // The close callback runs only after hide() returns, once the sheet has finished hiding,
        // and it never runs when showing.
        onSheetClose()
    }
}

internal suspend fun InstructorDetailsViewModel.refreshInstructorState() {
    // All four lookups finish before the single state update, so observers never see a partial
    // mix.
    val associatedWorkout = getAssociatedWorkout(instructor)
    val earned = isEarned(instructor)
    val downloaded = isDownloaded(instructor)
    val downloading = isDownloading(instructor)
    mutableState.update {
        it.copy(
            associatedWorkout = associatedWorkout,
            isEarned = earned,
            isDownloaded = downloaded,
            isDownloading = downloading
        )
    }
}

internal suspend fun TextFieldDecoratorModifierNode.runKeyCommand(
    command: KeyCommand,
    clearFocused: Boolean,
) {
    when (command) {
        KeyCommand.CUT -> textFieldSelectionState.cut()
        KeyCommand.COPY -> textFieldSelectionState.copy(false)
        KeyCommand.PASTE -> textFieldSelectionState.paste(clearFocused)
        else -> {}
    }
}
