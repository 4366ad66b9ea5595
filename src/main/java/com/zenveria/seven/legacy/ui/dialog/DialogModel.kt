package com.zenveria.seven.legacy.ui.dialog

/**
 * Model used for common dialogs.
 *
 * @property title The text shown at the top of the dialog. Optional.
 * @property text The main body of the text. Required.
 * @property positiveButton The primary button. Required.
 * @property secondaryButton A secondary [ButtonModel]. Optional.
 * @property onDismiss Called when the dialog is dismissed. Required.
 */
data class DialogModel(
    val title: Int? = null,
    val text: Int,
    val positiveButton: ButtonModel,
    val secondaryButton: ButtonModel? = null,
    val onDismiss: () -> Unit
) {
    /**
     * Represents the button model within a [DialogModel].
     *
     * @property text The text of the button. Required.
     * @property onClick Callback on User clicking the button. Required.
     */
    data class ButtonModel(val text: Int, val onClick: () -> Unit)
}
