package com.zenveria.seven.model.eventbus;

public enum EventType {
    FCM_RECEIVED,
    PROGRESSION_CHANGED,
    ACHIEVEMENT_UPDATES,
    WORKOUTS_CHANGED,
    /**
     * EventBus has no observer list for this type, so subscribing to it or notifying it does
     * nothing.
     */
    EXERCISES_CHANGED,
    ASSET_DOWNLOAD_COMPLETED,
    DOWNLOAD_COMPLETED,
    WORKOUT_UNLOCKED,
    ACHIEVEMENT_UNLOCKED,
    HEART_PURCHASE_VERIFIED,
    CONFIG_CHANGE,
    CONNECTIVITY_CHANGED,
    DAY_CHANGED,
    USER_UPDATED,
    SUBSCRIPTION_STATUS_CHANGED,
    SUBSCRIPTION_BOTTOM_SHEET_DISMISSED,
    BUYER_IDENTIFIER_MISSING,
    SKU_DETAILS_UPDATED
}
