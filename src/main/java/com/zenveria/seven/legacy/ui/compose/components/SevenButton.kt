/*
 * Provides two Material 3 button overloads. The text overload wraps its string in a body-style
 * Label and delegates to the slot overload. The slot overload forwards click, enabled state and
 * colors to Button and adds a minimum height of SevenSpacing.XXXLarge.
 */
package com.zenveria.seven.legacy.ui.compose.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zenveria.seven.ui.theme.PreviewContainer
import com.zenveria.seven.ui.theme.SevenSpacing

/**
 * Enabled defaults to true and colors to the standard Material button colors, matching the slot
 * overload it calls.
 */
@Composable
fun SevenButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: ButtonColors = ButtonDefaults.buttonColors()
) = SevenButton(
    onClick = onClick,
    modifier = modifier,
    enabled = enabled,
    colors = colors,
    content = {
        Label(text = text, type = LabelType.BODY)
    }
)

/**
 * The minimum height is chained after the caller's modifier; because it is only a floor, taller
 * content can still grow the button.
 */
@Composable
fun SevenButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    content: @Composable RowScope.() -> Unit
) = Button(
    modifier = modifier
        .heightIn(min = SevenSpacing.XXXLarge),
    onClick = onClick,
    enabled = enabled,
    colors = colors,
    content = { content() }
)

@Preview
@Composable
fun SevenButton_Previews() = PreviewContainer(16.dp) {
    // The label text contains a line break, so it renders on two lines; the three buttons below
    // are identical.
    SevenButton(
        text = "Test Button\ns",
        onClick = { }
    )
    SevenButton(
        text = "Test Button\ns",
        onClick = { }
    )
    SevenButton(
        text = "Test Button\ns",
        onClick = { }
    )
}
