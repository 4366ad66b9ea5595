/*
 * Maps four importance levels to NotificationManager's IMPORTANCE_* constants through value. The
 * when in value covers every subtype, so adding a level forces a new branch.
 */
package com.zenveria.seven.service.notifications.reminder

import android.app.NotificationManager

sealed class NotificationImportance{
    object Min : NotificationImportance()
    object Low : NotificationImportance()
    object Default : NotificationImportance()
    object High : NotificationImportance()

    val value: Int
        get() = when(this){
            is Min -> NotificationManager.IMPORTANCE_MIN
            is Low -> NotificationManager.IMPORTANCE_LOW
            is Default -> NotificationManager.IMPORTANCE_DEFAULT
            is High -> NotificationManager.IMPORTANCE_HIGH
        }
}
