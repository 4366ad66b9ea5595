/*
 * Shows a 40 dp button that reflects an instructor's download state. The state is reduced to two
 * flags, selected and downloading, and the download progress is animated. The flags, theme colors
 * and animated progress go to DownloadProgressDrawBehind, which supplies the button's drawBehind
 * background. ScaffoldContent(state) renders the label, and a download in progress disables
 * clicks.
 */
package com.zenveria.seven.legacy.ui.screens.instructordetails.component

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.zenveria.seven.legacy.ui.screens.instructordetails.model.InstructorState
import com.zenveria.seven.ui.theme.SevenSpacing
import com.zenveria.seven.ui.compose.theme.surface3
import unnamed.ScaffoldContent
import androidx.compose.animation.core.LinearOutSlowInEasing
import kotlin.ranges.coerceIn

/**
 * Callers may pass any progress float because clamping happens here. onClick fires only while the
 * state is not Downloading.
 */
@Composable
fun DownloadProgressButton(
    state: InstructorState,
    progress: Float,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {

    // Any state other than Selected or Downloading leaves both flags false, so those states share
    // the same colors and stay clickable.
    val isSelected = state == InstructorState.Selected
    val isDownloading = state == InstructorState.Downloading
    // Progress is clamped to 0..1 before animating, so a value like 1.4 animates to a full bar and
    // -0.2 to an empty one. Each change eases over 300 ms.
    val animatedProgress = animateFloatAsState(
        targetValue = progress.coerceIn(0f, 1f),
        animationSpec = tween(durationMillis = 300, easing = LinearOutSlowInEasing),
        label = "download_progress"
    )

    // The primary color has two roles: it is handed to the background drawing, and it becomes the
    // label color when the button is selected.
    val progressBgColor = MaterialTheme.colorScheme.primary
    val textColor = MaterialTheme.colorScheme.onPrimary
    val bgColor = Color.LightGray
    // surface3 is a theme extension color and is passed to the drawing as checkColor.
    val checkColor = MaterialTheme.colorScheme.surface3

    // The container is transparent in both the enabled and disabled states so the drawBehind fill
    // is the only background. Disabled colors match the enabled ones, so the button looks the same
    // while a download disables it.
    Button(
        onClick = onClick,
        modifier = modifier
            .height(40.dp)
            .clip(MaterialTheme.shapes.large)
            .drawBehind(
                remember(
                    isDownloading,
                    progressBgColor,
                    animatedProgress,
                    isSelected,
                    checkColor
                ) {
                    // The remember key is the State object returned by animateFloatAsState, not
                    // its current value. That object stays the same while the progress animates,
                    // so this drawing setup is rebuilt only when a flag or a theme color changes.
                    DownloadProgressDrawBehind(
                        isDownloading = isDownloading,
                        bgColor = bgColor,
                        progressBgColor = progressBgColor,
                        isSelected = isSelected,
                        checkColor = checkColor,
                        animatedProgress = animatedProgress
                    )
                }
            ),
        enabled = !isDownloading,
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.Transparent,
            contentColor = if(isSelected) progressBgColor else textColor,
            disabledContainerColor = Color.Transparent,
            disabledContentColor = if(isSelected) progressBgColor else textColor
        ),
        contentPadding = PaddingValues(horizontal = SevenSpacing.standard),
        content = {
            ScaffoldContent(state)
        }
    )
}
