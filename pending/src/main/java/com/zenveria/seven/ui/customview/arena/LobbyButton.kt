/*
 * Renders a full-width, rounded elevated button with a message icon beside an uppercase label, and
 * passes taps to the caller's onClick. The optional count picks the label: a pluralized contestant
 * count when positive, a plain contestants label at zero, and the lobby label otherwise.
 */
package com.zenveria.seven.ui.customview.arena

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Message
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.dp
import com.zenveria.seven.R
import com.zenveria.seven.ui.compose.theme.getSurface0

/**
 * With the default arguments, a null count shows the lobby label and a tap does nothing.
 */
@Composable
fun LobbyButton(
    modifier: Modifier = Modifier,
    count: Int? = null,
    onClick: () -> Unit = {}
) {
    val colorScheme = MaterialTheme.colorScheme
    // The caller's modifier is applied first, then full width and a 48dp minimum height, so the
    // button can grow taller for larger text but never drops below 48dp.
    ElevatedButton(
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 48.dp),
        onClick = onClick,
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.elevatedButtonColors(
            containerColor = colorScheme.getSurface0(),
            contentColor = colorScheme.primary
        ),
        content = {
            Icon(
                imageVector = Icons.Outlined.Message,
                contentDescription = stringResource(R.string.lobby),
                tint = MaterialTheme.colorScheme.primary,
                modifier = Modifier
                    .size(24.dp)
                    .padding(top = 4.dp),
            )
            Text(
                text = when {
                    // count is passed twice, once to choose the plural form and once as the format
                    // argument. For example, count = 3 selects the form for three and inserts 3,
                    // and the result is uppercased using the current locale's rules.
                    count != null && count > 0 -> pluralStringResource(
                        R.plurals.contestants_count,
                        count,
                        count
                    ).toUpperCase(Locale.current)

                    // Zero uses a non-plural string with no number, while negative counts fall
                    // through to the lobby label just as a null count does.
                    count != null && count == 0 -> stringResource(R.string.contestants).toUpperCase(Locale.current)
                    else -> stringResource(R.string.lobby).toUpperCase(Locale.current)
                },
                modifier = Modifier.padding(start = 8.dp),
                style = MaterialTheme.typography.bodyMedium
            )
        }
    )
}
