/*
 * Draws toggleable selection chips in two shapes: a padded rounded rectangle and a circle. Each
 * shape has a text overload that builds a content slot and hands it to a slot overload, which owns
 * the Surface, the colours and the click handling. Selection state is not kept here. Callers pass
 * checked and receive the requested new value through onSelected, so a chip only changes its look
 * when the caller recomposes it with a new checked value.
 */
package com.zenveria.seven.ui.customview.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zenveria.seven.ui.compose.theme.getDisabled
import com.zenveria.seven.ui.compose.theme.getOnDisabled
import com.zenveria.seven.ui.compose.theme.getTextDarkPrimary
import com.zenveria.seven.ui.compose.theme.getTextLightTertiary

/**
 * Text chip: when checked, a check icon is placed before the label, and the label colour switches
 * from the light tertiary text colour to the dark primary one.
 */
@Composable
fun Chip(
    checked: Boolean,
    modifier: Modifier = Modifier,
    onSelected: (Boolean) -> Unit,
    text: String
) {
    Chip(
        checked = checked,
        modifier = modifier,
        onSelected = onSelected,
        content = {
            if (checked) {
                // contentDescription is null, so accessibility relies on the label and the
                // toggleable semantics; the 6dp end padding separates the icon from the text.
                Icon(
                    imageVector = Icons.Rounded.Check,
                    contentDescription = null,
                    modifier = Modifier
                        .height(19.dp)
                        .offset(y = 0.dp)
                        .padding(end = 6.dp))
            }

            Text(
                text = text,
                style = MaterialTheme.typography.bodyMedium,

                color = if (checked) MaterialTheme.colorScheme.getTextDarkPrimary() else
                    MaterialTheme.colorScheme.getTextLightTertiary())
        }
    )
}

/**
 * Slot chip: the caller supplies the content, which is laid out left to right inside the padded
 * row.
 */
@Composable
fun Chip(
    checked: Boolean,
    modifier: Modifier = Modifier,
    onSelected: (Boolean) -> Unit,
    content: @Composable () -> Unit
) {
    // Checked chips use primary and onPrimary, unchecked ones the theme's disabled pair;
    // contentColor is the default for children that set no colour, such as the Icon. clip runs
    // before toggleable so the ripple and touch area follow the 8dp corners. On each click,
    // toggleable calls onSelected with the negation of checked.
    Surface(
        color = if (checked) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.getDisabled(),
        contentColor = if (checked) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.getOnDisabled(),
        modifier = modifier
            .clip(shape = RoundedCornerShape(8.dp))
            .toggleable(checked, true, Role.RadioButton, onSelected)
    ) {
        // Top alignment puts the 19dp-high icon and the text on a shared top edge inside the 16dp
        // horizontal and 8dp vertical padding.
        Row(
            Modifier.padding(
                start = 16.dp,
                top = 8.dp,
                end = 16.dp, bottom = 8.dp
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            content()
        }

    }
}

/**
 * Round text chip: bodyLarge text centred in a box filling the circle, with its colour taken from
 * the Surface contentColor.
 */
@Composable
fun RoundChip(
    checked: Boolean,
    modifier: Modifier = Modifier,
    onSelected: (Boolean) -> Unit,
    text: String
) {
    RoundChip(
        checked = checked,
        modifier = modifier,
        onSelected = onSelected,
        content = {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(
                    text = text,
                    style = MaterialTheme.typography.bodyLarge,
                    modifier = Modifier.wrapContentSize().align(alignment = Alignment.Center),
                    textAlign = TextAlign.Center
                )
            }
        }
    )
}


@Composable
fun RoundChip(
    checked: Boolean,
    modifier: Modifier = Modifier,
    onSelected: (Boolean) -> Unit,
    content: @Composable () -> Unit
) {
    // aspectRatio(1f) makes height equal to width, so CircleShape yields a circle rather than a
    // pill; a 48dp-wide modifier gives a 48dp by 48dp chip.
    Surface(
        color = if (checked) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.getDisabled(),
        contentColor = if (checked) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.getOnDisabled(),
        modifier = modifier
            .clip(shape = CircleShape)
            .aspectRatio(1f)
            .toggleable(checked, true, Role.RadioButton, onSelected)

    ) {
        Box(Modifier.padding(0.dp), contentAlignment = Alignment.Center) {
            // Content that reads the Material LocalContentAlpha sees the high alpha here.
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) {
                content()
            }
        }
    }
}
