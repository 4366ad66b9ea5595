package com.zenveria.seven.legacy.ui.customview.common

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Download
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.zenveria.seven.R
import com.zenveria.seven.legacy.model.util.WorkoutStartHandler

/**
 * Shared primary button. Adds optional outer spacing and forwards every option unchanged to
 * SevenPrimaryButtonContent. The default leaves enabled false, so callers wanting an enabled
 * button must pass it.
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
    enabled: Boolean = false,
    textStyle: TextStyle = MaterialTheme.typography.labelLarge,
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 10.dp),
    minHeight: Dp = 48.dp,
    cornerRadius: Dp = 24.dp,
    onClick: () -> Unit,
) {
    // Six dp above and below, outside the button's own content padding. The flag is still
    // forwarded, so the content sees it too.
    val verticalPaddingModifier =
        if (verticalPadding) Modifier.padding(vertical = 6.dp) else Modifier

    // The spacing is chained after the caller's modifier, so it sits inside whatever size or
    // padding the caller set.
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

@Composable
fun SevenPrimaryButtonWorkout(
    modifier: Modifier = Modifier,
    result: WorkoutStartHandler.EvaluationResult,
    onClick: () -> Unit
) {
    // Maps a start evaluation to one button. Any result not listed here matches the empty branch
    // and renders nothing.
    when(result) {
        WorkoutStartHandler.EvaluationResult.EVALUATION_OK -> {
            SevenPrimaryButton(
                modifier = modifier,
                textRes = R.string.start_workout,
                icon = Icons.Rounded.PlayArrow,
                onClick = onClick
            )
        }
        // A locked workout shows no icon but still fires onClick, so the caller decides what a tap
        // does.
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
        // Still clickable while downloading, and it draws no progress indicator of its own.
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
