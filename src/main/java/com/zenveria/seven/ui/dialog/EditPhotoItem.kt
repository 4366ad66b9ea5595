/*
 * Holds one edit-photo choice: a drawable resource for its icon and its label.
 */
package com.zenveria.seven.ui.dialog

import androidx.annotation.DrawableRes

data class EditPhotoItem(@DrawableRes val imageDrawableRes: Int, val text: String)
