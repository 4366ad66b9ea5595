/*
 * Models an image as either a drawable resource id or a nullable Uri.
 */
package com.zenveria.seven.model.util

import androidx.annotation.DrawableRes

sealed class ImageType {
    data class DrawableResource(@DrawableRes val res: Int) : ImageType()
    data class Uri(val uri: android.net.Uri?) : ImageType()
}
