/*
 * Draws a full-width white pill button with a message icon and an upper-cased label, and reports
 * taps through onClick. The label depends on contestants: a pluralised count for positive values,
 * a fixed contestants string for zero, and the lobby string for null or negative values. Two
 * previews render the zero and five-contestant cases with the app's theme colors.
 */
package com.zenveria.seven.ui.screens.arena

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Message
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.zenveria.seven.R
import com.zenveria.seven.ui.dialog.themeColors

@Composable
fun LobbyButton(
    modifier: Modifier = Modifier,
    contestants: Int? = null,
    onClick: () -> Unit = {}
) {
    // The 24dp corner radius is half the 48dp minimum height, so at that height both ends are
    // fully round.
    Button(
        onClick,
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 48.dp),
        shape = RoundedCornerShape(24.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.White,
            contentColor = MaterialTheme.colors.primary
        )
    ) {
        // The icon always uses the lobby string as its content description, whichever label text
        // is shown beside it.
        Icon(
            imageVector = Icons.Outlined.Message,
            contentDescription = stringResource(R.string.lobby),
            modifier = Modifier
                .size(24.dp)
                .padding(top = 4.dp),
            tint = MaterialTheme.colors.primary
        )
        // Contestant count when known, plain label for zero, lobby label otherwise
        val text = when {
            // The count is passed twice: once to pick the plural form and once as the format
            // argument substituted into that form. For example, 5 takes this branch.
            contestants != null && contestants > 0 ->
                pluralStringResource(
                    R.plurals.contestants_count,
                    contestants,
                    contestants
                )
            // Zero skips the plural resource. A negative count such as -1 matches neither branch
            // and falls through to the lobby label.
            contestants == 0 -> stringResource(id = R.string.contestants)
            else -> stringResource(R.string.lobby)
        }.toUpperCase(Locale.current)
        Text(
            text = text,
            modifier = Modifier.padding(start = 8.dp),
            style = MaterialTheme.typography.button
        )
    }
}

@Preview
@Composable
fun LobbyButtonPreview() {
    MaterialTheme(colors = themeColors) {
        // Zero contestants exercises the fixed contestants-label branch.
        LobbyButton(contestants = 0)
    }
}

@Preview
@Composable
fun LobbyButtonPreviewContestants() {
    MaterialTheme(colors = themeColors) {
        // Five contestants exercises the plural-count branch.
        LobbyButton(contestants = 5)
    }
}
