/*
 * Draws an exercise icon at a fixed square size, picking a painter by the kind of image model. A
 * drawable resource is painted directly, while a URL is loaded asynchronously through Coil. One
 * size value sets both the layout size and the pixel size Coil is asked to load.
 */
package com.zenveria.seven.legacy.ui.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import coil3.compose.rememberAsyncImagePainter
import coil3.request.ImageRequest

@Composable
fun ExerciseImage(
    model: ExerciseListItemModel.ImageModel,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    size: Dp,
) {
    // The when is exhaustive over the sealed ImageModel, so a new subtype needs a branch here.
    // Example: a remote image at 42.dp on a screen with density 2.0 is requested at 84 px, with
    // toInt dropping any fraction.
    val painter: Painter = when (model) {
        is ExerciseListItemModel.ImageModel.LocalImage ->
            painterResource(model.id)

        is ExerciseListItemModel.ImageModel.RemoteImage ->
            rememberAsyncImagePainter(
                ImageRequest.Builder(LocalContext.current)
                    .data(model.url)
                    // Request the image at the pixel size it will be drawn at
                    .size(LocalDensity.current.run { size.toPx() }.toInt())
                    .build()
            )

    }
    Image(
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier
            .size(size)
    )
}
