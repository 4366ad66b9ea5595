/*
 * Reads an image URI into a bitmap on the IO dispatcher, then passes a decoded bitmap to the view
 * model's upload step, logging failures instead.
 */
package unnamed

import android.app.Application
import android.graphics.BitmapFactory
import android.net.Uri
import com.zenveria.seven.legacy.ui.screens.customavatar.CustomAvatarViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

// decodes bitmap off main thread, then uploads if successful
internal suspend fun CustomAvatarViewModel.decodeAndUploadAvatar(uri: Uri) {
    val bitmap = withContext(Dispatchers.IO) {
        runCatching {
            // A null stream from openInputStream or an image that cannot be decoded yields null
            // rather than throwing.
            getApplication<Application>().contentResolver.openInputStream(uri)?.use {
                BitmapFactory.decodeStream(it)
            }
        }.getOrElse {
            Timber.e(it, "Failed to decode image - uri: $uri")
            null
        }
    }
    if (bitmap == null) {
        Timber.e("Failed to decode bitmap from URI: $uri")
    } else {
        processAndUploadProfileImage(bitmap)
    }
}
