/*
 * Backs the notification settings screen: it reads reminder preferences and device notification
 * flags from AppPreferences and publishes them as two LiveData snapshots for the UI. Switch
 * toggles go through onNotificationChanged. That method edits either the reminder preferences,
 * which reschedules reminders, or the device settings object. Only when the value actually differs
 * does it send analytics, save the device settings and republish both snapshots. A picked time is
 * stored, the primary snooze is cleared and reminders are rescheduled. Real changes accumulate in
 * deviceSettingsUpdated, which updateAllSettings later uses to decide whether to push device
 * settings to the API.
 */
package com.zenveria.seven.legacy.ui.screens.settingsnotifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.preferences.editReminderPreferences
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.settings.NotificationSettingsTypeChanged
import com.zenveria.seven.service.analytics.events.settings.SettingsNotificationChanged
import com.zenveria.seven.service.analytics.events.settings.WorkoutScheduleTimeChanged
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator
import com.zenveria.seven.service.notifications.reminder.TimeOfDay
import com.zenveria.seven.legacy.service.notifications.reminder.schedulers.ReminderScheduler

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SettingsNotificationsViewModel @Inject constructor(
    private val preferences: AppPreferences
) : ViewModel() {

    /**
     * These lateinit fields are injected after construction, so they must not be read from the
     * constructor or an init block.
     */
    @Inject
    lateinit var apiCoordinator: ApiCoordinator

    @Inject
    lateinit var analyticsController: AnalyticsController

    @Inject
    lateinit var reminderScheduler: ReminderScheduler

    /**
     * Only this class writes this value; the UI observes the read-only deviceSettingsData view of
     * the same object.
     */
    private val deviceSettingsMutable = MutableLiveData<DeviceSettingsData>()
    val deviceSettingsData: LiveData<DeviceSettingsData> = deviceSettingsMutable

    private val localNotificationsMutable = MutableLiveData<LocalNotificationsData>()
    val localNotificationData: LiveData<LocalNotificationsData> = localNotificationsMutable

    /**
     * Sticky flag: onNotificationChanged ORs each real change into it, so it stays true until
     * something outside this class resets it.
     */
    var deviceSettingsUpdated: Boolean = false

    /**
     * Builds a snapshot from the stored reminder preferences and posts it. postValue delivers on
     * the main thread later, so observers do not see the value during this call.
     */
    fun loadLocalNotificationsData() {
        preferences.getReminderPreferences().let {
            localNotificationsMutable.postValue(
                LocalNotificationsData(
                    it.isWorkoutNotificationsEnabled,
                    it.workoutTimeOfTheDay,
                    it.isSundayTipEnabled,
                    it.isPauseDaysNotificationsEnabled
                )
            )
        }
    }

    /**
     * Republishes both snapshots from preferences. The DeviceSettingsData arguments are
     * positional, so their order must match the fields; for example, notifyOnLeagues feeds
     * leaderboards.
     */
    fun fetchAllData() {
        loadLocalNotificationsData()

        preferences.getDeviceSettings().let {
            deviceSettingsMutable.postValue(
                DeviceSettingsData(
                    it.notifyOnNewFollower(),
                    it.notifyOnLeagues(),
                    it.notifyOnArenas(),
                    it.notifyOnCompleteWorkout(),
                    it.notifyOnUnlocksAchievement(),
                    it.notifyOnReaction(),
                    it.notifyOnComment(),
                    it.notifyOnNewCustomWorkoutFollower(),
                    it.notifyOnOwnerUpdatedCustomWorkout(),
                    it.notifyOnOwnerDeletedCustomWorkout()
                )
            )
        }
    }

    fun onDayOfWeekTimePicked(newTimeOfTheDay: TimeOfDay) {
        preferences.editReminderPreferences {
            workoutTimeOfTheDay = newTimeOfTheDay
        }
        analyticsController.sendEvent(WorkoutScheduleTimeChanged(newTimeOfTheDay))

        // Clear the primary snooze after the workout time changes
        preferences.clearPrimaryWorkoutSnooze()

        // Runs after the time edit and the snooze clear, so both are already stored when reminders
        // are rebuilt. The reload that follows posts the new time to the UI.
        reminderScheduler.rescheduleAllReminders()

        loadLocalNotificationsData()
    }

    fun onNotificationChanged(
        notificationType: NotificationSwitchType,
        on: Boolean
    ) {
        // settings is a single object read from preferences. The branches mutate it in place, and
        // it is persisted only when settingChanged ends up true.
        preferences.getDeviceSettings().let { settings ->
            var settingChanged = false

            when (notificationType) {
                NotificationSwitchType.MY_PLAN -> {
                    preferences.editReminderPreferences {
                        // The comparison must come before the assignment. Turning the switch on
                        // while it is already on gives false, so no analytics or save follow.
                        settingChanged = isWorkoutNotificationsEnabled != on
                        isWorkoutNotificationsEnabled = on

                        if (!on) {
                            preferences.clearPrimaryWorkoutSnooze()
                        }
                    }
                    // Both reminder switches reschedule reminders even when the value did not
                    // change.
                    reminderScheduler.rescheduleAllReminders()
                }
                NotificationSwitchType.WORKOUT_TIPS -> {
                    preferences.editReminderPreferences {
                        settingChanged = isSundayTipEnabled != on
                        isSundayTipEnabled = on
                    }
                    reminderScheduler.rescheduleAllReminders()
                }
                // Nothing to update for this switch
                NotificationSwitchType.SEVEN_MONTH_CHALLENGE -> {}
                NotificationSwitchType.NEW_FOLLOWER -> {
                    settingChanged = settings.notifyOnNewFollower() != on
                    settings.setNotifyOnNewFollower(on)
                }
                NotificationSwitchType.LEADERBOARDS -> {
                    settingChanged = settings.notifyOnLeagues() != on
                    settings.setNotifyOnLeagues(on)
                }
                NotificationSwitchType.ARENAS -> {
                    settingChanged = settings.notifyOnArenas() != on
                    settings.setNotifyOnArenas(on)
                }
                NotificationSwitchType.FRIEND_COMPLETED_WORKOUT -> {
                    settingChanged = settings.notifyOnCompleteWorkout() != on
                    settings.setNotifyOnCompleteWorkout(on)
                }
                NotificationSwitchType.ACHIEVEMENTS -> {
                    settingChanged = settings.notifyOnUnlocksAchievement() != on
                    settings.setNotifyOnUnlocksAchievement(on)
                }
                NotificationSwitchType.LIKES -> {
                    settingChanged = settings.notifyOnReaction() != on
                    settings.setNotifyOnReaction(on)
                }
                NotificationSwitchType.COMMENTS -> {
                    settingChanged = settings.notifyOnComment() != on
                    settings.setNotifyOnComment(on)
                }
                NotificationSwitchType.CUSTOM_WORKOUT_NEW_FOLLOWER -> {
                    settingChanged = settings.notifyOnNewCustomWorkoutFollower() != on
                    settings.setNotifyOnNewCustomWorkoutFollower(on)
                }
                NotificationSwitchType.WORKOUT_CHANGED -> {
                    settingChanged = settings.notifyOnOwnerUpdatedCustomWorkout() != on
                    settings.setNotifyOnOwnerUpdatedCustomWorkout(on)
                }
                NotificationSwitchType.WORKOUT_DELETED -> {
                    settingChanged = settings.notifyOnOwnerDeletedCustomWorkout() != on
                    settings.setNotifyOnOwnerDeletedCustomWorkout(on)
                }
            }
            // The OR keeps any earlier change. If ARENAS set the flag to true, a later no-op
            // toggle that yields false still leaves it true.
            deviceSettingsUpdated = deviceSettingsUpdated || settingChanged

            if (settingChanged) {
                analyticsController.sendEvents(
                    listOf<AnalyticsEvent>(
                        SettingsNotificationChanged(on),
                        NotificationSettingsTypeChanged(
                            NotificationSettingsTypeChanged.getNotificationSettingsType(notificationType),
                            on
                        )
                    )
                )
                // Persists the mutated settings first, so fetchAllData then republishes both
                // snapshots from the stored values.
                preferences.saveDeviceSettings(settings)
                fetchAllData()
            }
        }
    }

    /**
     * Uploads the device settings only if some switch changed and the user is logged in to the
     * API; the settings are read fresh from preferences. Reminders are rescheduled in every case.
     */
    fun updateAllSettings() {
        if (deviceSettingsUpdated) {
            if (preferences.isUserLoggedInToApi()) {
                apiCoordinator.initCommand(
                    SocialCoordinator.Command.SAVE_DEVICE_SETTINGS,
                    preferences.getDeviceSettings()
                )
            }
        }
        reminderScheduler.rescheduleAllReminders()
    }

    /**
     * Identifies each switch on the screen. The first three are handled through reminder
     * preferences or not at all, and the rest map to device settings fields in
     * onNotificationChanged.
     */
    enum class NotificationSwitchType {
        MY_PLAN,
        WORKOUT_TIPS,
        SEVEN_MONTH_CHALLENGE,
        NEW_FOLLOWER,
        LEADERBOARDS,
        ARENAS,
        FRIEND_COMPLETED_WORKOUT,
        ACHIEVEMENTS,
        LIKES,
        COMMENTS,
        CUSTOM_WORKOUT_NEW_FOLLOWER,
        WORKOUT_CHANGED,
        WORKOUT_DELETED
    }

    /**
     * UI snapshot of the reminder-related switches and the chosen reminder time, filled by
     * loadLocalNotificationsData.
     */
    data class LocalNotificationsData(
        val myPlan: Boolean,
        val timeOfDay: TimeOfDay,
        val workoutTips: Boolean,
        val sevenMonthChallenge: Boolean
    )

    /**
     * UI snapshot of the device notification flags, one per device-setting switch, filled
     * positionally by fetchAllData.
     */
    data class DeviceSettingsData(
        val newFollower: Boolean,
        val leaderboards: Boolean,
        val arenas: Boolean,
        val friendCompletedWorkout: Boolean,
        val achievements: Boolean,
        val likes: Boolean,
        val comments: Boolean,
        val customWorkoutNewFollower: Boolean,
        val customWorkoutChanged: Boolean,
        val customWorkoutDeleted: Boolean
    )
}
