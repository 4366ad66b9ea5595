/*
 * Draws a workout tile: a square, clickable card holding either a photo or a drawable icon, with a
 * centered label of up to two lines below it. A non-null photoPath takes priority and is drawn by
 * a legacy Android view. Otherwise drawableRes picks the image: null gives the default
 * custom-workout icon, 0 gives an empty card, and any other id is loaded and tinted with a
 * gradient when isCustom is set.
 */
package com.zenveria.seven.ui.view

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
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
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.customview.customworkout.CustomWorkoutPhotoView
import com.zenveria.seven.util.PhotoHandler
import com.zenveria.seven.util.ext.addEpicGradientTint

@Composable
fun CommonWorkoutView(
    photoPath: String? = null,
    @DrawableRes drawableRes: Int? = null,
    isCustom: Boolean,
    label: String? = null,
    elevation: Dp = 4.dp,
    width: Dp = 72.dp,
    onClick: () -> Unit,
) {
    // The fixed column width makes the card and the label share one width, so the tiles in a row
    // line up.
    Column(
        modifier = Modifier
            .padding(6.dp)
            .width(width),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Size sets both dimensions, so the card is a width-by-width square, 72dp by default.
        Card(
            modifier = Modifier.size(width),
            shape = RoundedCornerShape(12.dp),
            elevation = elevation,
        ) {
            // The remembered source keeps ripple state across recompositions.
            val interactionSource = remember { MutableInteractionSource() }
            // Both image branches use this modifier. Clickable comes before padding, so the touch
            // and ripple area covers the whole card, and the 16dp padding only insets the image.
            val modifier = Modifier
                .clickable(
                    indication = ripple(
                        color = Color.Black,
                    ),
                    interactionSource = interactionSource,
                    onClick = onClick,
                )
                .padding(16.dp)

            if (photoPath == null) {
                // A resource id of 0 means no image is shown
                if (drawableRes != 0) {
                    val context = LocalContext.current
                    // Apply Epic Gradient Color Filter if we have a custom workout:
                    val drawable: Drawable? = if (drawableRes == null) {
                        AppCompatResources.getDrawable(context, R.drawable.icon_custom_workout)
                    } else if (isCustom) {
                        // If the drawable can't be loaded, the safe call skips the tint and the
                        // painter gets null.
                        AppCompatResources.getDrawable(context, drawableRes)?.addEpicGradientTint()
                    } else {
                        AppCompatResources.getDrawable(context, drawableRes)
                    }

                    Image(
                        painter = rememberDrawablePainter(drawable = drawable),
                        modifier = modifier,
                        contentDescription = ""
                    )
                }
            } else {
                // The factory creates the view once, and update runs again on recomposition,
                // reloading the small bitmap when photoPath changes.
                AndroidView(
                    modifier = modifier,
                    factory = { context -> CustomWorkoutPhotoView(context) },
                    update = { customView ->
                        customView.updateCustomWorkoutPicture(photoPath, PhotoHandler.BitmapSize.SMALL)
                    }
                )
            }
        }
        val textStyle = MaterialTheme.typography.body2
        // The font size is scaled up by a third: a 14sp body2 becomes about 18.67sp, which is also
        // used as the line height.
        val fontSize = textStyle.fontSize * 4 / 3
        // The minimum height reserves two lines, so a one-line label takes the same height as a
        // two-line one. For example, 2 × 18.67sp is about 37.3sp, converted to dp through the
        // current density.
        Text(
            // XXX text when label is nullable
            text = label ?: "name",

            modifier = Modifier
                .width(width)
                .padding(top = 6.dp)
                .sizeIn(minHeight = with(LocalDensity.current) { (fontSize * 2).toDp() }),
            lineHeight = fontSize,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = textStyle,
        )
    }
}

@Preview
@Composable
private fun Default() {
    // With no photo and no drawableRes, the preview shows the default icon and the fallback label.
    CommonWorkoutView(onClick = {}, isCustom = true)
}
