package com.zenveria.seven.legacy.ui.screens.profiletab.model

/**
 * Whether the profile tab shows the logged-in profile, the logged-out screen, or a loader while
 * the profile is checked.
 */
enum class ProfileAuthState {
    LOADING,
    LOGGED_IN,
    LOGGED_OUT
}
