/*
 * Wraps the Material 3 Button in three sizes that share a 10.dp vertical padding and differ in
 * horizontal padding, minimum height and label styling. Each public button hands its RowScope
 * content receiver to a private helper, which uses scope.run to draw the label inside that row.
 * The regular variant can also put an animated icon before its label.
 */
package com.zenveria.seven.ui.compose.components

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenveria.seven.ui.theme.SevenSpacing
import com.zenveria.seven.ui.compose.theme.SevenTheme

@Composable
fun SevenButtonLarge(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    // Large differs from Small only in its wider horizontal padding (standard vs small) and its
    // 14.sp label.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        contentPadding = PaddingValues(horizontal = SevenSpacing.standard, vertical = 10.dp),
        content = { largeButtonText(text = text, scope = this) }
    )
}

@Composable
fun SevenButtonRegular(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    @DrawableRes iconRes: Int? = null,
) {
    Button(
        onClick = onClick,
        modifier = modifier.heightIn(min = SevenSpacing.XXXLarge),
        enabled = enabled,
        contentPadding = PaddingValues(horizontal = SevenSpacing.small, vertical = 10.dp),
        content = { regularButtonContent(iconRes, text, this) }
    )
}

@Composable
fun SevenButtonSmall(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        contentPadding = PaddingValues(horizontal = SevenSpacing.small, vertical = 10.dp),
        content = { smallButtonText(text = text, scope = this) }
    )
}

@PreviewLightDark
@Composable
fun SevenButton_Previews() {
    SevenTheme {
        SevenButtonLarge(text = "Large", onClick = {})
        Spacer(modifier = Modifier.width(SevenSpacing.small))

        SevenButtonSmall(text = "Small", onClick = {})
        Spacer(modifier = Modifier.width(SevenSpacing.small))

        SevenButtonRegular(text = "Regular", onClick = {})
    }
}

@Composable
private fun largeButtonText(text: String, scope: RowScope) {
    // scope.run makes the button's RowScope the receiver, so the Text is emitted as a child of
    // that row.
    return scope.run {
        Text(
            text = text,
            fontSize = 14.sp
        )
    }
}

@Composable
private fun regularButtonContent(
    iconRes: Int?,
    text: String,
    scope: RowScope
) {
    return scope.run {
        // With RowScope as receiver, this call resolves to the RowScope overload of
        // AnimatedVisibility, so the icon animates in and out when iconRes changes between null
        // and non-null.
        AnimatedVisibility(visible = iconRes != null) {
            regularButtonIcon(iconRes = iconRes, scope = this)
        }

        // The label keeps labelLarge rather than a fixed font size, unlike the large and small
        // variants.
        Text(
            text = text,
            style = MaterialTheme.typography.labelLarge
        )
    }
}

@Composable
private fun regularButtonIcon(
    @DrawableRes iconRes: Int?,
    scope: AnimatedVisibilityScope
) {
    return scope.run {
        // painterResource needs a non-null id, so nothing is drawn while iconRes is null.
        iconRes?.let {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier
                    .size(SevenSpacing.large)
                    .padding(SevenSpacing.XXSmall)
            )
            // This spacer sits inside the animated block, so the gap before the label shows only
            // when the icon does.
            Spacer(modifier = Modifier.width(SevenSpacing.xSmall))
        }
    }
}

@Composable
private fun smallButtonText(text: String, scope: RowScope) {
    return scope.run {
        // A fixed 12.sp replaces only the font size from the button's text style.
        Text(
            text = text,
            fontSize = 12.sp
        )
    }
}
