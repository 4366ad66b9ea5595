/*
 * Renders a DialogModel as a Material 3 AlertDialog, resolving each string resource ID during
 * composition. The title and the dismiss button are left out when their model fields are null.
 * Dismissing calls onDismiss and each button calls its own onClick; the dialog stays shown as long
 * as it is composed, so the caller has to stop composing it.
 */
package com.zenveria.seven.legacy.ui.dialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.zenveria.seven.R
import com.zenveria.seven.ui.compose.theme.SevenTheme

@Composable
fun CustomDialog(model: DialogModel) {
    AlertDialog(
        onDismissRequest = model.onDismiss,
        title = {
            model.title?.let { Text(stringResource(it)) }
        },
        text = {
            Text(stringResource(model.text))
        },
        confirmButton = {
            TextButton(onClick = model.positiveButton.onClick) {
                Text(stringResource(model.positiveButton.text))
            }
        },
        dismissButton = {
            model.secondaryButton?.let { button ->
                TextButton(onClick = button.onClick) {
                    Text(stringResource(button.text))
                }
            }
        }
    )
}

@Preview
@Composable
fun PreviewCustomDialog() {
    SevenTheme {
        // Preview uses only the required fields, so it shows no title and no secondary button.
        CustomDialog(model = DialogModel(text = R.string.caretaker_get_checked_reason, positiveButton = DialogModel.ButtonModel(android.R.string.ok, { }), onDismiss = { }))
    }
}
