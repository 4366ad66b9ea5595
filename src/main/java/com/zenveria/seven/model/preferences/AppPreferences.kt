/*
 * Read-modify-write helpers: each loads a preferences object, lets the block mutate it, then
 * stores it back. If the block throws, nothing is saved.
 */
package com.zenveria.seven.model.preferences

import com.zenveria.seven.legacy.model.workoutsession.WSConfig
import com.zenveria.seven.legacy.service.notifications.reminder.ReminderPreferences

inline fun AppPreferences.editWsConfig(block: WSConfig.() -> Unit) {
    val config = getWSConfig()
    block(config)
    saveWSConfig(config)
}

inline fun AppPreferences.editReminderPreferences(block: ReminderPreferences.() -> Unit) {
    val preferences = reminderPreferences
    block(preferences)
    reminderPreferences = preferences
}
