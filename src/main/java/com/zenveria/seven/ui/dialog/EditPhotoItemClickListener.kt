/*
 * Callback that receives the edit-photo choice the user tapped.
 */
package com.zenveria.seven.ui.dialog

interface EditPhotoItemClickListener {
    fun onEditPhotoItemClick(editPhotoItem: EditPhotoItem)
}
