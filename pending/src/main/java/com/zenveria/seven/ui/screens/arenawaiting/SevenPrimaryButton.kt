/*
 * Draws a rounded primary action button whose minimum width animates down when it is disabled or
 * collapsed, shows an optional leading spinner or icon before a string-resource label, and plays a
 * tap sound before running the caller's click handler. The four preview composables wrap it in
 * MaterialTheme with themeColors to show the ready, loading, disabled and done states. Inside the
 * button, at most one leading element is drawn, picked by a fixed priority over the flags, and the
 * label always follows it.
 */
package com.zenveria.seven.ui.screens.arenawaiting

import androidx.annotation.StringRes
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.ui.dialog.themeColors

/**
 * Each preview passes an empty click handler, so tapping it only plays the tap sound.
 */
@Composable
fun SevenPrimaryButtonPreview() {
    MaterialTheme(colors = themeColors) {
        SevenPrimaryButton(labelRes = R.string.button_ready,
            onClick = {
            })
    }
}

@Composable
fun SevenPrimaryButtonLoadingPreview() {
    MaterialTheme(colors = themeColors) {
        SevenPrimaryButton(labelRes = R.string.button_ready,
            isLoading = true,
            onClick = {
            })
    }
}

@Composable
fun SevenPrimaryButtonDisabledPreview() {
    MaterialTheme(colors = themeColors) {
        SevenPrimaryButton(labelRes = R.string.button_ready,
            enabled = false,
            onClick = {
            })
    }
}

@Composable
fun SevenPrimaryButtonDonePreview() {
    MaterialTheme(colors = themeColors) {
        SevenPrimaryButton(
            labelRes = R.string.label_six_done,
            isDone = true,
            onClick = {}
        )
    }
}

/**
 * labelRes and onClick have no default and must always be given. When isLoading, isDone, icon and
 * painter are all left at their defaults, only the label is shown.
 */
@Composable
fun SevenPrimaryButton(
    modifier: Modifier = Modifier,
    @StringRes labelRes: Int,
    isLoading: Boolean = false,
    isDone: Boolean = false,
    icon: ImageVector? = null,
    painter: Painter? = null,
    enabled: Boolean = true,
    collapsed: Boolean = false,
    uppercase: Boolean = false,
    onClick: () -> Unit,
) {
    // The done state adds 6dp of vertical padding outside the button. This makes the done button
    // 12dp taller overall than the other states, because its inner content padding is the same.
    BoxWithConstraints(modifier = if (isDone) modifier.padding(vertical = 6.dp) else modifier) {
        // Minimum width animates between the full available width and 1dp
        // when the button is disabled or collapsed.
        val animatedWidth by animateDpAsState(
            targetValue = if (enabled && !collapsed) maxWidth else 1.dp,
            animationSpec = tween(500)
        )

        // The tap sound plays before the caller's handler runs. The Button only calls onClick
        // while enabled is true, so a disabled button makes no sound.
        Button(
            onClick = {
                SoundManager.getInstance().playTapSound()
                onClick()
            },
            modifier = Modifier
                .widthIn(min = animatedWidth)
                .align(Alignment.Center),
            enabled = enabled,
            shape = RoundedCornerShape(24.dp),
            colors = ButtonDefaults.buttonColors(
                disabledBackgroundColor = Color(0xFFF4F9FD),
                disabledContentColor = Color(0x993C3C43)
            ),
            contentPadding = if (isDone) {
                PaddingValues(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 10.dp)
            } else {
                PaddingValues(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 10.dp)
            }
        ) {
            // The branches are checked in order, so one flag can hide another. For example,
            // isLoading = true together with isDone = true shows only the spinner. Likewise, if
            // both icon and painter are given, the painter is ignored.
            if (isLoading) {
                // onPrimary is the theme's colour meant for content drawn on the primary button
                // background.
                val loadingIndicatorColor = MaterialTheme.colors.onPrimary
                CircularProgressIndicator(
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .size(16.dp),
                    color = loadingIndicatorColor,
                    strokeWidth = 2.dp
                )
            } else if (isDone) {
                // The check mark is tinted with the same colour as disabledContentColor above,
                // whether or not the button is enabled.
                Icon(
                    Icons.Filled.Done, "",
                    Modifier
                        .padding(end = 8.dp)
                        .size(20.dp),
                    tint = Color(0x993C3C43)
                )
            } else if (icon != null) {
                // Caller icons are always tinted white, at 28dp, which is larger than the 20dp
                // check mark.
                Icon(
                    icon, "",
                    Modifier
                        .padding(end = 8.dp)
                        .size(28.dp),
                    tint = Color.White
                )
            } else if (painter != null) {
                // The painter variant is used only when icon is null, and is drawn at 22dp.
                Icon(
                    painter = painter,
                    contentDescription = "",
                    modifier = Modifier.padding(end = 8.dp).size(22.dp),
                    tint = Color.White
                )
            }

            val text = stringResource(labelRes)
            // Uppercasing uses the current locale's case rules. For example, a lowercase dotted i
            // becomes a dotted capital in a Turkish locale.
            val label = if (uppercase) text.toUpperCase(Locale.current) else text

            Text(
                text = label,
                fontSize = 18.sp,
                style = MaterialTheme.typography.button
            )
        }
    }
}
