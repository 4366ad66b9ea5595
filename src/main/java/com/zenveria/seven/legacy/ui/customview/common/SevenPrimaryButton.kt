/*
 * Shared Compose buttons for the app. SevenPrimaryButton wraps the optional vertical spacing in a
 * BoxWithConstraints, so that SevenPrimaryButtonContent can read the available width and animate
 * toward it. SevenPrimaryButtonWorkout maps a workout start evaluation to a label and icon, and
 * passes its click straight through to SevenPrimaryButton. SpacedPrimaryButtonTextTemplate stands
 * apart: it takes a ready string instead of a resource and has no loading, icon or width
 * animation.
 */
package com.zenveria.seven.legacy.ui.customview.common

import androidx.annotation.StringRes
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Download
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.zenveria.seven.R
import com.zenveria.seven.legacy.model.util.WorkoutStartHandler

/**
 * Shared primary button. Adds optional outer spacing and forwards every option unchanged to
 * SevenPrimaryButtonContent. It is enabled unless the caller passes enabled = false.
 */
@Composable
fun SevenPrimaryButton(
    modifier: Modifier = Modifier,
    @StringRes textRes: Int,
    outlined: Boolean = false,
    verticalPadding: Boolean = false,
    icon: ImageVector? = null,
    iconStart: Painter? = null,
    fillWidth: Boolean = true,
    loading: Boolean = false,
    enabled: Boolean = true,
    textStyle: TextStyle = MaterialTheme.typography.labelLarge,
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 10.dp),
    minHeight: Dp = 48.dp,
    cornerRadius: Dp = 24.dp,
    onClick: () -> Unit,
) {
    // The padding sits outside the box, so it adds 6dp above and below the whole button rather
    // than inside its shape.
    val verticalPaddingModifier =
        if (verticalPadding) Modifier.padding(vertical = 6.dp) else Modifier

    // BoxWithConstraints is what gives SevenPrimaryButtonContent its maxWidth receiver; a plain
    // Box would leave no full-width target to animate to.
    BoxWithConstraints(modifier = modifier.then(verticalPaddingModifier)) {
        SevenPrimaryButtonContent(
            fillWidth = fillWidth,
            loading = loading,
            cornerRadius = cornerRadius,
            minHeight = minHeight,
            onClick = onClick,
            contentPadding = contentPadding,
            outlined = outlined,
            verticalPadding = verticalPadding,
            icon = icon,
            iconStart = iconStart,
            textRes = textRes,
            textStyle = textStyle,
            enabled = enabled
        )
    }
}

/**
 * Chooses the label and icon from the evaluation result, with the same onClick in every case, so
 * the caller decides what a click means in each state. Any result not listed renders nothing and
 * takes no space.
 */
@Composable
fun SevenPrimaryButtonWorkout(
    modifier: Modifier = Modifier,
    result: WorkoutStartHandler.EvaluationResult,
    onClick: () -> Unit
) {
    when(result) {
        WorkoutStartHandler.EvaluationResult.EVALUATION_OK -> {
            SevenPrimaryButton(
                modifier = modifier,
                textRes = R.string.start_workout,
                icon = Icons.Rounded.PlayArrow,
                onClick = onClick
            )
        }
        // Locked gets no icon, and it stays enabled and clickable like the other states.
        WorkoutStartHandler.EvaluationResult.WORKOUT_LOCKED -> {
            SevenPrimaryButton(
                modifier = modifier,
                textRes = R.string.workout_locked,
                onClick = onClick
            )
        }
        WorkoutStartHandler.EvaluationResult.WORKOUT_NOT_DOWNLOADED -> {
            SevenPrimaryButton(
                modifier = modifier,
                textRes = R.string.download,
                icon = Icons.Rounded.Download,
                onClick = onClick
            )
        }
        // Downloading is shown only through the label; loading is not set, so no spinner appears
        // and the width stays full.
        WorkoutStartHandler.EvaluationResult.WORKOUT_DOWNLOADING -> {
            SevenPrimaryButton(
                modifier = modifier,
                textRes = R.string.downloading_dots,
                onClick = onClick
            )
        }
        else -> {}
    }
}

