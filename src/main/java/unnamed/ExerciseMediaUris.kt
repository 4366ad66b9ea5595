package unnamed

import android.net.Uri

/**
 * The local video and thumbnail of an exercise animation; null where the asset is not on the device.
 */
data class ExerciseMediaUris(val videoUri: Uri?, val thumbnailUri: Uri?)
