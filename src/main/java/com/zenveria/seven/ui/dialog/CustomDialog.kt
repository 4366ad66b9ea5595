/*
 * Renders a DialogModel as a Material 3 AlertDialog, resolving each string resource id during
 * composition. The optional title and secondary button become nullable composable slots, so
 * AlertDialog drops them when the model leaves them null. Clicks and dismiss requests go straight
 * to the model's callbacks, and nothing here hides the dialog itself.
 */
package com.zenveria.seven.ui.dialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.zenveria.seven.R

@Composable
fun CustomDialog(model: DialogModel) {
    // A null title gives a null slot rather than empty text, so no title area is drawn.
    val titleContent: (@Composable () -> Unit)? = model.title?.let { title ->
        { Text(stringResource(title)) }
    }

    val secondaryButtonContent: (@Composable () -> Unit)? = model.secondaryButton?.let { button ->
        {
            TextButton(
                onClick = button.onClick
            ) {
                Text(stringResource(button.text))
            }
        }
    }

    // The secondary button fills dismissButton, but its onClick is separate from onDismiss, so
    // tapping it does not call onDismiss.
    AlertDialog(
        onDismissRequest = model.onDismiss,
        confirmButton = {
            TextButton(
                onClick = model.positiveButton.onClick
            ) {
                Text(stringResource(model.positiveButton.text))
            }
        },
        dismissButton = secondaryButtonContent,
        title = titleContent,
        text = {
            Text(stringResource(model.text))
        }
    )
}

@Preview(showBackground = true)
@Composable
fun PreviewCustomDialog() {
    // Only required fields are set, so the preview shows no title and no secondary button.
    CustomDialog(
        model = DialogModel(
            text = R.string.are_you_sure,
            positiveButton = DialogModel.ButtonModel(R.string.yes, onClick = {}),
            onDismiss = {}
        )
    )
}
