/*
 * Holds the string keys under which the app stores its preferences. The constants are
 * package-private and the class is abstract, so they are read by classes in this package and the
 * class is never instantiated. Each stored value is found only by its exact key string, so
 * changing a string orphans whatever was saved under the old one.
 */
package com.zenveria.seven.model.data.preferences;

abstract class AppPreferencesKeys {
    /**
     * The constant names do not match the stored keys here: the start counter lives under
     * "pref_rate_dialog_displayed", and the rate-time value under "pref_first_start_time".
     * Preferences already on devices use these strings.
     */
    static final String PREF_APP_START_COUNTER = "pref_rate_dialog_displayed";
    static final String PREF_SHOW_RATE_TIME = "pref_first_start_time";
    static final String PREF_APP_RATED = "pref_app_rated";
    static final String PREF_API_NOTIFICATIONS_PUSH_TOKEN_CHANGED = "pref_api_notifications_push_token_changed";
    static final String PREF_USER = "user";
    static final String PREF_REMINDER_PERSISTENCE = "pref_reminder_persistence";
    static final String PREF_PUSH_NOTIFICATION_PERSISTENCE = "pref_push_notification_persistence";
    /**
     * Stored under "pref_fitness" even though the constant names Google Fit.
     */
    static final String PREF_GOOGLE_FIT = "pref_fitness";
    static final String PREF_GOOGLE_FIT_PENDING_SESSIONS = "pref_google_fit_pending_sessions";
    static final String PREF_GOOGLE_FIT_BODY_DATA = "pref_google_fit_body_data";
    /**
     * Some keys have no "pref_" prefix, such as this one, the default-exercises flag, the backup
     * timestamp and the legacy migration flags. Keys must be matched exactly, not rebuilt from a
     * prefix.
     */
    static final String HAS_READ_BODY_INFO_FROM_GOOGLE_FIT = "has_read_body_info_from_google_fit";
    static final String PREF_SHOW_WHATS_NEW = "pref_show_whats_new";
    static final String PREF_APP_RATE_DIALOG_ALLOWED = "pref_app_rate_dialog_allowed";
    static final String PREF_APP_VERSION = "pref_app_version";
    static final String PREF_TOGGLE_SEASONAL_WORKOUTS = "pref_toggle_seasonal_workouts";
    static final String PREF_AT_LEAST_ONE_PURCHASE = "pref_at_least_one_purchase";
    static final String PREF_PURCHASED_ITEMS = "pref_purchased_items";
    static final String PREF_CACHED_SUBSCRIPTION_SKUS = "pref_cached_subscription_skus";
    static final String PREF_CACHED_SKU_PRICES = "pref_cached_sku_prices";
    static final String PREF_CURRENT_PROFILE_CACHE = "pref_current_profile_cache";
    static final String PREF_APP_UPDATE_LOG = "pref_app_update_log";
    static final String PREF_CURRENT_CHALLENGE = "pref_current_challenge";
    static final String PREF_DEFAULT_EXERCISES_UNPACKED = "default_exercises_unpacked_flag";
    static final String PREF_TRIAL_SUBSCRIPTION = "pref_trial_subscription";
    static final String PREF_WS_SUMMARIES = "pref_ws_summaries";
    static final String PREF_WS_CONFIG = "pref_ws_config";
    static final String PREF_SYNC_VERSION = "pref_sync_version";
    static final String PREF_WEAR_PENDING_UPDATES = "pref_wear_pending_updates";
    /**
     * Every key string in this class is distinct, which keeps each setting in its own slot; any
     * new key has to differ from all of them.
     */
    static final String PREF_BACK_UP_TIMESTAMP = "realm_data_backup_timestamp";
    static final String PREF_CLEAN_CACHES = "pref_clean_caches";
    // Flags for legacy data migrations.
    static final String PREF_LEGACY_DATA_MIGRATED = "legacy_data_migrated";
    static final String PREF_LEGACY_MIGRATE_FROM_ONE = "legacy_migrate_from_one";
    static final String PREF_LEGACY_MIGRATION_TIMESTAMP = "legacy_migration_timestamp";
    static final String LAST_GOOGLE_FIT_SYNC = "last_google_fit_sync";
    // Sync related preferences.
    static final String PREF_SYNC_ENABLED = "pref_sync_enabled";
    static final String PREF_DRIVE_SYNC = "pref_drive_sync";
    static final String PREF_DRIVE_PUSH_REQUIRED = "pref_drive_push_required";
    static final String PREF_SYNC_API_MODE = "pref_sync_api_mode";
    static final String PREF_SYNC_TOKEN = "pref_sync_token";
    static final String PREF_SYNC_DIGITS_ID = "pref_sync_digits_id";
    static final String PREF_CONTACTS_HASH_CODE = "pref_contacts_hash_code";
    /**
     * Stored as "pref_progression_push_required", without the "sync" part of the constant name.
     */
    static final String PREF_SYNC_PROGRESSION_PUSH_REQUIRED = "pref_progression_push_required";
    static final String PREF_SYNC_TIMES_SCREWED_UP = "pref_sync_times_screwed_up";
    // Cached Realm migration version.
    static final String PREF_REALM_MIGRATION_OLD_VERSION = "pref_realm_migration_old_version";
    // Flag used to track if Realm migration was triggered.
    static final String PREF_REALM_MIGRATION_TRIGGERED = "pref_realm_migration_triggered";
}
