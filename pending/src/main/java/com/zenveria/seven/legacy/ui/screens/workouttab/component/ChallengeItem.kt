/*
 * Shows one thirty-day challenge as a tappable gradient icon inside an animated circular progress
 * ring, with the challenge title below. ChallengeItem keeps a saveable target fraction and hands
 * it to ChallengeProgressUpdate whenever hasStarted changes. It animates toward that target and
 * feeds the animated value to ChallengeCircularProgressBar, which passes theme colors and stroke
 * width to ProgressRingDrawer on a Canvas. The icon, gradient colors and title all come from
 * ui.challengeType.
 */
package com.zenveria.seven.legacy.ui.screens.workouttab.component

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.foundation.shape.CircleShape
import com.zenveria.seven.ui.model.ThirtyDayChallengeUi
import com.zenveria.seven.ui.theme.progressGradientEnd
import com.zenveria.seven.ui.theme.progressGradientStart
import com.zenveria.seven.ui.theme.SevenSpacing
import com.zenveria.seven.ui.extensions.endColor
import com.zenveria.seven.ui.extensions.iconSmall
import com.zenveria.seven.ui.extensions.startColor
import com.zenveria.seven.ui.extensions.title

@Composable
fun ChallengeItem(
    ui: ThirtyDayChallengeUi,
    onClick: () -> Unit,
    hasStarted: Boolean,
    modifier: Modifier = Modifier,
) {
    // Starts at 0 so the ring begins empty; rememberSaveable keeps the value across recomposition
    // and saved-state restoration, so a restored screen does not replay from zero.
    val targetProgress = rememberSaveable { mutableFloatStateOf(0.0f) }

    // Keyed only on hasStarted: the effect restarts, cancelling any running one, when that flag
    // flips, but a new ui with the same flag does not re-run it.
    LaunchedEffect(hasStarted) {
        ChallengeProgressUpdate(
            ui = ui,
            targetProgress = targetProgress,
            hasStarted = hasStarted,
        )
    }

    // Each change of the target animates from the currently shown value over 1000 ms with
    // FastOutSlowInEasing. For example, a target moving from 0 to 0.4 sweeps quickly at first and
    // settles at 0.4 after one second. On first composition the animation starts at the target
    // itself.
    val animatedProgress = animateFloatAsState(
        targetValue = targetProgress.floatValue,
        animationSpec = tween(durationMillis = 1000, easing = FastOutSlowInEasing),
        label = "ChallengeProgress",
    )

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Children stack in drawing order, so the icon sits centred over the ring; the 88 dp ring
        // minus the 64 dp icon leaves 12 dp on each side.
        Box (
            contentAlignment = Alignment.Center,
        ) {
            ChallengeCircularProgressBar(
                percentage = animatedProgress.value,
                size = 88.dp,
                strokeWidth = 6.dp,
            )

            ChallengeIcon(
                painter = painterResource(id = ui.challengeType.iconSmall()),
                brush = Brush.verticalGradient(
                    listOf(
                        colorResource(id = ui.challengeType.startColor()),
                        colorResource(id = ui.challengeType.endColor()),
                    )
                ),
                onClick = onClick,
            )
        }

        Text(
            modifier = Modifier.padding(top = SevenSpacing.small),
            text = ui.challengeType.title(),
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

@Composable
fun ChallengeCircularProgressBar(
    percentage: Float,
    size: Dp,
    strokeWidth: Dp,
) {
    // Theme colors are read in composition; the draw lambda only captures them.
    val emptyStrokeColor = MaterialTheme.colorScheme.tertiary
    val progressGradientStartColor = MaterialTheme.colorScheme.progressGradientStart
    val progressGradientEndColor = MaterialTheme.colorScheme.progressGradientEnd

    Canvas(
        modifier = Modifier.size(size)
    ) {
        // ProgressRingDrawer builds a draw action from the captured values, and the trailing ()
        // runs it at once inside this Canvas draw block on every draw.
        ProgressRingDrawer(
            emptyStrokeColor = emptyStrokeColor,
            progressGradientStartColor = progressGradientStartColor,
            progressGradientEndColor = progressGradientEndColor,
            strokeWidth = strokeWidth,
            percentage = percentage,
        )()
    }
}

@Composable
fun ChallengeIcon(
    painter: Painter,
    brush: Brush,
    onClick: () -> Unit,
) {
    // Modifier order matters: clip comes before clickable and background so the ripple and
    // gradient stay inside the circle, size fixes the 64 dp area, and padding comes last so it
    // insets only the image by SevenSpacing.xSmall.
    Box(
        modifier = Modifier
            .clip(shape = CircleShape)
            .clickable(onClick = onClick)
            .size(64.dp)
            .background(brush = brush)
            .padding(all = SevenSpacing.xSmall),
        contentAlignment = Alignment.Center
    ) {
        // No content description is given, so accessibility services skip the image; the title
        // Text below is the visible label.
        Image(
            painter = painter,
            contentDescription = null,
        )
    }
}
