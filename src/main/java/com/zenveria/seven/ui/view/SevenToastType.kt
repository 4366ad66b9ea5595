/*
 * Pairs each toast kind with its icon and tells SevenToast.show() whether to play the long success
 * sound.
 */
package com.zenveria.seven.ui.view

import androidx.annotation.DrawableRes
import com.zenveria.seven.R

enum class SevenToastType(@DrawableRes val drawableResId: Int) {
    TOAST_INFO(R.drawable.toast_info),
    TOAST_ERROR(R.drawable.toast_warning),
    TOAST_SUCCESS(R.drawable.toast_success),
    /**
     * Shares the success icon, but SevenToast.show() plays no success sound for this type.
     */
    TOAST_SUCCESS_INFO(R.drawable.toast_success),
    TOAST_SEVEN_CLUB(R.drawable.toast_7club),
    TOAST_GOOGLE(R.drawable.toast_google);


    /**
     * Only TOAST_SEVEN_CLUB returns true.
     */
    fun shouldPlayLongSuccessSound(): Boolean = when (this) {
        TOAST_SEVEN_CLUB -> true
        else -> false
    }
}
