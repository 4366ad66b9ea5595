/*
 * Event payload types posted on and received from the app's event bus. Most extend InAppEvent,
 * whose final notify flag tells receivers, such as the achievement logic, whether results should
 * be announced or handled silently. Each of these has a shorter constructor that chains to the
 * full one with notify set to true, except OnUserUpdatedEvent, which is always silent. The two
 * Google Fit events carry no data and no notify flag, so only their type carries the signal.
 */
package com.zenveria.seven;

import com.zenveria.seven.legacy.core.database.entity.Achievement;
import com.zenveria.seven.ui.preference.SevenPreference;

import java.util.Date;
import java.util.List;

/**
 * Application events.
 */
public class AppEvents {

    /**
     * Some in-app event.
     */
    public static class InAppEvent {

        /**
         * Fixed at construction. AchievementController reads it to decide whether a rewarded batch
         * stays queued for display or is cleared right after posting.
         */
        public final boolean notify;

        public InAppEvent(boolean notify) {
            this.notify = notify;
        }
    }

    /**
     * Achievement was displayed.
     */
    public static class OnAchievementDisplayedEvent extends InAppEvent {
        public final Achievement achievement;

        public OnAchievementDisplayedEvent(Achievement achievement) {
            this(achievement, true);
        }

        public OnAchievementDisplayedEvent(Achievement achievement, boolean notify) {
            super(notify);
            this.achievement = achievement;
        }
    }

    /**
     * Achievement was rewarded.
     */
    public static class OnAchievementsRewardedEvent extends InAppEvent {
        /**
         * Stores the list it is given without copying it. Later changes by the poster therefore
         * show through, such as the pending queue being cleared after a silent run.
         */
        public final List<Achievement> achievements;

        public OnAchievementsRewardedEvent(List<Achievement> achievements) {
            this(achievements, true);
        }

        public OnAchievementsRewardedEvent(List<Achievement> achievements, boolean notify) {
            super(notify);
            this.achievements = achievements;
        }

    }

    /**
     * Challenge has been started.
     */
    public static class OnChallengeStartedEvent extends InAppEvent {
        public OnChallengeStartedEvent() {
            this(true);
        }

        public OnChallengeStartedEvent(boolean notify) {
            super(notify);
        }
    }

    /**
     * External workout was logged.
     */
    public static class OnExternalWorkoutLoggedEvent extends InAppEvent {
        public final Date workoutDate;

        public OnExternalWorkoutLoggedEvent(Date workoutDate) {
            this(workoutDate, true);
        }

        public OnExternalWorkoutLoggedEvent(Date workoutDate, boolean notify) {
            super(notify);
            this.workoutDate = workoutDate;
        }
    }

    /**
     * Google Fit is connected with its permissions granted.
     */
    public static class OnGoogleFitConnectedEvent {
    }

    /**
     * Connecting to Google Fit failed or was cancelled.
     */
    public static class OnGoogleFitConnectionFailedEvent {
    }

    /**
     * Hearts have been refilled.
     */
    public static class OnHeartsRefilledEvent extends InAppEvent {
        public final int hearts;
        /**
         * Only refills marked automatic are evaluated for achievements. AchievementController
         * ignores the others.
         */
        public final boolean isAutoRefill;

        public OnHeartsRefilledEvent(int hearts) {
            // Defaults to a manual refill that notifies.
            this(hearts, false, true);
        }

        public OnHeartsRefilledEvent(int hearts, boolean isAutoRefill, boolean notify) {
            super(notify);
            this.hearts = hearts;
            this.isAutoRefill = isAutoRefill;
        }
    }

    /**
     * Preference was modified.
     */
    public static class OnPreferenceChangedEvent extends InAppEvent {
        public final SevenPreference preference;

        public OnPreferenceChangedEvent(SevenPreference preference) {
            this(preference, true);
        }

        public OnPreferenceChangedEvent(SevenPreference preference, boolean notify) {
            super(notify);
            this.preference = preference;
        }
    }

    /**
     * User has been updated.
     */
    public static class OnUserUpdatedEvent extends InAppEvent {
        public OnUserUpdatedEvent() {
            // Always silent, because no constructor lets the caller set notify.
            super(false);
        }
    }

    /**
     * Workout has been completed.
     */
    public static class OnWorkoutCompleteEvent extends InAppEvent {

        /**
         * Passed, together with circuits, to each achievement's onWorkoutComplete hook when a
         * workout finishes.
         */
        public final Date workoutStartDate;
        public final int circuits;

        public OnWorkoutCompleteEvent(Date workoutStartDate, int circuits) {
            this(workoutStartDate, circuits, true);
        }

        public OnWorkoutCompleteEvent(Date workoutStartDate, int circuits, boolean notify) {
            super(notify);
            this.workoutStartDate = workoutStartDate;
            this.circuits = circuits;
        }
    }

    /**
     * Workout has been unlocked.
     */
    public static class OnWorkoutUnlockedEvent extends InAppEvent {
        /**
         * Passed to each achievement's onWorkoutUnlocked hook when this event reaches
         * AchievementController.
         */
        public final int workoutId;

        public OnWorkoutUnlockedEvent(int workoutId) {
            this(workoutId, true);
        }

        public OnWorkoutUnlockedEvent(int workoutId, boolean notify) {
            super(notify);
            this.workoutId = workoutId;
        }
    }
}
