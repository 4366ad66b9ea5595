/*
 * Holds the string resource ids and callbacks CustomDialog draws; title and secondaryButton
 * default to null, which leaves those parts out.
 */
package com.zenveria.seven.ui.dialog

import androidx.annotation.StringRes

data class DialogModel(
    @StringRes val title: Int? = null,
    @StringRes val text: Int,
    val positiveButton : ButtonModel,
    val secondaryButton : ButtonModel? = null,
    val onDismiss: () -> Unit,
) {
    data class ButtonModel(
        @StringRes val text: Int,
        val onClick: () -> Unit
    )
}
