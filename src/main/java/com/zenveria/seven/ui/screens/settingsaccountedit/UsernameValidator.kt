package com.zenveria.seven.ui.screens.settingsaccountedit

/**
 * Accepts 3 to 30 letters, digits or underscores, then rejects three reserved names regardless of
 * case, so "ADMIN" fails while "admin_2" passes.
 */
object UsernameValidator : (String?) -> Boolean {
    override operator fun invoke(newUsername: String?): Boolean {
        val valid = newUsername != null && newUsername.matches(Regex("^[a-zA-Z0-9_]{3,30}"))
        return valid && !newUsername.equals(other = "Admin", ignoreCase = true) &&
                !newUsername.equals(other = "Seven", ignoreCase = true) &&
                !newUsername.equals(other = "Exampleco", ignoreCase = true)
    }
}
