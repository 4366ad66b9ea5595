/*
 * Backs a notification settings screen by reading reminder preferences and device notification
 * settings from AppPreferences and posting them as two LiveData snapshots. fetchAllData fills both
 * snapshots. onDayOfWeekTimePicked and onNotificationChanged write the preferences, send
 * analytics, reschedule reminders and reload the snapshots. updateAllSettings pushes device
 * settings to the backend when the shared deviceSettingsUpdated flag is set. The three lateinit
 * dependencies must be assigned before any of these handlers run.
 */
package com.zenveria.seven.ui.screens.settingsnotifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.preferences.editReminderPreferences
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.settings.NotificationSettingsTypeChanged
import com.zenveria.seven.service.analytics.events.settings.SettingsNotificationChanged
import com.zenveria.seven.service.analytics.events.settings.WorkoutScheduleTimeChanged
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator
import com.zenveria.seven.service.notifications.reminder.TimeOfDay
import com.zenveria.seven.service.notifications.reminder.schedulers.ReminderScheduler

class SettingsNotificationsViewModel(private val appPreferences: AppPreferences): ViewModel() {
    /**
     * Assigned from outside after construction; reading any of these before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var reminderScheduler: ReminderScheduler
    lateinit var apiCoordinator: ApiCoordinator
    lateinit var analyticsController: AnalyticsController
    /**
     * Set once any switch in onNotificationChanged reports a change, including the reminder
     * switches; this class never resets it.
     */
    var deviceSettingsUpdated = false

    /**
     * Filled positionally in loadDeviceSettings, so reordering these parameters silently swaps
     * which preference feeds which switch.
     */
    data class DeviceSettingsData(val newFollower: Boolean, val leaderboards: Boolean, val arenas: Boolean,
                                  val friendCompletedWorkout: Boolean, val achievements: Boolean, val likes: Boolean,
                                  val comments: Boolean, val customWorkoutNewFollower: Boolean, val customWorkoutChanged: Boolean,
                                  val customWorkoutDeleted: Boolean)

    /**
     * workoutTips is read from isSundayTipEnabled and sevenMonthChallenge from
     * isPauseDaysNotificationsEnabled.
     */
    data class LocalNotificationsData(val myPlan: Boolean, val timeOfDay: TimeOfDay, val workoutTips: Boolean,
        val sevenMonthChallenge: Boolean)

    enum class NotificationSwitchType {
        MY_PLAN, WORKOUT_TIPS, SEVEN_MONTH_CHALLENGE, NEW_FOLLOWER, LEADERBOARDS, ARENAS, FRIEND_COMPLETED_WORKOUT,
        ACHIEVEMENTS, LIKES, COMMENTS, CUSTOM_WORKOUT_NEW_FOLLOWER, WORKOUT_CHANGED, WORKOUT_DELETED
    }

    // Setup local or backend notifications
    private val mutableDeviceSettingsData: MutableLiveData<DeviceSettingsData> = MutableLiveData()
    /**
     * Read-only view so observers cannot post values themselves.
     */
    val deviceSettingsData: LiveData<DeviceSettingsData>
        get() = mutableDeviceSettingsData

    private val mutableLocalNotificationData: MutableLiveData<LocalNotificationsData> = MutableLiveData()
    val localNotificationData: LiveData<LocalNotificationsData>
        get() = mutableLocalNotificationData


    private fun loadDeviceSettings() {
        val appDeviceSettings = appPreferences.deviceSettings
        // postValue hands the value to the main thread later, so a read right after this call may
        // still see the old snapshot. If several posts come before dispatch, only the last one is
        // delivered.
        mutableDeviceSettingsData.postValue(DeviceSettingsData(appDeviceSettings.notifyOnNewFollower(),
            appDeviceSettings.notifyOnLeagues(), appDeviceSettings.notifyOnArenas(), appDeviceSettings.notifyOnCompleteWorkout(),
            appDeviceSettings.notifyOnUnlocksAchievement(), appDeviceSettings.notifyOnReaction(),
            appDeviceSettings.notifyOnComment() , appDeviceSettings.notifyOnNewCustomWorkoutFollower(),
                 appDeviceSettings.notifyOnOwnerUpdatedCustomWorkout(),
                 appDeviceSettings.notifyOnOwnerDeletedCustomWorkout()))
    }


    private fun loadLocalNotifications() {
        val preferences = appPreferences.reminderPreferences
        mutableLocalNotificationData.postValue(LocalNotificationsData(
            preferences.isWorkoutNotificationsEnabled,
            preferences.workoutTimeOfTheDay,
            preferences.isSundayTipEnabled,
            preferences.isPauseDaysNotificationsEnabled))
    }

    /**
     * Reads straight from AppPreferences each time, so it reflects whatever was persisted last.
     */
    fun fetchAllData() {
        loadLocalNotifications()
        loadDeviceSettings()
    }


    // Setting the time of the day for the workout reminders
    fun onDayOfWeekTimePicked(newTimeOfTheDay: TimeOfDay) {
        // The time is persisted first so that the reschedule below uses the new time.
        appPreferences.editReminderPreferences {
            workoutTimeOfTheDay = newTimeOfTheDay
            hasSetReminderAtLeastOnce = true
        }
        analyticsController.sendEvent(WorkoutScheduleTimeChanged(newTimeOfTheDay))
        // Any snooze is dropped so the next reminder follows the newly picked time.
        appPreferences.clearPrimaryWorkoutSnooze()
        reminderScheduler.rescheduleAllReminders()
        loadLocalNotifications()
    }


