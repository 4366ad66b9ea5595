/*
 * Draws an instructor picture cropped to a circle over a top-to-bottom gradient between two color
 * resources. The JvmName annotation makes Java callers reach MyInstructorView through a class
 * named InstructorViewKt. An optional size fixes both sides of the picture. Without a size,
 * aspectRatio keeps it square within whatever space the parent allows.
 */
@file:JvmName("InstructorViewKt")

package com.zenveria.seven.legacy.ui.customview.instructor

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp

@Composable
fun MyInstructorView(
    @DrawableRes image: Int,
    @ColorRes startColor: Int,
    @ColorRes endColor: Int,
    boundedSize: Dp?,
    modifier: Modifier = Modifier
) {
    Box(modifier) {
        // A null boundedSize leaves an empty chain, so only aspectRatio and the parent's
        // constraints decide the size; 64.dp yields a 64 by 64 dp image.
        var mod = Modifier.then(if (boundedSize != null) Modifier.size(boundedSize) else Modifier)

        // clip precedes background, so the gradient is painted only inside the circle; Crop scales
        // the picture to cover the square and trims the overflow.
        Image(
            painter = painterResource(id = image),
            contentDescription = "",
            modifier = mod
                .aspectRatio(1f)
                .clip(CircleShape)
                .background(
                    brush = Brush.verticalGradient(
                        listOf(
                            colorResource(id = startColor),
                            colorResource(id = endColor)
                        )
                    )
                ),
            contentScale = ContentScale.Crop
        )
    }
}
