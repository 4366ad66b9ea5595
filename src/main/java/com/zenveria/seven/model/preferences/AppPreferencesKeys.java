/*
 * Gathers the text names for persisted preference entries into one package-private holder. Region
 * comments group them into cached API data, account and auth values, app-usage flags, analytics,
 * debug switches and feature-specific state. Each field is a static final String set from a
 * literal, so Java treats it as a compile-time constant and copies its text into every class that
 * reads it. The text, not the field name, is the actual key, and the two sometimes differ. Keep
 * values distinct and unchanged so that each one still addresses the same entry.
 */
package com.zenveria.seven.model.preferences;

/**
 * The class is abstract and package-private. Nothing outside com.zenveria.seven.model.preferences
 * can see these constants, and the class cannot be created with new. Only a class in the same
 * package can extend it, and that subclass then reads the names unqualified.
 */
abstract class AppPreferencesKeys {

  //region Persisted cache
  static final String PREF_API_CACHED_FEED = "pref_api_cached_feed";
  /**
   * This is a separate entry from the plain cached feed key just above. Its text extends that key
   * with a suffix, so the two strings never compare equal.
   */
  static final String PREF_API_CACHED_FEED_WITH_ACTIVITY_OPTION = "pref_api_cached_feed_with_activity_option";
  static final String PREF_API_CACHED_NOTIFICATIONS = "pref_api_cached_notifications";
  static final String PREF_API_CACHED_LEAGUE = "pref_api_cached_league";
  static final String PREF_API_CACHED_MY_ACTIVITIES = "pref_api_cached_my_activities";
  static final String PREF_API_INVITE_LINK = "pref_api_invite_link";
  static final String PREF_API_CACHED_FCM_NOTIFICATIONS = "pref_api_cached_fcm_notifications";
  /**
   * The field speaks of duels, but the text is pref_api_cached_challenges. Search stored data by
   * the value, not the identifier.
   */
  static final String PREF_API_CACHED_DUELS = "pref_api_cached_challenges";
  static final String PREF_API_FORCED_LOGOUT_OCCURRED = "pref_api_forced_logout_occurred";

  /**
   * The word order in the value (device_update_required) differs from the field name. Keep the
   * literal exactly as written.
   */
  static final String PREF_API_REQUIRES_DEVICE_UPDATE = "pref_api_device_update_required";
  static final String PREF_API_NOTIFICATIONS_PUSH_TOKEN_CHANGED = "pref_api_notifications_push_token_changed";
  static final String PREF_API_NUM_UNSEEN_NOTIFICATIONS = "pref_api_num_unseen_notifications";
  static final String PREF_API_NUM_FRIENDS_REQUESTS = "pref_api_num_friends_requests";
  /**
   * The field name has no API prefix, yet the value starts with pref_api_. By its text it sits
   * alongside the cached API entries.
   */
  static final String PREF_PUSH_NOTIFICATION_DEVICE_SETTINGS = "pref_api_push_notification_device_settings";
  //endregion


  static final String PREF_USER = "user";
  static final String PREF_USER_ACTIVITY_OPTION = "pref_user_activity_option";
  static final String PREF_AUTH_SECRET = "pref_auth_secret";
  static final String PREF_AUTH_PROVIDER = "pref_auth_provider";
  static final String PREF_AUTH_ID = "pref_auth_id";
  static final String PREF_AUTH_REFRESH_TOKEN = "pref_auth_refresh_token";
  static final String PREF_AUTH_FIRST_NAME = "pref_auth_first_name";
  static final String PREF_AUTH_LAST_NAME = "pref_auth_last_name";
  static final String PREF_AUTH_PROFILE_PICTURE = "pref_auth_profile_picture";
  static final String PREF_LAST_CHECK_FOR_PROGRESS_AFTER_SYNC = "pref_last_check_for_progress_after_sync";
  static final String PREF_INSTALLER_IDENTIFIER = "pref_installer_identifier";

