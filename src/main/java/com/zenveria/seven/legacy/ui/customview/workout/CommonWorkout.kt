/*
 * Draws a workout tile as a composable: a square, rounded card holding a photo, a resource icon or
 * a default icon, with a title of up to two lines beneath it. The card picks its content in order.
 * A picture path wins over iconRes, and with neither the default custom workout icon is shown. One
 * clickable modifier with a black ripple is shared by whichever image is shown, so taps on it call
 * onClick.
 */
package com.zenveria.seven.legacy.ui.customview.workout

import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.zenveria.seven.R
import com.zenveria.seven.ui.compose.theme.sevenColorScheme
import com.zenveria.seven.ui.compose.theme.sevenTypographyM3
import com.zenveria.seven.ui.compose.theme.surface2
import com.zenveria.seven.ui.customview.customworkout.CustomWorkoutPhotoView
import com.zenveria.seven.util.PhotoHandler
import com.zenveria.seven.util.ext.addEpicGradientTint

/**
 * size sets the card's side and the width of both the column and the title. The outer column adds
 * 6dp of padding around it, so with the default 72dp the tile takes 84dp across.
 */
@Composable
fun CommonWorkout(
    picturePath: String? = null,
    iconRes: Int? = null,
    isEpic: Boolean,
    title: String? = null,
    size: Dp = 72.dp,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .padding(6.dp)
            .width(size),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Card(
            modifier = Modifier.size(size),
            colors = CardDefaults.cardColors(sevenColorScheme.surface2),
            shape = RoundedCornerShape(12.dp)
        ) {
            // The interaction source is remembered so the click and ripple state survive
            // recomposition. In the modifier, padding comes after clickable, so the 16dp border
            // around the image still responds to taps.
            val interactionSource = remember { MutableInteractionSource() }
            val modifier = Modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(color = Color.Black),
                    onClick = onClick
                )
                .padding(16.dp)
            if (picturePath == null) {
                // With no picture, a null iconRes falls back to the default custom workout icon.
                // An iconRes of 0 matches neither branch, so the card stays empty and has no click
                // handler.
                if (iconRes == null) {
                    val drawable = AppCompatResources.getDrawable(
                        LocalContext.current,
                        R.drawable.icon_custom_workout
                    )
                    Image(
                        painter = rememberDrawablePainter(drawable),
                        contentDescription = "",
                        modifier = modifier
                    )
                } else if (iconRes != 0) {
                    // Only epic workouts get the gradient tint. If the resource can't be loaded,
                    // the drawable is null in both branches.
                    val drawable = if (isEpic) {
                        AppCompatResources.getDrawable(LocalContext.current, iconRes)
                            ?.addEpicGradientTint()
                    } else {
                        AppCompatResources.getDrawable(LocalContext.current, iconRes)
                    }
                    Image(
                        painter = rememberDrawablePainter(drawable),
                        contentDescription = "",
                        modifier = modifier
                    )
                }
            } else {
                // The factory creates the photo view once. The update block loads the small-size
                // bitmap for picturePath after creation and again whenever picturePath changes.
                AndroidView(
                    modifier = modifier,
                    factory = { context -> CustomWorkoutPhotoView(context) },
                    update = { customView ->
                        customView.updateCustomWorkoutPicture(picturePath, PhotoHandler.BitmapSize.SMALL)
                    }
                )
            }
        }
        // The minimum height is two body lines, converted from sp to dp. This way a one-line title
        // still reserves room for a second line, and tiles in a row line up.
        val lineHeight = sevenTypographyM3.bodyMedium.lineHeight
        // softWrap is off, so a long title stays on one line and ends in an ellipsis. Only an
        // explicit newline uses the second line, and a null title shows the literal placeholder
        // "name".
        Text(
            text = title ?: "name",
            textAlign = TextAlign.Center,
            modifier = Modifier
                .width(size)
                .padding(top = 6.dp)
                .sizeIn(minHeight = with(LocalDensity.current) { (lineHeight * 2).toDp() }),
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 2,
            style = sevenTypographyM3.bodyMedium,
            lineHeight = lineHeight

        )
    }
}
