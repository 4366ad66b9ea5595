/*
 * Draws the date picker dialog container as a Surface in the picker's container color and given
 * elevation, with DatePickerDialogBody inside.
 */
package unnamed

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.material3.DatePickerColors
import androidx.compose.material3.Surface
import androidx.compose.material3.tokens.DatePickerModalTokens
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

@Composable
fun DatePickerDialogContent(
    shape: Shape,
    colors: DatePickerColors,
    tonalElevation: Dp,
    dialogContent: @Composable (Any?) -> Unit,
    headerContent: @Composable () -> Unit,
    bodyContent: @Composable () -> Unit,
) {
    // requiredWidth ignores the incoming width constraints, so the dialog keeps the token width
    // even in a narrower parent. heightIn only sets a maximum, so shorter content can shrink.
    Surface(
        modifier = Modifier.requiredWidth(DatePickerModalTokens.ContainerWidth)
            .heightIn(max = DatePickerModalTokens.ContainerHeight),
        shape = shape,
        color = colors.containerColor,
        tonalElevation = tonalElevation,
        content = { DatePickerDialogBody(headerContent, bodyContent, dialogContent) },
    )
}
