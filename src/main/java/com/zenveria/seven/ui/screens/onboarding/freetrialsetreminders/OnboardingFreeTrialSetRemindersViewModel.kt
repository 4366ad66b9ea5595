/*
 * Holds the reminder step's one action, which sets the free-trial-expiring notification flag
 * inside an editReminderPreferences block on the injected AppPreferences.
 */
package com.zenveria.seven.ui.screens.onboarding.freetrialsetreminders

import androidx.lifecycle.ViewModel
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.preferences.editReminderPreferences

class OnboardingFreeTrialSetRemindersViewModel(private val appPreferences: AppPreferences) : ViewModel() {

    fun enableReminders() {
        appPreferences.editReminderPreferences {
            isFreeTrialExpiringNotificationsEnabled = true
        }
    }
}
