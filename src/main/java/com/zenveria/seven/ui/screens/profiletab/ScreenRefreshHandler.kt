/*
 * Refreshes the profile screen by handing off to the model's updateScreen.
 */
package com.zenveria.seven.ui.screens.profiletab

import com.zenveria.seven.legacy.ui.screens.profiletab.ProfileTabViewModel

internal suspend fun screenRefreshHandler(model: ProfileTabViewModel) {
    model.updateScreen()
}
