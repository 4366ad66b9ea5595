package com.zenveria.seven.ui.screens.settings

import kotlinx.serialization.Serializable

/**
 * Type-safe navigation destinations for the Settings feature.
 */
sealed interface SettingsDestination {
    @Serializable
    data object InstructorGender : SettingsDestination
}
