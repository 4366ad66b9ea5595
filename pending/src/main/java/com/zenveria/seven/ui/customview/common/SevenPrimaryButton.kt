/*
 * Draws the app's main rounded button. When it is enabled and not collapsed, its width animates
 * out to the full available width. Otherwise it shrinks back to its content. A leading slot shows
 * a spinner, a done check, a vector icon or a painter, in that order of priority, and the label
 * follows it. Each click plays the tap sound first and then calls the caller's handler. A second
 * composable maps a workout start evaluation to a preset label and icon for this button and passes
 * the same click handler through.
 */
package com.zenveria.seven.ui.customview.common

import androidx.annotation.StringRes
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.rounded.Download
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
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
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.model.util.WorkoutStartHandler

@Composable
fun SevenPrimaryButton(
    modifier: Modifier = Modifier,
    @StringRes textRes: Int,
    isLoading: Boolean = false,
    isDone: Boolean = false,
    icon: ImageVector? = null,
    painter: Painter? = null,
    enabled: Boolean = true,
    collapsed: Boolean = false,
    uppercase: Boolean = false,
    textStyle: TextStyle = MaterialTheme.typography.bodyMedium,
    contentPadding: PaddingValues = PaddingValues(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 10.dp),
    minHeight: Dp = 48.dp,
    cornerRadius: Dp = 24.dp,
    onClick: () -> Unit,
) {
    // The done state adds 6dp above and below the box, chained after the caller's own modifier.
    val contentModifier = if (isDone) {
        modifier.padding(top = 6.dp, bottom = 6.dp)
    } else {
        modifier
    }

    // BoxWithConstraints exposes maxWidth from the incoming constraints, and that value is the
    // width the button expands to.
    BoxWithConstraints(modifier = contentModifier) {

        // Collapses to a minimal width when disabled or collapsed, animating between states
        val currentWidth = if (enabled && !collapsed) this.maxWidth else 1.dp
        // When currentWidth changes, the value moves there over a 500ms tween. For example,
        // disabling a button in a 300dp-wide slot animates its minimum width from 300dp down to
        // 1dp over half a second.
        val animatedWidth by animateDpAsState(targetValue = currentWidth, tween(500))
        val shape = RoundedCornerShape(cornerRadius)

        val buttonWidth = animatedWidth

        // sizeIn only sets minimums, so the button never gets narrower than its content. A
        // collapsed or disabled button still fits its icon and text; only the extra stretch goes
        // away. Center alignment keeps it centred while the width animates.
        val buttonModifier = Modifier
            .sizeIn(minWidth = buttonWidth, minHeight = minHeight)
            .align(Alignment.Center)


        // The wrapper plays the tap sound before the caller's onClick. Button does not fire
        // onClick while enabled is false, so a disabled button makes no sound.
        Button(
            onClick = {
                SoundManager.getInstance().playTapSound()
                onClick()
            },
            modifier = buttonModifier,
            enabled = enabled,
            shape = shape,
            colors = ButtonDefaults.buttonColors(
                disabledContainerColor = Color(0xFFF4F9FD),
                disabledContentColor = Color(0x993C3C43)
            ),

            contentPadding = contentPadding,
        ) {

            // Only one leading element is shown. isLoading beats isDone, isDone beats icon, and
            // icon beats painter, so isLoading true with an icon set shows just the spinner. Each
            // element leaves an 8dp gap before the text.
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .size(16.dp),
                    color = MaterialTheme.colorScheme.onPrimary,
                    strokeWidth = 2.dp
                )
            } else if (isDone) {
                // The check uses the same gray tint as the disabled content colour given above.
                Icon(
                    imageVector = Icons.Filled.Done,
                    contentDescription = "",
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .size(20.dp),
                    tint = Color(0x993C3C43)
                )
            } else if (icon != null) {
                Icon(
                    imageVector = icon,
                    contentDescription = "",
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .size(28.dp),
                    tint = Color.White
                )
            } else if (painter != null) {
                Icon(
                    painter = painter,
                    contentDescription = "",
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .size(22.dp),
                    tint = Color.White
                )
            }
            // The label is always drawn after the leading element. Uppercasing follows the current
            // locale, and the explicit 18sp fontSize overrides whatever size textStyle carries.
            val textContent = stringResource(textRes)
            Text(
                text = if (uppercase) textContent.toUpperCase(Locale.current) else textContent,
                fontSize = 18.sp,
                style = textStyle,
            )
        }
    }
}

@Composable
fun SevenPrimaryButtonWorkout(
    modifier: Modifier = Modifier,
    workoutStartEvaluation: WorkoutStartHandler.EvaluationResult,
    onClick: () -> Unit,
) {
    // Each listed result uses the button's defaults for enabled, loading and done. That means the
    // locked and downloading states still look active and still call onClick. Any other result
    // draws nothing.
    when (workoutStartEvaluation) {
        WorkoutStartHandler.EvaluationResult.EVALUATION_OK -> SevenPrimaryButton(
            modifier = modifier,
            textRes = R.string.start_workout,
            icon = Icons.Rounded.PlayArrow,
            onClick = onClick
        )

        // The locked and downloading states show text only, with no leading icon.
        WorkoutStartHandler.EvaluationResult.WORKOUT_LOCKED -> SevenPrimaryButton(
            modifier = modifier,
            textRes = R.string.workout_locked,
            onClick = onClick
        )

        WorkoutStartHandler.EvaluationResult.WORKOUT_NOT_DOWNLOADED -> SevenPrimaryButton(
            modifier = modifier,
            textRes = R.string.download,
            icon = Icons.Rounded.Download,
            onClick = onClick
        )

        WorkoutStartHandler.EvaluationResult.WORKOUT_DOWNLOADING -> SevenPrimaryButton(
            modifier = modifier,
            textRes = R.string.downloading_dots,
            onClick = onClick
        )

        else -> {}
    }
}
