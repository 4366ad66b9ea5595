/*
 * Holds an optional video URI and an optional fallback image URI.
 */
package unnamed

import android.net.Uri

data class VideoWithFallbackImage(
    val videoUri: Uri?,
    val fallbackImageUri: Uri?
)
