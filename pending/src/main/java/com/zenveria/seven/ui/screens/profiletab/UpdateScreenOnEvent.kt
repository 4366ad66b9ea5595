package com.zenveria.seven.ui.screens.profiletab

/**
 * Same body as screenRefreshHandler; both only call updateScreen.
 */
internal suspend fun updateScreenOnEvent(model: ProfileTabViewModel) {
    model.updateScreen()
}