  //region
  static final String PREF_LEGACY_MIGRATION_TIMESTAMP = "legacy_migration_timestamp";
  /**
   * The field is named for rate timing, but its text is pref_first_start_time. Anything read or
   * written through this constant lives under that name.
   */
  static final String PREF_SHOW_RATE_TIME = "pref_first_start_time";
  static final String PREF_SHOW_RATE_SEVEN_MODAL_TIME = "pref_last_seven_rate_modal_show_time";
  static final String PREF_SHOWN_SOCIAL_MODAL = "pref_shown_social_modal";
  static final String PREF_SHOW_CREATE_PROFILE_NEXT_STEPS = "pref_show_creste_profile_next_steps";
  static final String PREF_CURRENT_TIMEZONE_OFFSET = "pref_current_timezone_offset";
  static final String PREF_APP_VERSION = "pref_app_version";
  static final String PREF_APP_UPDATE_LOG = "pref_app_update_log";
  /**
   * This counter's text reads pref_rate_dialog_displayed. Changing the literal would address a
   * different, empty entry rather than the existing one.
   */
  static final String PREF_APP_START_COUNTER = "pref_rate_dialog_displayed";
  static final String PREF_APP_RATED = "pref_app_rated";
  static final String PREF_APP_REVIEWED = "pref_app_reviewed";
  static final String PREF_USER_ACCEPTED_POLICY = "pref_user_accepted_policy";
  static final String PREF_LAST_SCHEDULED_REMINDER_LIVE_SESSION_ID = "pref_live_scheduled_reminder_live_session_id";
  static final String PREF_LAST_SELECTED_ACTIVITY_TYPE = "pref_last_selected_activity_type";
  static final String PREF_LAST_SELECTED_ACTIVITY_DURATION = "pref_last_selected_activity_duration";

  //endregion

  //region Preferred units
  static final String PREF_USER_PREFERRED_UNITS = "pref_user_preferred_units";
  //endregion

  static final String PREF_WORKOUT_INSTRUCTIONS_HIDDEN = "pref_workout_instructions_hidden";

  // region Analytics
  static final String PREF_SENT_AB_TESTS = "sent_ab_tests";
  /**
   * The sent and to-send entries are two distinct keys that differ only in their final word. Both
   * lack the pref_ prefix.
   */
  static final String PREF_PERIGEE_ANALYTICS_SENT = "perigee_analytics_sent";
  static final String PREF_PERIGEE_ANALYTICS_TO_SEND = "perigee_analytics_to_send";
  static final String PREF_RECENT_FAVORITE_TITLE = "pref_recent_favorite_title";
  static final String PREF_DEFAULT_EXERCISES_UNPACKED = "default_exercises_unpacked_flag";
  static final String PREF_TOP_TEN_WORKOUTS = "pref_top_ten_workouts";
  //endregion

  static final String PREF_FB_MODAL_COUNTER = "pref_fb_modal_displayed";

  static final String PREF_IN_APP_RATE_STATE = "pref_in_app_rate_state";

  static final String PREF_LAST_SEEN_ARENA_DAY = "pref_last_seen_arena_day";

  @Deprecated
  static final String PREF_REMINDER_PERSISTENCE = "pref_reminder_persistence";

  static final String PREF_GUEST_PASS_CTA_HIDDEN = "pref_guest_pass_cta_hidden";

  static final String PREF_FREE_EXERCISE_CTA_HIDDEN = "pref_free_exercise_cta_hidden";

  static final String PREF_ONBOARDING_SKIPPED = "pref_onboarding_skipped";

  static final String PREF_ONBOARDING_DISPLAYED = "pref_onboarding_displayed";

  static final String PREF_ONBOARDING_COMPLETED = "pref_onboarding_completed";

//    debug
  static final String PREF_DEBUG_DEMONSTRATION_MODE = "pref_debug_demonstration_mode";
  /**
   * The normal and long delay each have their own key, so setting one leaves the other untouched.
   */
  static final String PREF_DEBUG_HTTP_REQUEST_DELAY = "pref_debug_http_request_delay";
  static final String PREF_DEBUG_HTTP_REQUEST_LONG_DELAY = "pref_debug_http_request_long_delay";

