/*
 * Models the screen as Loading until a first image or default is known, then Ready: the sevetar
 * list plus either a chosen name or a bitmap, an upload flag and the uploaded URL.
 */
package com.zenveria.seven.ui.screens.customavatar

import android.graphics.Bitmap
import com.zenveria.seven.util.getSevetarsList

sealed class CustomAvatarViewState {
    object Loading: CustomAvatarViewState()

    data class Ready(
        val sevetars: List<String> = getSevetarsList(),
        val sevetar: String = "", // if sevetar chosen
        val bitmap: Bitmap? = null, // if custom image chosen
        val loading: Boolean = false,
        val imageURL: String? = null
    ): CustomAvatarViewState()
}
