/*
 * Wraps the Material 3 FilterChip with a label and a check icon. The chip does not toggle itself:
 * the caller owns isChecked and must flip it in onClick for the chip to change.
 */
package com.zenveria.seven.legacy.ui.screens.quick_starter.component.filters

import androidx.compose.foundation.layout.size
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zenveria.seven.R

/**
 * A filter chip that shows a check icon while checked.
 */
@Composable
fun SevenFilterChip(
    label: String,
    isChecked: Boolean,
    onClick: () -> Unit,
) {
    FilterChip(
        selected = isChecked,
        onClick = onClick,
        label = { Text(label) },
        leadingIcon = {
            if (isChecked) {
                // The check drawable is the same one the club feature lines use. It has no content
                // description because the chip's selected state already carries the meaning.
                Icon(painterResource(R.drawable.ic_check_tint), null, Modifier.size(18.dp))
            }
        },
    )
}
