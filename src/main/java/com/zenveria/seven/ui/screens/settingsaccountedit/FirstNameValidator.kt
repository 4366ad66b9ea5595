package com.zenveria.seven.ui.screens.settingsaccountedit

/**
 * Accepts a non-null first name that is not blank and has at most 50 characters.
 */
object FirstNameValidator : (String?) -> Boolean {
    override operator fun invoke(newFirstName: String?): Boolean {
        return newFirstName != null && newFirstName.isNotBlank() && newFirstName.length <= 50
    }
}
