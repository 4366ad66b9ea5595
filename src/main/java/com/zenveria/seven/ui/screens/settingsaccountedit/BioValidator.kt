package com.zenveria.seven.ui.screens.settingsaccountedit

/**
 * Accepts bios of up to 150 characters; empty text passes.
 */
object BioValidator : (String) -> Boolean {
    override operator fun invoke(newBio: String): Boolean {
        return newBio.length <= 150
    }
}
