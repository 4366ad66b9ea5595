/*
 * Lays out a section heading row with a title, an optional dimmer subtitle under it, and an
 * optional forward chevron at the far end. The row has no click handling of its own, so a caller
 * wanting navigation must add it through the modifier.
 */
package com.zenveria.seven.legacy.ui.screens.workouttab.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight

import com.zenveria.seven.R
import com.zenveria.seven.ui.theme.SevenSpacing

@Composable
fun WorkoutTabSectionTitle(
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    showChevron: Boolean = false
) {
    // SpaceBetween puts the text column at the start and the chevron at the end, and with no
    // chevron the column simply sits at the start.
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(SevenSpacing.XXSmall),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.titleLarge
            )
            // With a null subtitle the column holds only the title, and spacedBy adds gaps only
            // between children, so no extra space appears.
            if (subtitle != null) {
                Text(
                    text = subtitle,
                    color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }

        if (showChevron) {
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_chevron_forward),
                contentDescription = "Navigation"
            )
        }

    }
}
