package com.zenveria.seven.ui.screens.profiletab

/**
 * Only calls updateScreen, the same as updateScreenOnEvent.
 */
internal suspend fun screenRefreshHandler(model: ProfileTabViewModel) {
    model.updateScreen()
}
