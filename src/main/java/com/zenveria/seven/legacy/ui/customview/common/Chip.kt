/*
 * Provides toggleable selection chips in two shapes: Chip is a rounded rectangle and RoundChip is
 * a circle. Each shape has a label overload, which wraps the text in a centred, padded Box and
 * passes it to a content-slot overload. That overload picks colours from checked and wraps the
 * content in a clipped, toggleable Surface. The chip never stores checked itself, so callers must
 * update checked inside onCheckedChange or the chip will not change its look.
 */
package com.zenveria.seven.legacy.ui.customview.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.zenveria.seven.ui.compose.theme.disabled
import com.zenveria.seven.ui.compose.theme.onDisabled

@Composable
fun Chip(
    checked: Boolean,
    modifier: Modifier = Modifier,
    onCheckedChange: (Boolean) -> Unit,
    label: String
) {
    // The 10.dp padding on every side of the text sets the chip's size around its label.
    Chip(
        checked = checked,
        modifier = modifier,
        onCheckedChange = onCheckedChange
    ) {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.Center
        ) {
            Text(
                modifier = Modifier.padding(horizontal = 10.dp, vertical = 10.dp),
                text = label
            )
        }
    }
}

@Composable
fun Chip(
    checked: Boolean,
    modifier: Modifier = Modifier,
    onCheckedChange: (Boolean) -> Unit,
    content: @Composable () -> Unit
) {
    // Checked chips use primary and onPrimary. Unchecked chips use the theme's disabled and
    // onDisabled pair, so they look disabled even though they stay clickable.
    val backgroundColor = if (checked)
        MaterialTheme.colorScheme.primary
    else
        MaterialTheme.colorScheme.disabled
    val contentColor = if (checked)
        MaterialTheme.colorScheme.onPrimary
    else
        MaterialTheme.colorScheme.onDisabled

    // Clipping comes before toggleable, so the press ripple stays inside the 8.dp rounded shape.
    // Role.RadioButton has accessibility services announce the chip as a radio option. toggleable
    // passes the inverted value, so tapping a chip with checked = false calls
    // onCheckedChange(true).
    Surface(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .toggleable(
                value = checked,
                enabled = true,
                role = Role.RadioButton,
                onValueChange = onCheckedChange),
        color = backgroundColor,
        contentColor = contentColor
    ) {
        content()
    }
}

@Composable
fun RoundChip(
    checked: Boolean,
    modifier: Modifier = Modifier,
    onCheckedChange: (Boolean) -> Unit,
    label: String
) {
    RoundChip(
        checked = checked,
        modifier = modifier,
        onCheckedChange = onCheckedChange
    ) {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.Center
        ) {
            Text(
                modifier = Modifier.padding(horizontal = 10.dp, vertical = 10.dp),
                text = label
            )
        }
    }
}

@Composable
fun RoundChip(
    checked: Boolean,
    modifier: Modifier = Modifier,
    onCheckedChange: (Boolean) -> Unit,
    content: @Composable () -> Unit
) {
    // The colour rules match those of Chip above.
    val backgroundColor = if (checked)
        MaterialTheme.colorScheme.primary
    else
        MaterialTheme.colorScheme.disabled
    val contentColor = if (checked)
        MaterialTheme.colorScheme.onPrimary
    else
        MaterialTheme.colorScheme.onDisabled

    Surface(
        modifier = modifier
            .clip(CircleShape)
            .aspectRatio(1f)
            .toggleable(
                value = checked,
                enabled = true,
                role = Role.RadioButton,
                onValueChange = onCheckedChange),
        color = backgroundColor,
        contentColor = contentColor
    ) {
        content()
    }
}
