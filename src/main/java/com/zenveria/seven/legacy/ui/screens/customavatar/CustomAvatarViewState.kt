/*
 * A screen state is either Loading or Ready. Ready carries the sevetar list, the chosen sevetar or
 * a bitmap, an upload flag and the uploaded URL.
 */
package com.zenveria.seven.legacy.ui.screens.customavatar

import android.graphics.Bitmap

import com.zenveria.seven.util.getSevetarsList

sealed class CustomAvatarViewState() {
    object Loading: CustomAvatarViewState()

    data class Ready(
        val sevetars: List<String> = getSevetarsList(),
        val sevetar: String = "",
        val bitmap: Bitmap? = null,
        val loading: Boolean = false,
        val imageURL: String? = null
    ): CustomAvatarViewState()
}
