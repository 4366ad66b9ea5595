/*
 * Gets the cropped avatar bitmap on the IO dispatcher, logs and stops if it is null, and otherwise
 * passes it to the view model for processing and upload.
 */
package unnamed

import android.graphics.Bitmap

import com.zenveria.seven.legacy.ui.screens.customavatar.CustomAvatarViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

suspend fun uploadProfileImage(viewModel: CustomAvatarViewModel) {
    val bitmap: Bitmap? = withContext(Dispatchers.IO) {
        viewModel.getCroppedBitmap()
    }
    if (bitmap == null) {
        Timber.e("Profile Picture Failed to Upload; bitmap null")
        return
    }
    viewModel.processAndUploadProfileImage(bitmap)
}
