/*
 * Shows a full-width elevated button with a title string. When a number is given, the button also
 * shows a swords icon and a count formatted into a second string resource. The caller supplies the
 * click action and the optional number, and nothing here holds or changes any state.
 */
package com.zenveria.seven.legacy.ui.customview.arena

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zenveria.seven.R
import com.zenveria.seven.ui.compose.theme.surface0

@Composable
fun LobbyButton(
    modifier: Modifier = Modifier,
    number: Int? = null,
    onClick: () -> Unit = {}
) {
    // fillMaxWidth comes after the caller's modifier, so the button always fills the parent's
    // width. The 48dp minimum height only takes effect when the content is shorter than that.
    ElevatedButton(
        onClick = onClick,
        modifier =
            modifier
                .fillMaxWidth()
                .defaultMinSize(
                    minHeight = 48.dp
                ),
        shape = RoundedCornerShape(12.dp),
        colors =
            ButtonDefaults.elevatedButtonColors(
                containerColor = MaterialTheme.colorScheme.surface0,
                contentColor = MaterialTheme.colorScheme.primary
            )
    ) {
        Row {
            // weight(1f) gives the title all the width left over after the count group, which
            // pushes the icon and count to the end of the row.
            Text(
                modifier = Modifier.weight(1f),
                text = stringResource(id = R.string.arena_lobby_button_title),
                style = MaterialTheme.typography.labelMedium
            )

            // A null number drops the icon and the count. Any non-null value, including 0, shows
            // them, and that value is passed as the format argument of the battles string.
            number?.let {
                Row {
                    Icon(
                        painter =
                            painterResource(
                                R.drawable.ic_line_swords
                            ),
                        tint = MaterialTheme.colorScheme.primary,
                        contentDescription = null,
                        modifier = Modifier.size(16.dp)
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = stringResource(id = R.string.arena_lobby_button_battles, it),
                        style = MaterialTheme.typography.labelMedium
                    )
                }
            }
        }
    }
}
