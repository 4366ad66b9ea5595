/*
 * Draws two selectable chips, one a pill and one a circle, each a clipped, toggleable Surface. The
 * background and content colours switch between primary/onPrimary and disabled/onDisabled based on
 * `selected`. The string overloads wrap the text in subtitle2 Text and hand it to the content-slot
 * overloads, where all the styling happens. The chips keep no state of their own: `onSelected`
 * only reports a toggle, and the look changes only when the caller recomposes with a new
 * `selected`.
 */
package com.zenveria.seven.ui.screens.plansettings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zenveria.seven.ui.compose.theme.disabled
import com.zenveria.seven.ui.compose.theme.onDisabled
import com.zenveria.seven.ui.dialog.themeColors

/**
 * Text overload: the trailing lambda fills the `content` slot of the content-slot Chip below, so
 * both overloads look and behave the same.
 */
@Composable
fun Chip(
    selected: Boolean,
    modifier: Modifier = Modifier,
    onSelected: (selected: Boolean) -> Unit,
    text: String
) = Chip(
    selected = selected,
    modifier = modifier,
    onSelected = onSelected
) {
    Text(
        text = text,
        style = MaterialTheme.typography.subtitle2
    )
}

/**
 * Text overload for the circular chip; the full-size Box centres the label inside the square area
 * that the content-slot RoundChip sets up.
 */
@Composable
fun RoundChip(
    selected: Boolean,
    modifier: Modifier = Modifier,
    onSelected: (selected: Boolean) -> Unit,
    text: String,
) = RoundChip(
    selected = selected,
    modifier = modifier,
    onSelected = onSelected
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.Center),
            style = MaterialTheme.typography.subtitle2,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Passing a trailing lambda with no `text` argument selects the content-slot overload, so these
 * previews exercise that version directly.
 */
@Preview(showBackground = false, name = "Chip preview, selected")
@Composable
fun ChipEnabledPreview() {
    MaterialTheme(
        colors = themeColors
    ) {
        Chip(true, onSelected = {}) {
            Text(
                text = "Text in chip",
                style = MaterialTheme.typography.subtitle2
            )
        }
    }
}

@Preview(showBackground = false, name = "Chip preview, not selected")
@Composable
fun ChipDisabledPreview() {
    MaterialTheme(
        colors = themeColors
    ) {
        Chip(false, onSelected = {}) {
            Text(
                text = "Text in chip",
                style = MaterialTheme.typography.subtitle2
            )
        }
    }
}

/**
 * A short label such as "12" fits the circle; the chip's size comes from the caller's modifier
 * plus the 1:1 aspect ratio.
 */
@Preview(showBackground = false, name = "RoundChip preview, selected")
@Composable
fun RoundChipEnabledPreview() {
    MaterialTheme(
        colors = themeColors
    ) {
        RoundChip(true, onSelected = {}) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "12",
                    modifier = Modifier
                        .wrapContentSize()
                        .align(Alignment.Center),
                    style = MaterialTheme.typography.subtitle2,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

@Preview(showBackground = false, name = "RoundChip preview, not selected")
@Composable
fun RoundChipDisabledPreview() {
    MaterialTheme(
        colors = themeColors
    ) {
        RoundChip(false, onSelected = {}) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "12",
                    modifier = Modifier
                        .wrapContentSize()
                        .align(Alignment.Center),
                    style = MaterialTheme.typography.subtitle2,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * Pill-shaped chip with a content slot; content is laid out in a Row with 16dp horizontal and 8dp
 * vertical padding.
 */
@Composable
fun Chip(
    selected: Boolean,
    modifier: Modifier = Modifier,
    onSelected: (selected: Boolean) -> Unit,
    content: @Composable () -> Unit
) {
    // `clip` comes before `toggleable`, so the ripple is drawn inside the circle shape rather than
    // the rectangular bounds; the caller's modifier is applied outermost.
    val genericModifiers = modifier
        .clip(CircleShape)
        .toggleable(
            value = selected,
            role = Role.RadioButton
        ) {
            // `toggleable` passes the negation of `value`: with selected = true the callback gets
            // false. Roles as RadioButton are only announced for accessibility; deselecting is
            // still allowed.
            onSelected.invoke(it)
        }
    // Both colours are read from the theme on every recomposition, so a theme change restyles the
    // chip without extra state.
    val backgroundColor = if (selected) MaterialTheme.colors.primary else MaterialTheme.colors.disabled
    val textColor = if (selected) MaterialTheme.colors.onPrimary else MaterialTheme.colors.onDisabled
    Surface(
        modifier = genericModifiers,
        color = backgroundColor,
        contentColor = textColor,
        elevation = 0.dp,
    ) {
        Row(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Providing ContentAlpha.high stops an outer LocalContentAlpha from dimming the label,
            // so only the chosen content colour decides contrast.
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) {
                content()
            }
        }
    }
}

@Composable
fun RoundChip(
    selected: Boolean,
    modifier: Modifier = Modifier,
    onSelected: (selected: Boolean) -> Unit,
    content: @Composable () -> Unit
) {
    // Clip is the outermost of these three, and `aspectRatio` forces a square, so CircleShape
    // yields a true circle. A width alone (for example 40dp) gives a 40×40 chip.
    val genericModifiers = modifier
        .clip(CircleShape)
        .aspectRatio(1.0f)
        .toggleable(
            value = selected,
            role = Role.RadioButton
        ) {
            // As in Chip, `it` is the toggled value: the opposite of `selected`.
            onSelected.invoke(it)
        }
    val backgroundColor = if (selected) MaterialTheme.colors.primary else MaterialTheme.colors.disabled
    val textColor = if (selected) MaterialTheme.colors.onPrimary else MaterialTheme.colors.onDisabled
    Surface(
        modifier = genericModifiers,
        color = backgroundColor,
        contentColor = textColor,
        elevation = 0.dp,
    ) {
        // The Box centres the slot content within the square surface.
        Box(
            modifier = Modifier.padding(0.dp),
            contentAlignment = Alignment.Center
        ) {
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) {
                content()
            }
        }
    }
}
