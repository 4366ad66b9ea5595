/*
 * Constants naming what prompted a challenge update, covering workout completion, heart use, data
 * reads, resets, time or pause changes, manager setup, migration and onboarding. They carry no
 * data beyond their identity.
 */
package com.zenveria.seven.model.challenge;

public enum UpdateCaller {
    CALLER_SEVEN_WORKOUT_COMPLETE,
            CALLER_EXTERNAL_WORKOUT_COMPLETE,
            CALLER_HEART_CONSUMED,
            CALLER_MIGRATION_COMPLETE,
            CALLER_ACTIVITY_RESUMED_NEXT_DAY,
            CALLER_FIT_READ_COMPLETE,
            CALLER_INIT_MANAGER,
            CALLER_READ_COMPLETE_WITH_CHANGES,
            CALLER_READ_COMPLETE_WITH_NO_CHANGES,
            CALLER_DATA_RESET,
            CALLER_WORKOUTS_RESET,
            CALLER_TIME_CHANGED,
            CALLER_PAUSE_CHANGED,
            CALLER_ONBOARDING_COMPLETE
}
