/*
 * Loads an avatar bitmap into a Compose state as a suspend block run in a coroutine scope. A null
 * URL clears the state at once. Otherwise a PhotoHandler is created and given a listener that
 * holds the state and bitmap size, and the download is started. The result goes through that
 * listener rather than being returned here.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import com.zenveria.seven.legacy.ui.customview.profile.DownloadableImageListener
import com.zenveria.seven.util.PhotoHandler
import kotlinx.coroutines.CoroutineScope

/** Downloads an avatar image into [avatarState], or clears it when there is no URL. */
class ImageDownloadCoroutine(
    val imageUrl: String?,
    val context: Context,
    val photoType: PhotoHandler.PhotoType,
    val avatarState: MutableState<Any?>,
    val bitmapSize: PhotoHandler.BitmapSize,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (imageUrl == null) {
            avatarState.value = null
            return
        }
        val photoHandler = PhotoHandler(context, photoType)
        // The listener is attached before the download starts so it is in place when the handler
        // reports back.
        photoHandler.downloadListener = DownloadableImageListener(photoHandler, bitmapSize, avatarState)
        photoHandler.downloadImage(imageUrl)
    }
}