    // NOTIFICATIONS
    fun onNotificationChanged(notificationType: NotificationSwitchType, on: Boolean) {
        val deviceSettings = appPreferences.deviceSettings
        // Each branch yields whether the stored value differed from on, and that value gates the
        // analytics, saving and reload below.
        var changed = when (notificationType) {
            NotificationSwitchType.MY_PLAN -> {
                var changed = false
                appPreferences.editReminderPreferences {
                    // Compared before the assignment below, otherwise it would always be false.
                    changed = isWorkoutNotificationsEnabled != on
                    appPreferences.clearPrimaryWorkoutSnooze()
                    isWorkoutNotificationsEnabled = on
                }
                reminderScheduler.rescheduleAllReminders()
                changed
            }

            NotificationSwitchType.WORKOUT_TIPS -> { // they are related
                var changed = false
                appPreferences.editReminderPreferences {
                    // True only when both flags differ from on. For example, with tips true, pause
                    // days false and on false, the result is false even though the tips flag is
                    // switched off.
                    changed = isSundayTipEnabled != on && isPauseDaysNotificationsEnabled != on
                    isSundayTipEnabled = on
                    isPauseDaysNotificationsEnabled = on
                }
                // Reminders are rescheduled even when nothing changed.
                reminderScheduler.rescheduleAllReminders()
                changed
            }
            NotificationSwitchType.NEW_FOLLOWER -> {
                // Only the in-memory deviceSettings object is changed here; it is persisted by
                // saveDeviceSettings below, and only if changed is true.
                val changed = deviceSettings.notifyOnNewFollower() != on
                deviceSettings.setNotifyOnNewFollower(on)
                changed
            }

            NotificationSwitchType.LEADERBOARDS -> {
                val changed = deviceSettings.notifyOnLeagues() != on
                deviceSettings.setNotifyOnLeagues(on)
                changed
            }

            NotificationSwitchType.ARENAS -> {
                val changed = deviceSettings.notifyOnArenas() != on
                deviceSettings.setNotifyOnArenas(on)
                changed
            }

            NotificationSwitchType.FRIEND_COMPLETED_WORKOUT -> {
                val changed = deviceSettings.notifyOnCompleteWorkout() != on
                deviceSettings.setNotifyOnCompleteWorkout(on)
                changed
            }

            NotificationSwitchType.ACHIEVEMENTS -> {
                val changed = deviceSettings.notifyOnUnlocksAchievement() != on
                deviceSettings.setNotifyOnUnlocksAchievement(on)
                changed
            }

            NotificationSwitchType.LIKES -> {
                val changed = deviceSettings.notifyOnReaction() != on
                deviceSettings.setNotifyOnReaction(on)
                changed
            }

            NotificationSwitchType.COMMENTS -> {
                val changed = deviceSettings.notifyOnComment() != on
                deviceSettings.setNotifyOnComment(on)
                changed
            }
            NotificationSwitchType.CUSTOM_WORKOUT_NEW_FOLLOWER -> {
                val changed = deviceSettings.notifyOnNewCustomWorkoutFollower() != on
                deviceSettings.setNotifyOnNewCustomWorkoutFollower(on)
                changed
            }

            NotificationSwitchType.WORKOUT_CHANGED -> {
                val changed = deviceSettings.notifyOnOwnerUpdatedCustomWorkout() != on
                deviceSettings.setNotifyOnOwnerUpdatedCustomWorkout(on)
                changed
            }

            NotificationSwitchType.WORKOUT_DELETED -> {
                val changed = deviceSettings.notifyOnOwnerDeletedCustomWorkout() != on
                deviceSettings.setNotifyOnOwnerDeletedCustomWorkout(on)
                changed
            }
            else -> false
        }
        // OR keeps the flag set across later toggles that change nothing, so updateAllSettings
        // still uploads.
        deviceSettingsUpdated = deviceSettingsUpdated || changed

        // If there was a change, send the corresponding events and refresh data and device settings
        if (changed) {
            // Two events are sent, a generic on/off event and one tagged with the switch type
            // mapped from notificationType.
            analyticsController.sendEvents(
                listOf(SettingsNotificationChanged(on),
                    NotificationSettingsTypeChanged(NotificationSettingsTypeChanged.getNotificationSettingsType(notificationType), on)))

            // Saves the object mutated by the setters above; for the reminder branches it is
            // written back unmodified.
            appPreferences.saveDeviceSettings(deviceSettings)
            // Reloads both snapshots so the switches show the persisted state.
            fetchAllData()
        }
    }

    fun updateAllSettings() {
        // A backend upload needs both a change in this session and an API login; otherwise only
        // the local reminders are rescheduled.
        if (deviceSettingsUpdated && appPreferences.isUserLoggedInToApi()) {
            apiCoordinator.initCommand(SocialCoordinator.Command.SAVE_DEVICE_SETTINGS, appPreferences.deviceSettings)
        }
        reminderScheduler.rescheduleAllReminders()
    }

}