/**
 * The button itself, centred in the box. It spans the full width when fillWidth is set and it is
 * not loading, otherwise it shrinks to its content, animating between the two. At most one leading
 * element is shown before the label: the spinner while loading, else icon, else iconStart.
 */
@Composable
internal fun BoxWithConstraintsScope.SevenPrimaryButtonContent(
    fillWidth: Boolean,
    loading: Boolean,
    cornerRadius: Dp,
    minHeight: Dp,
    onClick: () -> Unit,
    contentPadding: PaddingValues,
    outlined: Boolean,
    verticalPadding: Boolean,
    icon: ImageVector?,
    iconStart: Painter?,
    @StringRes textRes: Int,
    textStyle: TextStyle,
    enabled: Boolean
) {
    // For example, with maxWidth 360dp and loading switched on, the target drops from 360dp to
    // 1dp. The minimum width then stops constraining the button, which shrinks to its content.
    val targetWidth = if (fillWidth && !loading) maxWidth else 1.dp
    // Each change of targetWidth restarts the 500 ms tween from the current animated value, so
    // toggling loading mid-animation reverses smoothly.
    val animatedWidth by animateDpAsState(
        targetValue = targetWidth,
        animationSpec = tween(durationMillis = 500)
    )
    val shape = RoundedCornerShape(cornerRadius)
    // sizeIn sets only minimums, so a label wider than animatedWidth still fits. align needs the
    // box scope this function extends.
    val buttonModifier = Modifier
        .sizeIn(minWidth = animatedWidth, minHeight = minHeight)
        .align(Alignment.Center)
    // One content lambda serves both the outlined and the filled variant, so leading element and
    // label look the same in either.
    val content: @Composable RowScope.() -> Unit = {
        if (loading) {
            // Taking LocalContentColor makes the spinner follow the button's current content
            // colour, including the disabled one.
            CircularProgressIndicator(
                modifier = Modifier
                    .padding(end = 8.dp)
                    .size(16.dp),
                color = LocalContentColor.current,
                strokeWidth = 2.dp
            )
        } else if (icon != null) {
            // The icon has an empty content description, so the label alone carries the meaning.
            // Vector icons are drawn at 28dp.
            Icon(
                imageVector = icon,
                contentDescription = "",
                modifier = Modifier
                    .padding(end = 8.dp)
                    .size(28.dp)
            )
        } else if (iconStart != null) {
            // Painter icons are drawn smaller, at 22dp, with the same 8dp gap before the label.
            Icon(
                painter = iconStart,
                contentDescription = "",
                modifier = Modifier
                    .padding(end = 8.dp)
                    .size(22.dp)
            )
        }
        Text(
            text = stringResource(textRes),
            fontWeight = FontWeight.Medium,
            style = textStyle
        )
    }
    // The outlined variant keeps the library's default colours in every state.
    if (outlined) {
        OutlinedButton(
            onClick = onClick,
            modifier = buttonModifier,
            enabled = enabled,
            shape = shape,
            contentPadding = contentPadding,
            content = content
        )
    } else {
        // Only the disabled colours are overridden here; the enabled colours come from the theme.
        Button(
            onClick = onClick,
            modifier = buttonModifier,
            enabled = enabled,
            shape = shape,
            colors = ButtonDefaults.buttonColors(
                disabledContainerColor = Color(0xFFF4F9FD),
                disabledContentColor = Color(0x993C3C43)
            ),
            contentPadding = contentPadding,
            content = content
        )
    }
}

/**
 * A primary button with a plain text label, spaced from the content above it.
 */
@Composable
fun SpacedPrimaryButtonTextTemplate(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier
) {
    // The top padding is chained after the caller's modifier, so it falls inside any size or
    // background the caller set.
    Button(
        onClick = onClick,
        modifier = modifier.padding(top = 8.dp)
    ) {
        Text(
            text = text,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.labelLarge
        )
    }
}
