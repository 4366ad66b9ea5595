/*
 * Builds the event sent when a notification type is switched on or off. The companion's mapper
 * first turns a settings-screen NotificationSwitchType into this class's NotificationType, which
 * is then passed to the constructor together with the new switch state. The constructor fixes both
 * the event name and the reported "Type" label once, so the two getters only return stored values.
 */
package com.zenveria.seven.service.analytics.events.settings

import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData
import com.zenveria.seven.legacy.ui.screens.settingsnotifications.SettingsNotificationsViewModel.NotificationSwitchType

class NotificationSettingsTypeChanged(tag: NotificationType, isEnabled: Boolean ) : AnalyticsEvent() {

    /**
     * Computed during construction, so toLabel runs once per event; for LIKES it stores "Friend
     * liked activity".
     */
    private val typeLabel = toLabel(tag)
    /**
     * isEnabled selects one of two event names rather than being sent as an attribute, e.g.
     * isEnabled = false gives "Notification Type Turned Off".
     */
    private val eventName =
        if (isEnabled) "Notification Type Turned On"
        else "Notification Type Turned Off"

    override fun getEventName(): String {
        return eventName
    }

    override fun getEventData(): AnalyticsEventData {
        return AnalyticsEventData().apply {
            putAttribute("Type", typeLabel)
        }
    }

    /**
     * Labels are free text, not derived from the constant names, and the when has no else, so a
     * new NotificationType will not compile until it has a label here.
     */
    fun toLabel(notificationType: NotificationType): String = when (notificationType) {
        NotificationType.MY_PLAN -> "Plan Days"
        NotificationType.WORKOUT_TIPS -> "Workout tips"
        NotificationType.SEVEN_MONTH_CHALLENGE -> "Pause days"
        NotificationType.NEW_FOLLOWER -> "New Follower"
        NotificationType.LEADERBOARDS -> "Leaderboards"
        NotificationType.ARENAS -> "Arenas"
        NotificationType.FRIEND_COMPLETED_WORKOUT -> "Friend Completed Workout"
        NotificationType.ACHIEVEMENTS -> "Friend unlocked achievement"
        NotificationType.LIKES -> "Friend liked activity"
        NotificationType.COMMENTS -> "Friend commented on activity"
        NotificationType.CUSTOM_WORKOUT_NEW_FOLLOWER -> "New follower on custom workout"
        NotificationType.WORKOUT_CHANGED -> "Owner updated custom workout"
        NotificationType.WORKOUT_DELETED -> "Owner deleted custom workout"
        NotificationType.FREE_TRIAL_REMINDER -> "Free Trial Reminder"
        NotificationType.LIVE_SESSION_REMINDER -> "Live Session Reminder"
    }

    companion object {

        /**
         * Maps thirteen switch types one-to-one by name. FREE_TRIAL_REMINDER and
         * LIVE_SESSION_REMINDER are never produced here, so events for them come only from callers
         * that pass those constants directly. With no else branch, any new NotificationSwitchType
         * constant must be mapped here.
         */
        fun getNotificationSettingsType(notificationType: NotificationSwitchType) = when (notificationType) {
            NotificationSwitchType.MY_PLAN -> NotificationType.MY_PLAN
            NotificationSwitchType.WORKOUT_TIPS -> NotificationType.WORKOUT_TIPS
            NotificationSwitchType.SEVEN_MONTH_CHALLENGE -> NotificationType.SEVEN_MONTH_CHALLENGE
            NotificationSwitchType.NEW_FOLLOWER -> NotificationType.NEW_FOLLOWER
            NotificationSwitchType.LEADERBOARDS -> NotificationType.LEADERBOARDS
            NotificationSwitchType.ARENAS -> NotificationType.ARENAS
            NotificationSwitchType.FRIEND_COMPLETED_WORKOUT -> NotificationType.FRIEND_COMPLETED_WORKOUT
            NotificationSwitchType.ACHIEVEMENTS -> NotificationType.ACHIEVEMENTS
            NotificationSwitchType.LIKES -> NotificationType.LIKES
            NotificationSwitchType.COMMENTS -> NotificationType.COMMENTS
            NotificationSwitchType.CUSTOM_WORKOUT_NEW_FOLLOWER -> NotificationType.CUSTOM_WORKOUT_NEW_FOLLOWER
            NotificationSwitchType.WORKOUT_CHANGED -> NotificationType.WORKOUT_CHANGED
            NotificationSwitchType.WORKOUT_DELETED -> NotificationType.WORKOUT_DELETED
        }
    }

    // Identifier that is mapped to the label reported as the event's type
    enum class NotificationType {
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
        WORKOUT_DELETED,
        FREE_TRIAL_REMINDER,
        LIVE_SESSION_REMINDER
    }
}
