package com.zenveria.seven.ui.screens.settingsaccountedit

/**
 * Accepts locations of up to 150 characters; empty text passes.
 */
object LocationValidator : (String) -> Boolean {
    override operator fun invoke(newLocation: String): Boolean {
        return newLocation.length <= 150
    }
}
