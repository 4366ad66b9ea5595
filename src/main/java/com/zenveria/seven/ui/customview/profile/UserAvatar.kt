/*
 * Shows a clipped circular image fetched by name through PhotoHandler, with a placeholder chosen
 * by photo type until a bitmap arrives. A LaunchedEffect keyed on the name and context starts each
 * download, and its listener writes the bitmap into remembered state, which recomposes the image
 * with a BitmapPainter. UserAvatar forwards a name with the default profile type and small size.
 */
package com.zenveria.seven.ui.customview.profile

import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.zenveria.seven.R
import com.zenveria.seven.ui.compose.theme.sevenColorScheme
import com.zenveria.seven.util.PhotoHandler

@Composable
fun DownloadableImage(modifier: Modifier = Modifier,
                      imageName: String?,
                      type: PhotoHandler.PhotoType = PhotoHandler.PhotoType.PROFILE_IMAGE,
                      size: PhotoHandler.BitmapSize = PhotoHandler.BitmapSize.SMALL
) {
    val context = LocalContext.current
    // Holds the last delivered bitmap; it is not cleared when a new non-null name starts loading,
    // so the previous picture stays until the new one arrives.
    val downloadedImage = remember { mutableStateOf<Bitmap?>(null) }
    // Lets a listener created in an earlier effect run read the name passed in the latest
    // composition.
    val currentImageName = rememberUpdatedState(imageName)

    LaunchedEffect(imageName, context) {
        if (imageName != null) {
            val requestedImageName = imageName
            val photoHandler = PhotoHandler(context, type)
            photoHandler.downloadListener = object: PhotoHandler.DownloadListener {
                override fun imageDownloaded(imageName: String) {
                    // A download for a name no longer shown must not replace the current image.
                    if (currentImageName.value != requestedImageName) return
                    // Reads the stored file at the requested size, using the name the handler
                    // reports.
                    val img = photoHandler.getDownloadedImage(imageName, size)
                    downloadedImage.value = img
                }

                override fun imageDownloadingFailed() {
                    // do nothing
                }
            }
            photoHandler.downloadImage(imageName)
        } else {
            // A null name clears the bitmap so the type's placeholder shows.
            downloadedImage.value = null
        }
    }

    val image = downloadedImage.value
    val painter =  if (image != null) {
        // Keyed on the bitmap, so a new painter is built only when a new bitmap is stored.
        remember(image) {
            BitmapPainter(image.asImageBitmap())
        }
    } else {
        // There is no else branch, so adding a PhotoType value stops this compiling until it gets
        // its own placeholder.
        when (type) {
            PhotoHandler.PhotoType.PROFILE_IMAGE -> painterResource(id = R.drawable.profile_empty_avatar)
            PhotoHandler.PhotoType.CUSTOM_WORKOUT_IMAGE -> painterResource(id = R.drawable.icon_custom_workout)
            PhotoHandler.PhotoType.BLOG_POST_IMAGE -> rememberDrawablePainter(drawable = ColorDrawable(sevenColorScheme.surface.toArgb()))
        }
    }
    Image(
        painter = painter,
        contentDescription = "",
        modifier = modifier.clip(CircleShape),
        contentScale = ContentScale.FillBounds
    )
}

@Composable
fun UserAvatar(modifier: Modifier = Modifier, imageName: String?) {
    DownloadableImage(modifier, imageName)
}