  static final String PREF_RETENTION_OFFER_DISMISSED_TIME = "pref_retention_offer_dismissed_time";

  static final String PREF_IS_SCHEDULE_DIALOG_SHOWN = "pref_is_schedule_dialog_shown";

  static final String PREF_STORE_FRONT_COUNTRY_CODE = "pref_store_front_country_code";

  static final String PREF_NOTIFICATION_PREFERENCES = "pref_notification_preferences";

  static final String PREF_LAST_LIVE_SESSION_REMINDER_MINUTES_SELECTION =
    "pref_last_live_session_reminder_minutes_selection";

  static final String PREF_DISMISSED_ACTIVE_CHALLENGES = "pref_dismissed_active_challenges";

  static final String PREF_UPCOMING_FEATURE_BLOG_HIDDEN = "pref_upcoming_feature_blog_hidden";

  static final String PREF_UPCOMING_FEATURE_BLOG_URL = "pref_upcoming_feature_blog_url";

  static final String PREF_INVITE_FRIEND_DISMISSED = "pref_invite_friend_dismissed";

  /**
   * This value is upper-case and identical to its field name, unlike the lower-case snake_case
   * most entries use. String comparison in Java is case-sensitive, so the case must be kept.
   */
  static final String PREF_COMPLETED_ARENAS = "PREF_COMPLETED_ARENAS";

  static final String PREF_DISMISSED_ARENA_CARD = "pref_dismissed_arena_card";

  static final String PREF_CACHED_ARENA_SUMMARY_VALID_UNTIL = "pref_cached_arena_summary_valid_until";

  static final String PREF_CACHED_ARENA_SUMMARY = "pref_cached_arena_summary";

  static final String PREF_SHOW_WHATS_NEW = "pref_show_whats_new";

  /**
   * Refer to this field by the identifier exactly as spelled, PRED_3D_OFFER_SHOWN. Its value
   * follows the usual lower-case pref_ pattern.
   */
  static final String PRED_3D_OFFER_SHOWN = "pref_three_day_offer_shown";

  static final String PREF_SHOW_MATCHMAKING_RULES = "pref_show_match_making_rules";

  static final String PREF_CURRENT_PROFILE_CACHE = "pref_current_profile_cache";

  static final String PREF_FREESTYLE_DAY_IN_USE_TIMESTAMP = "pref_freestyle_day_in_use_timestamp";

  static final String PREF_FREESTYLE_REFRESH_COUNT_IN_DAY = "pref_freestyle_refresh_count_in_day";

  static final String PREF_REFERRAL_CODE = "pref_referral_code";

  static final String PREF_GIFT_CARDS = "pref_gift_cards";

  /**
   * Like PREF_COMPLETED_ARENAS, this value is upper-case and equal to its field name.
   */
  static final String PREF_PLAN_WEEK_SINCE_LAST_START = "PREF_PLAN_WEEK_SINCE_LAST_START";

  static final String PREF_SHOW_GOOGLE_FIT_NEXT_STEPS = "pref_show_google_fit_next_steps";

  /**
   * The text is pref_fitness, shorter than the field name. Look it up by that literal.
   */
  static final String PREF_GOOGLE_FIT = "pref_fitness";

  /**
   * These two legacy keys, like legacy_migration_timestamp, carry no pref_ prefix.
   */
  static final String PREF_LEGACY_MIGRATE_FROM_ONE = "legacy_migrate_from_one";

  static final String PREF_LEGACY_DATA_MIGRATED = "legacy_data_migrated";

  static final String PREF_PURCHASES_CACHED_DATA = "pref_purchases_cached_data";

  static final String PREF_PURCHASES_STATE = "pref_purchases_state";

  static final String PREF_PURCHASES_DATABASE_DOWN_STATE = "pref_purchases_database_down_state";

  static final String PREF_PURCHASES_BUYER_IDENTIFIER = "pref_purchases_buyer_identifier";

  static final String PREF_NOTIFICATION_PRIMARY_WORKOUT_SNOOZE_STATUS =
    "pref_notification_primary_workout_snooze_status";

