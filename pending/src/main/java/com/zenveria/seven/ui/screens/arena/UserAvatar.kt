/*
 * Shows a user's profile photo clipped to a circle, and a default drawable while no bitmap is
 * held. A keyed effect restarts whenever imageUrl or the context changes and starts a PhotoHandler
 * download. Its callbacks write the small decoded bitmap into remembered state, which triggers
 * recomposition. The latest URL is tracked separately so that a superseded download cannot
 * overwrite the current one.
 */
package com.zenveria.seven.ui.screens.arena

import android.graphics.Bitmap

import androidx.compose.foundation.Image
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview

import com.zenveria.seven.R
import com.zenveria.seven.ui.dialog.themeColors
import com.zenveria.seven.util.PhotoHandler

@Composable
fun UserAvatar(
    modifier: Modifier = Modifier,
    imageUrl: String? = null
) {
    val context = LocalContext.current
    // A new non-null URL does not reset this state, so the previous photo stays visible until the
    // new download succeeds or fails.
    val bitmap = remember { mutableStateOf<Bitmap?>(null) }
    val currentUrl = rememberUpdatedState(imageUrl)

    // Default avatar is shown until a photo has been downloaded
    if (bitmap.value == null) {
        Image(
            painterResource(id = R.drawable.avatar_default_36),
            "",
            modifier = modifier
        )
    } else {
        Image(
            bitmap.value!!.asImageBitmap(), "",
            modifier = modifier.clip(CircleShape)
        )
    }

    LaunchedEffect(imageUrl, context) {
        if (imageUrl == null) {
            // A null URL clears any earlier photo so the default image returns.
            bitmap.value = null
        } else {
            val photoHandler = PhotoHandler(context, PhotoHandler.PhotoType.PROFILE_IMAGE)
            photoHandler.setDownloadListener(object : PhotoHandler.DownloadListener {
                override fun imageDownloaded(imageName: String?) {
                    // If imageUrl changes from A to B before A finishes, currentUrl is B, so A's
                    // result is dropped instead of replacing B's.
                    if (currentUrl.value != imageUrl) return
                    bitmap.value = photoHandler.getDownloadedImage(imageName, PhotoHandler.BitmapSize.SMALL)
                }

                override fun imageDownloadingFailed() {
                    if (currentUrl.value != imageUrl) return
                    bitmap.value = null
                }
            })
            photoHandler.downloadImage(imageUrl)
        }
    }
}

@Preview
@Composable
fun UserAvatarReview() {
    MaterialTheme(colors = themeColors) {
        UserAvatar(imageUrl = "https://photos.example/demo/downloadphoto.php?photoPath=29de644b513a1143f9609dfec5261db6.jpg")
    }
}
