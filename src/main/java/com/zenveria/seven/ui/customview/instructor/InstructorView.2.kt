package com.zenveria.seven.ui.customview.instructor

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.shape.CircleShape

@Composable
fun MyInstructorView(
    @DrawableRes imageRes: Int,
    @ColorRes startColorRes: Int,
    @ColorRes endColorRes: Int,
    size: Dp?,
    modifier: Modifier = Modifier
) {
    // A null size adds no size constraint, leaving the image to the incoming constraints;
    // otherwise both sides are fixed.
    val modifierSize = size?.let { Modifier.size(size) } ?: Modifier

    Box(contentAlignment = Alignment.TopStart, modifier = modifier) {
        // The square aspect ratio comes before the clip so the circle is not an oval. The clip
        // comes before the background so the gradient fills only the circle, behind the image's
        // transparent pixels.
        Image(
            painter = painterResource(id = imageRes),
            contentDescription = "",
            contentScale = ContentScale.Crop,
            modifier = modifierSize
                .aspectRatio(1f)
                .clip(CircleShape)
                .background(
                    Brush.verticalGradient(
                        listOf<Color>(colorResource(startColorRes), colorResource(endColorRes))
                    )
                )
        )
    }
}