  static final String PREF_SHOW_UPGRADE_TO_ANNUAL_BANNER_SETTINGS ="pref_show_upgrade_to_annual_banner_settings";

  static final String PREF_SHOW_UPGRADE_TO_ANNUAL_BANNER_WORKOUT_TAB ="pref_show_upgrade_to_annual_banner_workout_tab";

  static final String PREF_SEVEN_CLUB_DISPLAYED_TIMES ="pref_seven_club_displayed_times";

  static final String PREF_SEVEN_CLUB_JOINED_TIMES ="pref_seven_club_joined_times";

  static final String PREF_SEVEN_CLUB_PURCHASED_TIMES ="pref_seven_club_purchased_times";

  static final String PREF_GOOGLE_FIT_BODY_DATA = "pref_google_fit_body_data";

  /**
   * This key and the two sync timestamps below carry no pref_ prefix. A search for keys by that
   * prefix misses all three.
   */
  static final String HAS_READ_BODY_INFO_FROM_GOOGLE_FIT = "has_read_body_info_from_google_fit";

  static final String LAST_GOOGLE_FIT_SYNC_READ = "last_google_fit_sync_read";

  static final String LAST_GOOGLE_FIT_SYNC_WRITE = "last_google_fit_sync_write";

  static final String PREF_CLEAN_CACHES = "pref_clean_caches";

  static final String PREF_REALM_MIGRATION_TRIGGERED = "pref_realm_migration_triggered";

  static final String PREF_REALM_MIGRATION_OLD_VERSION = "pref_realm_migration_old_version";

  /**
   * These three billing entries end in _notifications and lack the pref_ prefix. The field names
   * drop that suffix, so match on the value.
   */
  static final String SUBSCRIPTION_CANCELLED = "subscription_cancelled_notifications";

  static final String CLUB_CANCELLED_BILLING_ISSUE = "cancelled_billing_issue_notifications";

  static final String BILLING_ISSUE = "billing_issue_notifications";

  /**
   * The sync group spans the next six constants, and each is an independent key. Clearing one
   * leaves the others in place.
   */
  static final String PREF_SYNC_ENABLED = "pref_sync_enabled";

  static final String PREF_SYNC_TOKEN = "pref_sync_token";

  static final String PREF_SYNC_VERSION = "pref_sync_version";

  static final String PREF_SYNC_PROGRESSION_PUSH_REQUIRED = "pref_progression_push_required";

  static final String PREF_SYNC_API_MODE = "pref_sync_api_mode";

  static final String PREF_SYNC_TIMES_SCREWED_UP = "pref_sync_times_screwed_up";

  static final String PREF_SUGGESTED_FRIENDS_DENY_LIST = "pref_suggested_friends_deny_list";

  static final String PREF_LAST_SHOWN_LEAGUE_END_TIMESTAMP = "pref_last_shown_league_end_timestamp";

  static final String PREF_ACTIVITY_MOVED_DISMISSED = "pref_activity_moved_dismissed";

  static final String PREF_NOTIFICATION_STRINGS_PERSISTENCE = "pref_notification_strings_persistence";

  static final String PREF_RETENTION_OFFER_SHOULD_HIDE_THIS_SESSION = "pref_retention_offer_should_hide_this_session";

  static final String PREF_SILENT_NOTIFICATION_WHILE_IN_WORKOUT = "pref_silent_notification_while_in_workout";
  /**
   * This value is upper-case and equal to its field name, as with the arena flag on the next line.
   * Keep the case when referring to it elsewhere.
   */
  static final String PREF_ARENA_COMPLETED_ANALYTICS_EVENT_MIN_ID = "PREF_ARENA_COMPLETED_ANALYTICS_EVENT_MIN_ID";
  static final String PREF_ARENA_DROP_OFF_SEEN = "PREF_ARENA_DROP_OFF_SEEN";

  /**
   * The constructor is public, yet it is reachable only through a subclass constructor, since the
   * class is abstract and itself package-private. It does no work, and the constants need no
   * instance.
   */
  public AppPreferencesKeys() {}
}
