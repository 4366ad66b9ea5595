/*
 * A receiver, fired by the alarm from WorkoutSessionNotificationEnabler, turns silent mode off by
 * clearing isNotificationSilent in the preferences. A null context skips the write.
 */
package com.zenveria.seven.service.notifications.other

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zenveria.seven.model.preferences.AppPreferences

class EnablerReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        context?.let {
            AppPreferences.getInstance(it).isNotificationSilent = false
        }
    }
}
