/*
 * Reacts to an event by asking the model to update the screen.
 */
package com.zenveria.seven.ui.screens.profiletab

import com.zenveria.seven.legacy.ui.screens.profiletab.ProfileTabViewModel

internal suspend fun updateScreenOnEvent(model: ProfileTabViewModel) {
    model.updateScreen()
}
