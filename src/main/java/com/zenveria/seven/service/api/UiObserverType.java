/*
 * Lists the kinds of response a UI observer can be told about. These cover account steps, sync
 * reads and progress, connection errors, profile and contact data, social errors and device
 * settings.
 */
package com.zenveria.seven.service.api;

/**
 *
 * Represents all of the different types of responses that can be observed
 *
 */
public enum UiObserverType {
    USERNAME_RESULT,
    USERNAME_UPDATED,
    SIGNUP_RESULT,
    SIGNOUT_RESULT,
    ACQUIRE_TOKEN_RESULT,
    REMOVE_ACCOUNT_RESULT,
    SYNC_READ_RESULT,
    CONNECTION_ERROR,
    SYNC_PROGRESS_CHANGED,
    PROFILE_ACQUIRED,
    PROFILE_LIST_ACQUIRED,
    PROFILE_ACTIVITY_ACQUIRED,
    PROFILE_PROGRESSION_ACQUIRED,
    PROFILE_PRIVACY_ERROR,
    PROFILE_CONNECTION_CHANGED,
    PROFILE_REVERSED_CONNECTION_DELETED,
    SOCIAL_ERROR,
    PROFILE_CONTACTS_PUSHED,
    PROFILE_CONTACTS_ACQUIRED,
    DEVICE_SETTINGS_PUSHED,
    DEVICE_SETTINGS_RECEIVED
}
