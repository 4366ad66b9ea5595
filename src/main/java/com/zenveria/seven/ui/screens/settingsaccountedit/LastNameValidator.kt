package com.zenveria.seven.ui.screens.settingsaccountedit

/**
 * Requires a non-null, non-blank last name of at most 50 characters.
 */
object LastNameValidator : (String?) -> Boolean {
    override operator fun invoke(newLastName: String?): Boolean {
        return newLastName != null && newLastName.isNotBlank() && newLastName.length <= 50
    }
}
