/*
 * Toast kinds, each naming the drawable setType puts into the toast icon. Only TOAST_SEVEN_CLUB
 * asks show for the long success sound.
 */
package com.zenveria.seven.legacy.ui.customview.common

import com.zenveria.seven.R

enum class SevenToastType(val drawableResId: Int) {
    TOAST_INFO(R.drawable.toast_info),
    TOAST_ERROR(R.drawable.toast_warning),
    TOAST_SUCCESS(R.drawable.toast_success),
    /**
     * Shares the success drawable but gets no success sound, because show compares for
     * TOAST_SUCCESS exactly.
     */
    TOAST_SUCCESS_INFO(R.drawable.toast_success),
    TOAST_SEVEN_CLUB(R.drawable.toast_7club),
    TOAST_GOOGLE(R.drawable.toast_google);

    fun shouldPlayLongSuccessSound(): Boolean = this == TOAST_SEVEN_CLUB
}
