/*
 * Stores the app's settings, flags, counters, sign-in data and cached server objects as key/value
 * pairs in three SharedPreferences files: the default file, a file named "sync" for API and
 * account state, and a file named "caches". getInstance creates one shared instance from the first
 * Context it is given, and callers then use that instance's getters and setters. Most getters read
 * one key and fall back to a fixed default, and most setters write one key with apply(), so the
 * new value is visible in memory at once while the disk write happens in the background. Objects
 * and lists are kept as JSON strings through one Gson, using the private list and object helpers
 * and the keyed-map helpers getJsonMapList and setJsonMapList. Workout-session configuration is
 * passed on to a lazily injected BlockingWSConfigPersistor, and clearAllPreferences,
 * clearSyncPreferences and clearCachePreferences each empty one of the three files.
 */
package com.zenveria.seven.model.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenveria.seven.app.SevenApplication;
import com.zenveria.seven.model.purchaseStatus.PurchaseInfo;
import com.zenveria.seven.legacy.ApplicationUpdateLog;
import com.zenveria.seven.legacy.common.constant.SevenBuildType;
import com.zenveria.seven.legacy.core.network.model.enums.ROActivity;
import com.zenveria.seven.model.data.remotemodel.enums.ROAuthProvider;
import com.zenveria.seven.model.data.remotemodel.objects.RODeviceSettings;
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem;
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROGiftCard;
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROLeague;
import com.zenveria.seven.model.data.remotemodel.objects.RONotification;
import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallenge;
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile;
import com.zenveria.seven.model.data.remotemodelmanager.ROProfilePersistence;
import com.zenveria.seven.model.data.resource.DismissedActiveChallenges;
import com.zenveria.seven.model.data.resource.TopTenWorkouts;
import com.zenveria.seven.model.entities.ArenasSummary;
import com.zenveria.seven.model.workoutsession.BlockingWSConfigPersistor;
import com.zenveria.seven.legacy.model.workoutsession.WSConfig;
import com.zenveria.seven.service.api.backend.ActiveApi;
import com.zenveria.seven.service.api.components.account.endpoints.GiftCardType;
import com.zenveria.seven.legacy.service.api.components.account.endpoints.ResponseGiftCardsGet;
import com.zenveria.seven.service.api.components.open.endpoints.RequestSendPerigeeAnalyticsEvent;
import com.zenveria.seven.legacy.service.fit.BodyDetailsData;
import com.zenveria.seven.service.fit.FitBodyData;
import com.zenveria.seven.ui.preference.SevenWeightPreference;
import com.zenveria.seven.service.notifications.pushnotification.ReceivedNotification;
import com.zenveria.seven.legacy.service.notifications.reminder.OldReminderPersistence;
import com.zenveria.seven.service.notifications.reminder.PrimaryWorkoutSnoozeStatus;
import com.zenveria.seven.service.notifications.reminder.Reminder;
import com.zenveria.seven.legacy.service.notifications.reminder.ReminderPreferences;
import com.zenveria.seven.service.notifications.reminder.ReminderStringPersistence;
import com.zenveria.seven.legacy.ui.customview.profile.UserActivityOptions;
import com.zenveria.seven.model.reminder.ReminderPersistence;
import com.zenveria.seven.legacy.util.GsonUtils;
import com.zenveria.seven.util.Log;
import com.zenveria.seven.util.UnitLocale;
import com.zenveria.seven.ui.viewmodels.ProfileSortSetting;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.Pair;

import org.joda.time.DateTime;
import org.koin.java.KoinJavaComponent;

/**
 * A few accessors lock on this instance: the legacy-migration flag, the Google Fit body-info flag,
 * the cached profile reads and write, and the reads of the sync error counter and sync version.
 * Every other accessor runs without a lock.
 */
public class AppPreferences extends AppPreferencesKeys{

    private static final String TAG = "AppPreferences";

    /**
     * volatile makes the reference written by getInstance visible to other threads without further
     * synchronization.
     */
    private static volatile AppPreferences INSTANCE;
    /**
     * The app's default preferences file. getSharedPreferences and getPreferences hand out this
     * same object, so code outside this class can read and change the keys used here.
     */
    private final SharedPreferences preferences;
    /**
     * The "sync" file holds API mode, auth data, tokens, referral state and API counters.
     * clearSyncPreferences is the only method here that empties it all at once;
     * clearAllPreferences leaves it untouched.
     */
    private final SharedPreferences apiPreferences;
    /**
     * The "caches" file holds server responses and other values that can be fetched again. It is
     * emptied by clearCachePreferences, not by clearAllPreferences.
     */
    private final SharedPreferences cachesPreferences;
    /**
     * The Gson with the project's type adapters. Every JSON helper uses it unless the caller
     * passes its own non-null Gson.
     */
    private Gson gson;
    /**
     * Koin resolves the persistor the first time saveWSConfig or getWSConfig calls getValue(), not
     * when this object is built. That first call fails if no BlockingWSConfigPersistor binding is
     * registered.
     */
    private final Lazy<BlockingWSConfigPersistor> wsConfigPersistorProvider = KoinJavaComponent.inject(BlockingWSConfigPersistor.class);

    /**
     * Private, so getInstance is the only way to get an instance. The Context is used only to open
     * the three files and is not stored.
     */
    private AppPreferences(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        apiPreferences = context.getSharedPreferences("sync", Context.MODE_PRIVATE);
        cachesPreferences = context.getSharedPreferences("caches", Context.MODE_PRIVATE);
        gson = GsonUtils.getGsonWithTypeAdapters();
    }

    /**
     * The first call builds the instance from its context. Every later call returns that same
     * object and ignores the context it is given.
     */
    public static AppPreferences getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new AppPreferences(context);
        }
        return INSTANCE;
    }

    /**
     * The default file, where the settings screens keep their values.
     */
    public SharedPreferences getSharedPreferences() {
        return preferences;
    }

    /**
     * General use json methods
     */
    @NonNull
    private <T> List<T> getJsonList(SharedPreferences preferences, String preferenceName, Type metaType, Gson gson) {
        if (gson == null) {
            gson = this.gson;
        }
        String value = preferences.getString(preferenceName, null);
        List<T> result = GsonUtils.getJsonList(gson, value, metaType, false);
        return result != null ? result : new ArrayList<>();
    }

    // returns an empty list if a key has not been added.
    @NonNull
    public <T> List<T> getJsonMapList(SharedPreferences preferences, String outsideKey, String insideKey, Class<T> objectType, Gson gson) {
        if (gson == null) {
            gson = this.gson;
        }
        // The two parameterized types make Gson build a Map<String, List<T>> with real T elements.
        // With a raw Map type, Gson would produce generic maps instead.
        Type listType = TypeToken.getParameterized(List.class, objectType).getType();
        Type mapType = TypeToken.getParameterized(Map.class, String.class, listType).getType();
        String value = preferences.getString(outsideKey, null);
        if (value != null) {
            Map<String, List<T>> map = gson.fromJson(value, mapType);
            if (map != null) {
                List<T> result = map.get(insideKey);
                if (result != null) {
                    return result;
                }
            }
        }
        // This empty list cannot be modified. Callers that add to the result must copy it first,
        // as updateFeedsWithActivityOption does.
        return Collections.emptyList();
    }

    /**
     * GsonUtils receives the raw string, or null when the key is absent, together with the
     * caller's fallback. Getters here depend on that fallback for their defaults, such as new
     * TopTenWorkouts() or PrimaryWorkoutSnoozeStatus.notSnoozed().
     */
    private <T> T getJsonObject(SharedPreferences preferences, String preferenceName, Class<T> objectType, T defaultValue) {
        String value = preferences.getString(preferenceName, null);
        return GsonUtils.getJsonObject(gson, value, objectType, defaultValue, false);
    }

    @NonNull
    private ReminderStringPersistence getNotificationStringPersistence(Context context) {
        ReminderStringPersistence persistence = getJsonObject(this.preferences, "pref_notification_strings_persistence",
                ReminderStringPersistence.class, null);
        if (persistence == null) {
            persistence = ReminderStringPersistence.Companion.withDefaultStrings(context);
            setNotificationStringPersistence(persistence);
        }
        return persistence;
    }

    /**
     * A null list is written as an empty JSON array, so the matching getJsonList reads it back as
     * an empty list rather than as a missing value.
     */
    private <T> void setJsonList(SharedPreferences preferences, String preferenceName, List<T> objects, Type metaType, Gson gson) {
        if (gson == null) {
            gson = this.gson;
        }
        if (objects == null) {
            objects = new ArrayList<>();
        }
        preferences.edit().putString(preferenceName, gson.toJson(objects, metaType)).apply();
    }

    /**
     * Gson serializes the object's runtime class here; no TypeToken is used.
     */
    private <T> void setJsonObject(SharedPreferences preferences, String preferenceName, @NonNull T object) {
        preferences.edit().putString(preferenceName, gson.toJson(object)).apply();
    }

    private void setNotificationStringPersistence(@NonNull ReminderStringPersistence persistence) {
        preferences.edit().putString("pref_notification_strings_persistence", gson.toJson(persistence)).apply();
    }

    /**
     * Both WSConfig methods block the calling thread until the injected persistor has finished
     * saving or loading.
     */
    public void saveWSConfig(WSConfig wsConfig){
        wsConfigPersistorProvider.getValue().blockingSaveWSConfig(wsConfig);
    }

    public WSConfig getWSConfig(){
        return wsConfigPersistorProvider.getValue().blockingGetWSConfig();
    }

    /**
     * A null list returns at once and writes nothing, so it cannot be used to clear an entry.
     * Otherwise the whole stored map is read, only the insideKey entry is replaced, and the map is
     * written back. For example, stored {"A":[x]} with insideKey "B" and list [y] becomes
     * {"A":[x],"B":[y]}.
     */
    public <T> void setJsonMapList(SharedPreferences preferences, String outsideKey, String insideKey, List<T> objects, Class<T> objectType, Gson gson) {
        if (objects == null) {
            return;
        }
        if (gson == null) {
            gson = this.gson;
        }
        Type listType = TypeToken.getParameterized(List.class, objectType).getType();
        Type mapType = TypeToken.getParameterized(Map.class, String.class, listType).getType();
        String outerJson = preferences.getString(outsideKey, null);
        Map<String, List<T>> map;
        if (outerJson != null) {
            map = this.gson.fromJson(outerJson, mapType);
        } else {
            map = new HashMap<>();
        }
        // put replaces any existing list under the same inner key. The other inner keys keep their
        // lists because the map was read back before this line.
        map.put(insideKey, objects);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(outsideKey, gson.toJson(map, mapType));
        editor.apply();
    }

    /******* Basic Preferences usage ******/
    public String getInstallerIdentifier() {
        return preferences.getString("pref_installer_identifier", null);
    }

    public void setInstallerIdentifier(String identifier) {
        preferences.edit().putString("pref_installer_identifier", identifier).apply();
    }

    public String getCachedPrices() {
        return preferences.getString("pref_cached_prices", null);
    }

    public void setCachedPrices(String prices) {
        preferences.edit().putString("pref_cached_prices", prices).apply();
    }

    /**
     * A new list each call, empty when nothing is stored; null clears the stored list.
     */
    public List<PurchaseInfo> getPurchasesInfoData() {
        String value = preferences.getString("pref_purchases_info", null);
        // The parameterized List type makes Gson build PurchaseInfo elements; a raw List type
        // would give generic maps instead.
        List<PurchaseInfo> list = value != null ? gson.fromJson(value, TypeToken.getParameterized(List.class, PurchaseInfo.class).getType()) : null;
        return list != null ? list : new ArrayList<>();
    }

    public void setPurchasesInfoData(List<PurchaseInfo> list) {
        preferences.edit().putString("pref_purchases_info", list != null ? gson.toJson(list) : null).apply();
    }

    public boolean shouldMigrateFromOneToTwo() {
        return preferences.getBoolean("legacy_migrate_from_one", false);
    }

    public void setShouldMigrateFromOneToTwo(boolean value) {
        preferences.edit().putBoolean("legacy_migrate_from_one", value).apply();
    }

    public boolean isLegacyDataMigrated() {
        // Both the read and the write of this flag lock this instance. Note that apply() inside
        // the lock only queues the disk write.
        synchronized (this) {
            return preferences.getBoolean("legacy_data_migrated", false);
        }
    }

    public void setLegacyDataMigrated(boolean legacyDataMigrated) {
        synchronized (this) {
            preferences.edit().putBoolean("legacy_data_migrated", legacyDataMigrated).apply();
        }
    }

    public void setLegacyMigrationTimestamp(long timestamp) {
        preferences.edit().putLong("legacy_migration_timestamp", timestamp).apply();
    }

    public boolean shouldShowWhatsNew() {
        return preferences.getBoolean("pref_show_whats_new", false);
    }

    public void setShowWhatsNew(boolean shouldShow) {
        preferences.edit().putBoolean("pref_show_whats_new", shouldShow).apply();
    }

    public boolean shouldAskGoogleFitNextSteps() {
        return preferences.getBoolean("pref_show_google_fit_next_steps", true);
    }

    public void setShouldAskGoogleFitNextSteps(boolean shouldAsk) {
        preferences.edit().putBoolean("pref_show_google_fit_next_steps", shouldAsk).apply();
    }

    /**
     * The key is spelled "creste" and must stay exactly so, or values already stored on devices
     * would no longer be found.
     */
    public boolean shouldAskCreateProfileNextSteps() {
        return preferences.getBoolean("pref_show_creste_profile_next_steps", true);
    }

    public void setShouldAskCreateProfileNextSteps(boolean shouldAsk) {
        preferences.edit().putBoolean("pref_show_creste_profile_next_steps", shouldAsk).apply();
    }

    public String getUpcomingFeatureBlogUrl() {
        return preferences.getString("pref_upcoming_feature_blog_url", null);
    }

    public void setUpcomingFeatureBlogUrl(String url) {
        preferences.edit().putString("pref_upcoming_feature_blog_url", url).apply();
    }

    public boolean isUpcomingFeatureBlogHidden() {
        return preferences.getBoolean("pref_upcoming_feature_blog_hidden", false);
    }

    public void setUpcomingFeatureBlogHidden(boolean isHidden) {
        preferences.edit().putBoolean("pref_upcoming_feature_blog_hidden", isHidden).apply();
    }

    public boolean getShownSocialModal() {
        return preferences.getBoolean("pref_shown_social_modal", false);
    }

    public void setShownSocialModal(boolean isShown) {
        preferences.edit().putBoolean("pref_shown_social_modal", isShown).apply();
    }

    /**
     * This getter and its setter use the key "pref_show_match_making_rules", which is not derived
     * from the method name.
     */
    public boolean getShownMatchmakingBottomSheet() {
        return preferences.getBoolean("pref_show_match_making_rules", false);
    }

    public void setShownMatchmakingBottomSheet(boolean isShown) {
        preferences.edit().putBoolean("pref_show_match_making_rules", isShown).apply();
    }

    public boolean isGuestPassCTAHidden() {
        return preferences.getBoolean("pref_guest_pass_cta_hidden", false);
    }

    public void setGuestPassCTAHidden(boolean isHidden) {
        preferences.edit().putBoolean("pref_guest_pass_cta_hidden", isHidden).apply();
    }

    /**
     * packed exercises bundle
     */
    public boolean isDefaultExercisesBundleUnpacked() {
        return preferences.getBoolean("default_exercises_unpacked_flag", false);
    }

    public void setDefaultExercisesBundleUnpacked(boolean unpacked) {
        preferences.edit().putBoolean("default_exercises_unpacked_flag", unpacked).apply();
    }


    /**
     * Guest pass FTUE
     */
    public boolean didShow3dOffer() {
        return preferences.getBoolean("pref_three_day_offer_shown", false);
    }

    public void setDidShow3dOffer(boolean didShow) {
        preferences.edit().putBoolean("pref_three_day_offer_shown", didShow).apply();
    }

    @Deprecated
    public String getUserJson() {
        return preferences.getString("user", null);
    }

    @Deprecated
    public void setUserJson(String userJson) {
        preferences.edit().putString("user", userJson).apply();
    }

    public String getPurchasesBuyerIdentifier() {
        return apiPreferences.getString("pref_purchases_buyer_identifier", null);
    }

    public void setPurchasesBuyerIdentifier(String buyerId) {
        apiPreferences.edit().putString("pref_purchases_buyer_identifier", buyerId).apply();
    }

    public boolean isInPurchasesDatabaseDownState() {
        return apiPreferences.getBoolean("pref_purchases_database_down_state", false);
    }

    public void setPurchasesDatabaseDownState(boolean isDown) {
        apiPreferences.edit().putBoolean("pref_purchases_database_down_state", isDown).apply();
    }

    public long getPurchasesState() {
        // 0 is returned when no state was ever stored, and also after clearSyncPreferences.
        return apiPreferences.getLong("pref_purchases_state", 0);
    }
    public void setPurchasesState(long state) {
        apiPreferences.edit().putLong("pref_purchases_state", state).apply();
    }

    public long getRateShowTime() {
        // -1 means the time was never set. The key name "pref_first_start_time" stays as written
        // even though the methods refer to the rate show time.
        return preferences.getLong("pref_first_start_time", -1);
    }

    public void setRateShowTime(long time) {
        preferences.edit().putLong("pref_first_start_time", time).apply();
    }

    public long getRateSevenModalShowTime() {
        return preferences.getLong("pref_last_seven_rate_modal_show_time", -1);
    }

    public void setRateSevenModalShowTime(long time) {
        preferences.edit().putLong("pref_last_seven_rate_modal_show_time", time).apply();
    }

    public boolean isAppReviewed() {
        return preferences.getBoolean("pref_app_reviewed", false);
    }

    public void setAppReviewed(boolean isReviewed) {
        preferences.edit().putBoolean("pref_app_reviewed", isReviewed).apply();
    }

    public boolean isAppRated() {
        return preferences.getBoolean("pref_app_rated", false);
    }

    public void setAppRated(boolean isRated) {
        preferences.edit().putBoolean("pref_app_rated", isRated).apply();
    }

    public boolean isActivityMovedDismissed() {
        return preferences.getBoolean("pref_activity_moved_dismissed", false);
    }

    public void setActivityMovedDismissed(boolean isDismissed) {
        preferences.edit().putBoolean("pref_activity_moved_dismissed", isDismissed).apply();
    }

    public boolean isInviteFriendDismissed() {
        return preferences.getBoolean("pref_invite_friend_dismissed", false);
    }

    public void setInviteFriendDismissed(boolean isDismissed) {
        preferences.edit().putBoolean("pref_invite_friend_dismissed", isDismissed).apply();
    }

    public int getAppStartCounter() {
        // The app-start count is kept under the key "pref_rate_dialog_displayed". It starts at 0
        // when nothing is stored.
        return preferences.getInt("pref_rate_dialog_displayed", 0);
    }

    public void incrementAppStartCounter() {
        // The count is read and then written back one higher, for example 4 becomes 5. Two calls
        // running at the same time can both read the same value.
        int counter = getAppStartCounter();
        preferences.edit().putInt("pref_rate_dialog_displayed", (counter + 1)).apply();
    }

    public boolean isFreeExerciseCTAHidden() {
        return preferences.getBoolean("pref_free_exercise_cta_hidden", false);
    }

    public void setFreeExerciseCTAHidden(boolean isHidden) {
        preferences.edit().putBoolean("pref_free_exercise_cta_hidden", isHidden).apply();
    }

    public int getFBModalShownCounter() {
        return preferences.getInt("pref_fb_modal_displayed", 0);
    }

    public void incrementFBModalShownCounter() {
        int counter = getFBModalShownCounter();
        preferences.edit().putInt("pref_fb_modal_displayed", (counter + 1)).apply();
    }

    /**
     * Last selected activity duration and type
     */
    public int getLastSelectedActivityDuration() {
        return preferences.getInt("pref_last_selected_activity_duration", 420);
    }

    public void setLastSelectedActivityDuration(int duration) {
        preferences.edit().putInt("pref_last_selected_activity_duration", duration).apply();
    }

    public ProfileSortSetting getProfileSortSetting() {
        // When nothing is stored, the int value of CHALLENGE is read, so fromValue returns that
        // setting. The setter stores getValue(), so the two methods round-trip through that int.
        return ProfileSortSetting.fromValue(preferences.getInt("pref_profile_sort_setting", ProfileSortSetting.CHALLENGE.getValue()));
    }

    public void setProfileSortSetting(ProfileSortSetting setting) {
        preferences.edit().putInt("pref_profile_sort_setting", setting.getValue()).apply();
    }

    public ROActivity getLastSelectedActivityType() {
        // When nothing is stored, null is passed to getForRemoteValue, and what comes back is
        // decided there. The setter stores getValue(), which is the form this lookup expects.
        String activityTypeString = preferences.getString("pref_last_selected_activity_type", null);
        return ROActivity.getForRemoteValue(activityTypeString);
    }

    public void setLastSelectedActivityType(@NonNull ROActivity type) {
        preferences.edit().putString("pref_last_selected_activity_type", type.getValue()).apply();
    }

    /**
     * App version
     */
    public int getAppVersion() {
        return preferences.getInt("pref_app_version", 0);
    }

    public void setAppVersion(int version) {
        preferences.edit().putInt("pref_app_version", version).apply();
    }

    /**
     * Arena FTUE
     */
    public boolean didUserAcceptPolicy() {
        // Defaults to true, so a user with no stored answer counts as having accepted.
        return preferences.getBoolean("pref_user_accepted_policy", true);
    }

    public void setDidUserAcceptPolicy(boolean didAccept) {
        preferences.edit().putBoolean("pref_user_accepted_policy", didAccept).apply();
    }

    public int completedArenas() {
        return preferences.getInt("PREF_COMPLETED_ARENAS", 0);
    }

    public void setCompletedArenas(int completedArenas) {
        preferences.edit().putInt("PREF_COMPLETED_ARENAS", completedArenas).apply();
    }

    public int getPlanWeekSinceLastStart() {
        // Week numbering starts at 1 when nothing has been stored.
        return preferences.getInt("PREF_PLAN_WEEK_SINCE_LAST_START", 1);
    }

    public void setPlanWeekSinceLastStart(int weekNumber){
        preferences.edit().putInt("PREF_PLAN_WEEK_SINCE_LAST_START", weekNumber).apply();
    }

    public void addArenaDropOffSeen(long dayId) {
        // The stored list is appended to without a check, so seeing the same day twice stores its
        // id twice. dismissedArenaCards, by contrast, removes repeats.
        List<Long> dayDropOffSeen = arenaDropOffSeen();
        dayDropOffSeen.add(dayId);
        setJsonList(preferences, "PREF_ARENA_DROP_OFF_SEEN", dayDropOffSeen, new TypeToken<ArrayList<Long>>(){}.getType(), null);
    }

    public List<Long> arenaDropOffSeen() {
        return getJsonList(preferences, "PREF_ARENA_DROP_OFF_SEEN", new TypeToken<ArrayList<Long>>() {}.getType(), null);
    }

    public void addDismissedArenaCard(long arenaId) {
        // a set keeps every dismissed id only once
        HashSet<Long> dismissedCards = new HashSet<>(dismissedArenaCards());
        dismissedCards.add(arenaId);
        // Passing the ids through a HashSet drops repeats, but the stored order can change from
        // one write to the next.
        setJsonList(preferences, "pref_dismissed_arena_card", new ArrayList<>(dismissedCards), new TypeToken<ArrayList<Long>>(){}.getType(), null);
    }

    public List<Long> dismissedArenaCards() {
        return getJsonList(preferences, "pref_dismissed_arena_card", new TypeToken<ArrayList<Long>>() {}.getType(), null);
    }

    /**
     * Keeps the last arena day the user saw, stored as "arenaId|dayId"
     * @param arenaId
     * @param dayId
     */
    public void setLastSeenArenaDay(Long arenaId, Integer dayId) {
        // If either argument is null, nothing is written and any earlier arena/day value stays
        // stored. For example, 12 and 3 are stored as "12|3".
        if(arenaId != null && dayId != null)
            preferences.edit().putString("pref_last_seen_arena_day", arenaId.toString() + "|" +  dayId.toString()).apply();
    }

    public void clearLastSeenArenaDay() {
        preferences.edit().remove("pref_last_seen_arena_day").apply();
    }

    @Nullable
    public Pair<Long, Integer> lastSeenArenaDay() {
        // The empty-string default splits into one piece, so a missing value gives null. "12|3"
        // splits on the escaped pipe into two pieces, giving Pair(12L, 3). Any other piece count
        // also gives null.
        String arenaLastSeenDay = preferences.getString("pref_last_seen_arena_day", "");
        String[] arenaDayArray = arenaLastSeenDay.split("\\|");
        if (arenaDayArray.length == 2)
            return new Pair<>(Long.parseLong(arenaDayArray[0]), Integer.parseInt(arenaDayArray[1]));
        else
            return null;
    }

    /**
     * Complete arena preferences
     */

    public Long arenaCompletedAnalyticsEventMinId() {
        // The stored long is boxed into a Long. -1 is returned when nothing is stored.
        return preferences.getLong("PREF_ARENA_COMPLETED_ANALYTICS_EVENT_MIN_ID", -1);
    }

    public void setArenaCompletedAnalyticsEventMinId(long id) {
        preferences.edit().putLong("PREF_ARENA_COMPLETED_ANALYTICS_EVENT_MIN_ID", id).apply();
    }

    public long lastScheduledReminderLiveSessionId() {
        // This value lives in the caches file, so clearCachePreferences resets it to -1.
        long lastId = cachesPreferences.getLong("pref_live_scheduled_reminder_live_session_id", -1);
        return lastId;
    }

    public void setLastScheduledReminderLiveSessionId(long liveSessionId) {
        cachesPreferences.edit().putLong("pref_live_scheduled_reminder_live_session_id", liveSessionId).apply();
    }

    /**
     * Arena Summary Caches
     */
    @Nullable
    public Pair<ArenasSummary, Long> cachedArenaSummary() {
        // Both the summary and its valid-until time must be present. A summary stored with a null
        // valid-until time is saved as -1, so this method returns null for it as well.
        ArenasSummary summary = getJsonObject(preferences, "pref_cached_arena_summary", ArenasSummary.class, null);
        Long summaryValidUntil = preferences.getLong("pref_cached_arena_summary_valid_until", -1);
        if (summary == null || summaryValidUntil == -1)
            return null;
        else return new Pair<>(summary, summaryValidUntil);
    }

    /**
     * A null summaryValidUntil is saved as -1, which cachedArenaSummary then treats as no cache.
     * Both keys are written in one editor, so they are stored together.
     */
    public void setCachedArenaSummary(@Nullable ArenasSummary summary, @Nullable Long summaryValidUntil) {
        preferences.edit()
                .putString ("pref_cached_arena_summary", gson.toJson(summary))
                .putLong("pref_cached_arena_summary_valid_until", summaryValidUntil != null ? summaryValidUntil : -1)
                .apply();
    }

    /**
     * Total disk cache clearance
     */
    public void clearAllPreferences() {
        // The three onboarding flags are read before the file is cleared and written back
        // afterwards, so a user who finished or skipped onboarding does not see it again. Only the
        // default file is cleared; the sync and caches files are left as they are.
        boolean completed = preferences.getBoolean("pref_onboarding_completed", false);
        boolean displayed = preferences.getBoolean("pref_onboarding_displayed", false);
        boolean skipped = preferences.getBoolean("pref_onboarding_skipped", false);
        // Each edit's apply() updates memory in call order, so the clear runs first and the three
        // puts that follow are kept.
        preferences.edit().clear().apply();
        preferences.edit().putBoolean("pref_onboarding_completed", completed).apply();
        preferences.edit().putBoolean("pref_onboarding_displayed", displayed).apply();
        preferences.edit().putBoolean("pref_onboarding_skipped", skipped).apply();
    }

    public void clearSyncPreferences() {
        apiPreferences.edit().clear().apply();
    }

    public void clearCachePreferences() {
        cachesPreferences.edit().clear().apply();
    }

    public void clearLastGoogleFitSyncRead() {
        preferences.edit().remove("last_google_fit_sync_read").apply();
    }

    public void clearLastGoogleFitSyncWrite() {
        preferences.edit().remove("last_google_fit_sync_write").apply();
    }

    /**
     * Feed preferences
     */
    public List<ROFeedItem> getCachedFeed() {
        // All feed, activity and notification caches below are in the caches file and are lost
        // after clearCachePreferences, in which case they read as empty lists.
        return getJsonList(cachesPreferences, "pref_api_cached_feed", ROFeedItem.LIST_TYPE, null);
    }

    public void setCachedFeed(List<ROFeedItem> feed) {
        setJsonList(cachesPreferences, "pref_api_cached_feed", feed, ROFeedItem.LIST_TYPE, null);
    }

    public List<ROFeedItem> getFeedsWithActivityOption(UserActivityOptions activityOption) {
        // Each UserActivityOptions value has its own feed list, under its toString() inside one
        // map-valued preference. The result can be the unmodifiable empty list.
        return getJsonMapList(cachesPreferences, "pref_api_cached_feed_with_activity_option", activityOption.toString(), ROFeedItem.class, null);
    }

    public void setFeedsWithActivityOption(List<ROFeedItem> feed, UserActivityOptions activityOption) {
        setJsonMapList(cachesPreferences, "pref_api_cached_feed_with_activity_option", activityOption.toString(), feed, ROFeedItem.class, null);
    }
    public void updateFeedWithActivityOption(ROFeedItem activity, UserActivityOptions activityOption) {
        // The cached list for the option is scanned for the first non-null item whose id matches,
        // that item is replaced in place, and the list is written back. An empty cache or no match
        // returns without writing anything, so this never adds an item.
        List<ROFeedItem> feedsList = getJsonMapList(cachesPreferences, "pref_api_cached_feed_with_activity_option", activityOption.toString(), ROFeedItem.class, null);
        if (feedsList.isEmpty()) {
            return;
        }
        int idx = -1;
        for (int i=0; i<feedsList.size(); i++) {
            ROFeedItem item = feedsList.get(i);
            if (item != null && item.getId() == activity.getId()) {
                idx = i;
                break;
            }
        }
        if (idx == -1) {
            return;
        }
        feedsList.set(idx, activity);
        setJsonMapList(cachesPreferences, "pref_api_cached_feed_with_activity_option", activityOption.toString(), feedsList, ROFeedItem.class, null);
    }

    public void updateFeedsWithActivityOption(List<ROFeedItem> toAddList, UserActivityOptions activityOption) {
        // The list is copied first because getFeedsWithActivityOption can return an unmodifiable
        // empty list. New items go at the end, and items already present are not removed.
        List<ROFeedItem> feedsList = new ArrayList<>(getFeedsWithActivityOption(activityOption));
        feedsList.addAll(toAddList);
        setJsonMapList(cachesPreferences, "pref_api_cached_feed_with_activity_option", activityOption.toString(), feedsList, ROFeedItem.class, null);
    }

    public List<ROFeedItem> getMyCachedActivities() {
        return getJsonList(cachesPreferences, "pref_api_cached_my_activities", ROFeedItem.LIST_TYPE, null);
    }

    public void setMyCachedActivities(List<ROFeedItem> activities) {
        setJsonList(cachesPreferences, "pref_api_cached_my_activities", activities, ROFeedItem.LIST_TYPE, null);
    }

    public List<RONotification> getCachedNotifications() {
        return getJsonList(cachesPreferences, "pref_api_cached_notifications", RONotification.LIST_TYPE, null);
    }

    public void setCachedNotifications(List<RONotification> notifications) {
        setJsonList(cachesPreferences, "pref_api_cached_notifications", notifications, RONotification.LIST_TYPE, null);
    }

    /**
     * General caches methods
     */
    public long getCachesCleanDate() {
        return preferences.getLong("pref_clean_caches", 0);
    }

    public void setCachesCleanDate(long time) {
        preferences.edit().putLong("pref_clean_caches", time).apply();
    }

    public Boolean inAppRatingState() {
        // The primitive result is boxed into a Boolean, so the value is never null; false is
        // returned when nothing is stored.
        return cachesPreferences.getBoolean("pref_in_app_rate_state", false);
    }

    public void setInAppRatingState(Boolean shouldShow) {
        cachesPreferences.edit().putBoolean("pref_in_app_rate_state", shouldShow).apply();
    }

    public Boolean isScheduleDialogShown() {
        return cachesPreferences.getBoolean("pref_is_schedule_dialog_shown", false);
    }

    public void setScheduleDialogShown(Boolean shown) {
        cachesPreferences.edit().putBoolean("pref_is_schedule_dialog_shown", shown).apply();
    }

    /**
     * Google fit preferences
     */
    public boolean isGoogleFitEnabled() {
        return preferences.getBoolean("pref_fitness", false);
    }

    public void setGoogleFitEnabled(boolean isEnabled) {
        // The change is logged before the write. The stored value is what isGoogleFitEnabled later
        // reads.
        Log.d(TAG, "Google fit setting changed to: " + isEnabled);
        preferences.edit().putBoolean("pref_fitness", isEnabled).apply();
    }

    public long getLastGoogleFitSyncRead() {
        return preferences.getLong("last_google_fit_sync_read", 0);
    }

    public void setLastGoogleFitSyncRead(long timeInMs) {
        preferences.edit().putLong("last_google_fit_sync_read", timeInMs).apply();
    }

    public synchronized boolean hasReadBodyInfoFromGoogleFit() {
        return preferences.getBoolean("has_read_body_info_from_google_fit", false);
    }

    public synchronized void setHasReadBodyInfoFromGoogleFit(boolean value) {
        preferences.edit().putBoolean("has_read_body_info_from_google_fit", value).apply();
    }

    /**
     * The oldest body details, kept by the Google Fit settings list: the gender index into
     * R.array.genders (1 is male), the birth date and the weight with its unit.
     */
    public int getGender() {
        return preferences.getInt("pref_gender", 1);
    }

    public DateTime getBirthDateCalendar() {
        // DateTime.parse reads an ISO-8601 string, so the stored value must be in that form. The
        // literal default is used only when nothing is stored.
        return DateTime.parse(preferences.getString("pref_birth_date", "1990-06-15"));
    }

    public int getWeightInKg() {
        // When the stored unit is pounds, the value is converted with the exact kilogram-per-pound
        // factor and rounded. For example, 165 lb gives 165 × 0.45359237 ≈ 74.84, which becomes 75
        // kg. A kilogram value is returned unchanged.
        int weight = preferences.getInt("pref_weight_weight_weight", 75);
        boolean inPounds = preferences.getInt("pref_weight_weight_unit", SevenWeightPreference.UNIT_KG) == SevenWeightPreference.UNIT_LB;
        return inPounds ? Math.round(weight * 0.45359237f) : weight;
    }

    public long getLastGoogleFitSyncWrite() {
        return preferences.getLong("last_google_fit_sync_write", 0);
    }

    public void setLastGoogleFitSyncWrite(long timeInMs) {
        preferences.edit().putLong("last_google_fit_sync_write", timeInMs).apply();
    }

    /**
     * The earlier form of the body details: the same stored value, read into FitBodyData.
     */
    public FitBodyData getGoogleFitBodyData() {
        // These two pairs of methods share the key "pref_google_fit_body_data", so a write through
        // either setter replaces what both getters read. Each getter builds its own class from the
        // same JSON.
        return getJsonObject(preferences, "pref_google_fit_body_data", FitBodyData.class, new FitBodyData());
    }

    public void setGoogleFitBodyData(FitBodyData data) {
        preferences.edit().putString("pref_google_fit_body_data", gson.toJson(data)).apply();
    }

    public BodyDetailsData getBodyDetailsData() {
        return getJsonObject(preferences, "pref_google_fit_body_data", BodyDetailsData.class, new BodyDetailsData());
    }

    public void setBodyDetailsData(BodyDetailsData data) {
        preferences.edit().putString("pref_google_fit_body_data", gson.toJson(data)).apply();
    }

    public ActiveApi getActiveApiMode() {
        // On builds that do not use the dev backend this always returns PRODUCTION, whatever is
        // stored. Only dev-backend builds read the stored mode, and they default to DEV.
        if (!SevenBuildType.isDevBackend()) {
            return ActiveApi.PRODUCTION;
        }
        return ActiveApi.getFromString(apiPreferences.getString("pref_sync_api_mode", ActiveApi.DEV.toString()));
    }

    public void setActiveApiMode(ActiveApi activeApi) {
        apiPreferences.edit().putString("pref_sync_api_mode", activeApi.toString()).apply();
    }

    public boolean isHttpRequestDelayOn() {
        // Like the other debug switches here, this is false outside dev-backend builds even when
        // the stored value is true.
        return !SevenBuildType.isDevBackend() ? false :
                preferences.getBoolean("pref_debug_http_request_delay", false);
    }

    public boolean isHttpRequestLongDelayOn() {
        return !SevenBuildType.isDevBackend() ? false :
                preferences.getBoolean("pref_debug_http_request_long_delay", false);
    }

    public void setIsHttpRequestDelayOn(boolean isOn) {
        preferences.edit().putBoolean("pref_debug_http_request_delay", isOn).apply();
    }

    public void setLongHttpRequestDelay(boolean isOn) {
        preferences.edit().putBoolean("pref_debug_http_request_long_delay", isOn).apply();
    }

    public boolean isInDemonstrationMode() {
        return !SevenBuildType.isDevBackend() ? false :
                preferences.getBoolean("pref_debug_demonstration_mode", false);
    }

    public void setIsInDemonstrationMode(boolean isIn) {
        preferences.edit().putBoolean("pref_debug_demonstration_mode", isIn).apply();
    }

    public List<Long> getBillingIssueIdList() {
        // Each of these three id lists is stored as a JSON array under its own key in the default
        // file. Each reads as an empty list when missing, and a null list is written as an empty
        // array.
        return getJsonList(preferences, "billing_issue_notifications", new TypeToken<ArrayList<Long>>(){}.getType(), null);
    }

    public void setBillingIssueIdList(List<Long> list) {
        setJsonList(preferences, "billing_issue_notifications", list, new TypeToken<ArrayList<Long>>(){}.getType(), null);
    }

    public List<Long> getClubCancelledIdList() {
        return getJsonList(preferences, "cancelled_billing_issue_notifications", new TypeToken<ArrayList<Long>>(){}.getType(), null);
    }

    public void setClubCancelledIdList(List<Long> list) {
        setJsonList(preferences, "cancelled_billing_issue_notifications", list, new TypeToken<ArrayList<Long>>(){}.getType(), null);
    }

    public List<Long> getSubscriptionCancelledIdList() {
        return getJsonList(preferences, "subscription_cancelled_notifications", new TypeToken<ArrayList<Long>>(){}.getType(), null);
    }

    public void setSubscriptionCancelledIdList(List<Long> list) {
        setJsonList(preferences, "subscription_cancelled_notifications", list, new TypeToken<ArrayList<Long>>(){}.getType(), null);
    }


    /**
     * Cached challenges and challenge invite link
     */
    public List<ROOneOnOneChallenge> getCachedChallenges() {
        return getJsonList(cachesPreferences, "pref_api_cached_challenges", ROOneOnOneChallenge.LIST_TYPE, null);
    }

    public void setCachedChallenges(List<ROOneOnOneChallenge> cachedChallenges) {
        setJsonList(cachesPreferences, "pref_api_cached_challenges", cachedChallenges, ROOneOnOneChallenge.LIST_TYPE, null);
    }

    public String getChallengeInviteLink() {
        return apiPreferences.getString("pref_api_invite_link", null);
    }

    public void setChallengeInviteLink(String inviteLink) {
        apiPreferences.edit().putString("pref_api_invite_link", inviteLink).apply();
    }

    @Deprecated
    public OldReminderPersistence getRemindersPersistence(Context context) {
        // When nothing is stored, a new persistence with default reminders for the context is
        // returned but not saved. Otherwise the stored copy is returned after withValidation.
        OldReminderPersistence result = getJsonObject(preferences, "pref_reminder_persistence", OldReminderPersistence.class, null);
        if (result == null) {
            result = (new OldReminderPersistence()).withDefaultReminders(context);
        } else {
            result = result.withValidation(context);
        }
        return result;
    }

    @Deprecated
    public void saveRemindersPersistence(OldReminderPersistence oldReminderPersistence) {
        // A null argument is ignored, so the stored reminders cannot be cleared through this
        // method.
        if (oldReminderPersistence != null) {
            preferences.edit().putString("pref_reminder_persistence", gson.toJson(oldReminderPersistence)).apply();
        }
    }

    /**
     * The oldest 7-month-challenge reminders (ReminderController), indexed by their id, under the
     * keys the oldest reminder settings list (RemindersSettingsFragment) edits.
     */
    private static final String[] CHALLENGE_REMINDER_NAMES = {null, "lost_a_heart", "every_day", "when_lazy"};

    public com.zenveria.seven.model.reminder.Reminder getLostHeartReminder() {
        // This reminder keeps only its on/off switch, which defaults to on. Its id 1, its 9:00
        // time and its null message are fixed here and not read from storage.
        boolean enabled = preferences.getBoolean("pref_reminder_lost_a_heart", true);
        return new com.zenveria.seven.model.reminder.Reminder(1, enabled, 9, 0, null);
    }

    public com.zenveria.seven.model.reminder.Reminder getEveryDayReminder(Context context) {
        return getChallengeReminder(2, true, context.getString(com.zenveria.seven.R.string.myworkouts_reminder_default));
    }

    public com.zenveria.seven.model.reminder.Reminder getWhenLazyReminder(Context context) {
        return getChallengeReminder(3, false, context.getString(com.zenveria.seven.R.string.whenlazy_default));
    }

    /**
     * The time is stored as two ints under the time key plus "_hours" and "_minutes", e.g.
     * "pref_time_every_day_hours", defaulting to 07:00. The text falls back to the given default.
     */
    private com.zenveria.seven.model.reminder.Reminder getChallengeReminder(int id, boolean defaultEnabled, String defaultText) {
        // The id is the index into CHALLENGE_REMINDER_NAMES; index 0 is null, so only ids 1 to 3
        // give real keys. Id 2, for example, reads "pref_reminder_every_day",
        // "pref_time_every_day_hours", "pref_time_every_day_minutes" and "pref_text_every_day".
        String name = CHALLENGE_REMINDER_NAMES[id];
        boolean enabled = preferences.getBoolean("pref_reminder_" + name, defaultEnabled);
        int hours = preferences.getInt("pref_time_" + name + "_hours", 7);
        int minutes = preferences.getInt("pref_time_" + name + "_minutes", 0);
        String text = preferences.getString("pref_text_" + name, defaultText);
        return new com.zenveria.seven.model.reminder.Reminder(id, enabled, hours, minutes, text);
    }

    public ReminderPersistence getRemindersPersistence() {
        // The application context is used so that the two default messages can be loaded without
        // the caller passing a Context.
        Context context = SevenApplication.getAppContext();
        return new ReminderPersistence(getLostHeartReminder(), getEveryDayReminder(context), getWhenLazyReminder(context));
    }

    /**
     * Writes each reminder back under its keys; the lost-a-heart reminder keeps only its switch.
     */
    public void saveRemindersPersistence(ReminderPersistence persistence) {
        SharedPreferences.Editor editor = preferences.edit();
        // Every reminder's id must be 1, 2 or 3, because it indexes the name array. All writes
        // share one editor and are applied together after the loop.
        for (com.zenveria.seven.model.reminder.Reminder reminder : persistence.getReminders()) {
            String name = CHALLENGE_REMINDER_NAMES[reminder.getId()];
            editor.putBoolean("pref_reminder_" + name, reminder.isEnabled());
            // Id 1 has a fixed time and message in getLostHeartReminder, so only its switch is
            // written.
            if (reminder.getId() != 1) {
                editor.putInt("pref_time_" + name + "_hours", reminder.getHours())
                        .putInt("pref_time_" + name + "_minutes", reminder.getMinutes())
                        .putString("pref_text_" + name, reminder.getMessage());
            }
        }
        editor.apply();
    }

    @NonNull
    public ReminderPreferences getReminderPreferences() {
        // A new ReminderPreferences is the fallback, so the result is never null even before
        // anything has been saved.
        return getJsonObject(preferences, "pref_notification_preferences", ReminderPreferences.class, new ReminderPreferences());
    }

    public void setReminderPreferences(@NonNull ReminderPreferences reminderPreferences) {
        preferences.edit().putString("pref_notification_preferences", gson.toJson(reminderPreferences)).apply();
    }

    public String getStringForNotification(Context context, Reminder reminder) {
        // This may create and store the default strings as a side effect on the first call (see
        // getNotificationStringPersistence).
        return getNotificationStringPersistence(context).getStringForType(reminder);
    }

    public void setStringForNotification(Context context, Reminder reminder, String string) {
        // This is a read-change-write of the whole string persistence: the string for one reminder
        // is replaced and the full object is stored again.
        ReminderStringPersistence persistence = getNotificationStringPersistence(context);
        persistence.setString(reminder, string);
        setNotificationStringPersistence(persistence);
    }

    public PrimaryWorkoutSnoozeStatus getPrimaryWorkoutSnoozeStatus() {
        // notSnoozed() is the fallback, so a missing value and a cleared snooze read the same.
        return getJsonObject(preferences, "pref_notification_primary_workout_snooze_status", PrimaryWorkoutSnoozeStatus.class, PrimaryWorkoutSnoozeStatus.notSnoozed());
    }

    public void setPrimaryWorkoutSnoozeStatus(PrimaryWorkoutSnoozeStatus status) {
        preferences.edit().putString("pref_notification_primary_workout_snooze_status", gson.toJson(status)).apply();
    }

    public void clearPrimaryWorkoutSnooze(){
        // Rather than removing the key, the not-snoozed status is written explicitly, which the
        // getter returns just as if nothing were stored.
        PrimaryWorkoutSnoozeStatus snoozeStatus = PrimaryWorkoutSnoozeStatus.notSnoozed();
        setPrimaryWorkoutSnoozeStatus(snoozeStatus);
    }

    public @Nullable UnitLocale.UnitsSystem getPreferredUnitsPreferences() {
        // Returns null until a units system is saved. Callers have to pick their own default in
        // that case.
        return getJsonObject(preferences, "pref_user_preferred_units", UnitLocale.UnitsSystem.class, null);
    }

    public void setPreferredUnitsPreferences(@NonNull UnitLocale.UnitsSystem units) {
        preferences.edit().putString("pref_user_preferred_units", gson.toJson(units)).apply();
    }

    /**
     * Device Settings
     */
    public RODeviceSettings getDeviceSettings() {
        // The device settings are in the sync file, so clearSyncPreferences resets them to a new
        // RODeviceSettings.
        return getJsonObject(apiPreferences, "pref_api_push_notification_device_settings", RODeviceSettings.class, new RODeviceSettings());
    }

    public void saveDeviceSettings(RODeviceSettings deviceSettings) {
        apiPreferences.edit().putString("pref_api_push_notification_device_settings", gson.toJson(deviceSettings)).apply();
    }

    /**
     * Device/Core Preferences
     */
    public boolean isProgressionPushNeeded() {
        return apiPreferences.getBoolean("pref_progression_push_required", false);
    }

    public void setProgressionPushNeeded(boolean needed) {
        apiPreferences.edit().putBoolean("pref_progression_push_required", needed).apply();
    }

    public boolean isDeviceUpdatePushRequired() {
        // Defaults to true, so after a fresh install or clearSyncPreferences a device update push
        // is asked for until something sets it to false.
        return apiPreferences.getBoolean("pref_api_device_update_required", true);
    }

    public void setDeviceUpdatePushRequired(boolean required) {
        apiPreferences.edit().putBoolean("pref_api_device_update_required", required).apply();
    }

    /**
     * Google Drive backup of the user data: a pull (restore) or a push (backup) waiting for the
     * next Drive connection.
     */
    public boolean isDrivePullRequired() {
        return preferences.getBoolean("pref_pull_required", false);
    }

    public void setDrivePullRequired(boolean required) {
        preferences.edit().putBoolean("pref_pull_required", required).apply();
    }

    public boolean isDrivePushRequired() {
        return preferences.getBoolean("pref_push_required", false);
    }

    public void setDrivePushRequired(boolean required) {
        preferences.edit().putBoolean("pref_push_required", required).apply();
    }

    /**
     * Profiles caching
     */
    public ROProfile getMyCachedProfile() {
        synchronized (this) {
            // Passes true, so this never returns null when ROProfilePersistence can build a
            // profile from the user.
            return getMyCachedProfile(true);
        }
    }

    public ROProfile getMyCachedProfile(Boolean replaceNullWithActiveUserProfile) {
        synchronized (this) {
            // The cached string is turned into an object by ROProfile.fromString. When nothing is
            // cached it receives null.
            ROProfile result = ROProfile.fromString(cachesPreferences.getString("pref_current_profile_cache", null));
            if (replaceNullWithActiveUserProfile) {
                // The Boolean argument is unboxed here, so it must not be null. With true, a
                // missing cache falls back to a profile built from the current user; with false,
                // the null is returned.
                return result != null ? result : ROProfilePersistence.generateProfileFromUser();
            } else {
                return result;
            }
        }
    }

    public String getMyCachedProfileJson() {
        return cachesPreferences.getString("pref_current_profile_cache", null);
    }

    public void setMyCachedProfile(ROProfile profile) {
        synchronized (this) {
            // A null profile writes a null string, which SharedPreferences treats as removing the
            // key.
            cachesPreferences.edit().putString("pref_current_profile_cache", profile != null ? profile.toString() : null).apply();
        }
    }

    /**
     * app update popup
     */
    public List<ApplicationUpdateLog> getApplicationUpdateLog() {
        return getJsonList(preferences, "pref_app_update_log", ApplicationUpdateLog.listType, null);
    }

    public void setApplicationUpdateLog(List<ApplicationUpdateLog> log) {
        setJsonList(preferences, "pref_app_update_log", log, ApplicationUpdateLog.listType, null);
    }

    /**
     * top ten workouts
     */
    public TopTenWorkouts getTopTenWorkouts() {
        return getJsonObject(preferences, "pref_top_ten_workouts", TopTenWorkouts.class, new TopTenWorkouts());
    }

    public void setTopTenWorkouts(TopTenWorkouts topTenWorkouts) {
        preferences.edit().putString("pref_top_ten_workouts", gson.toJson(topTenWorkouts)).apply();
    }

    /**
     * Whether the oldest discover page shows today's free workout to non-members (on unless
     * switched off).
     */
    public boolean showFreeTodayWorkout() {
        return preferences.getBoolean("pref_show_free_today_workout", true);
    }

    /**
     * The oldest version's custom workouts (ui/fragment/EditWorkoutFragment and
     * CustomWorkoutListFragment), a JSON list in the default file. Ids are handed out after 100,
     * the oldest first custom id.
     */
    public int getNextCustomWorkoutId() {
        // The counter starts from 100 when nothing is stored, so the first call stores and returns
        // 101 and the next returns 102. Each call uses up an id even if no workout is saved with
        // it.
        int nextId = preferences.getInt("pref_workout_id_counter", 100) + 1;
        preferences.edit().putInt("pref_workout_id_counter", nextId).apply();
        return nextId;
    }

    public void saveCustomWorkouts(List<com.zenveria.seven.model.Workout> workouts) {
        setJsonList(preferences, "pref_my_workouts", workouts, new TypeToken<List<com.zenveria.seven.model.Workout>>(){}.getType(), null);
    }

    /**
     * A new list on every call: edits stay unsaved until saveCustomWorkouts.
     */
    public List<com.zenveria.seven.model.Workout> getCustomWorkouts() {
        return getJsonList(preferences, "pref_my_workouts", new TypeToken<List<com.zenveria.seven.model.Workout>>(){}.getType(), null);
    }

    /**
     * The first stored workout with that id, or null.
     */
    public com.zenveria.seven.model.Workout getCustomWorkout(int workoutId) {
        // Every call deserializes the full list again, so the cost grows with the number of saved
        // workouts.
        for (com.zenveria.seven.model.Workout workout : getCustomWorkouts()) {
            if (workout.getId() == workoutId) return workout;
        }
        return null;
    }

    public void addCustomWorkout(com.zenveria.seven.model.Workout workout) {
        // The workout is appended exactly as given. No id is assigned and ids are not checked for
        // repeats, so with a repeated id getCustomWorkout and updateCustomWorkout act on the
        // earlier entry.
        List<com.zenveria.seven.model.Workout> workouts = getCustomWorkouts();
        workouts.add(workout);
        saveCustomWorkouts(workouts);
    }

    /**
     * Replaces the stored workout with the same id in its place; with no such id nothing changes.
     */
    public void updateCustomWorkout(com.zenveria.seven.model.Workout workout) {
        List<com.zenveria.seven.model.Workout> workouts = getCustomWorkouts();
        for (int i = 0; i < workouts.size(); i++) {
            // Only the first workout with a matching id is replaced. The list is saved even when
            // nothing matched, which rewrites the same content.
            if (workouts.get(i).getId() == workout.getId()) {
                workouts.set(i, workout);
                break;
            }
        }
        saveCustomWorkouts(workouts);
    }

    /**
     * The oldest circuits picker's session (ui/dialog/CircuitsDialog): workout, circuits and
     * instructor; the default one when none is stored.
     */
    public com.zenveria.seven.model.workoutsession.WorkoutSessionConfig getWorkoutSessionConfig() {
        return getJsonObject(preferences, "workout_session_config", com.zenveria.seven.model.workoutsession.WorkoutSessionConfig.class,
                com.zenveria.seven.model.workoutsession.WorkoutSessionConfig.DEFAULT_CONFIG);
    }

    public void saveWorkoutSessionConfig(com.zenveria.seven.model.workoutsession.WorkoutSessionConfig config) {
        setJsonObject(preferences, "workout_session_config", config);
    }

    /**
     * The debug switch of the oldest learn tab: show every seasonal workout, not only those open
     * to the user.
     */
    public boolean shouldShowAllSeasonalWorkouts() {
        return preferences.getBoolean("pref_toggle_seasonal_workouts", false);
    }

    /**
     * workout instructions
     */
    public boolean areWorkoutInstructionsHidden() {
        return preferences.getBoolean("pref_workout_instructions_hidden", false);
    }

    public void setWorkoutInstructionsHidden(boolean hidden) {
        preferences.edit().putBoolean("pref_workout_instructions_hidden", hidden).apply();
    }

    /**
     * club marketing
     */
    public int getSevenClubDisplayedTimes() {
        return preferences.getInt("pref_seven_club_displayed_times", 0);
    }

    public void incrementSevenClubDisplayedTimes() {
        // Each of these counters is read and written back one higher, starting from 0 when
        // missing: for example, 2 becomes 3.
        int displayedTimes = preferences.getInt("pref_seven_club_displayed_times", 0);
        preferences.edit().putInt("pref_seven_club_displayed_times", displayedTimes + 1).apply();
    }

    public int sevenClubJoinedTimes() {
        return preferences.getInt("pref_seven_club_joined_times", 0);
    }

    public void incrementSevenClubJoinedTimes() {
        int joinedTimes = preferences.getInt("pref_seven_club_joined_times", 0);
        preferences.edit().putInt("pref_seven_club_joined_times", joinedTimes + 1).apply();
    }

    public int sevenClubPurchasedTimes() {
        return preferences.getInt("pref_seven_club_purchased_times", 0);
    }

    public void incrementSevenClubPurchasedTimes() {
        int purchasedTimes = preferences.getInt("pref_seven_club_purchased_times", 0);
        preferences.edit().putInt("pref_seven_club_purchased_times", purchasedTimes + 1).apply();
    }

    public void setDismissedActiveChallenges(DismissedActiveChallenges dismissedActiveChallenges) {
        preferences.edit().putString("pref_dismissed_active_challenges", gson.toJson(dismissedActiveChallenges)).apply();
    }

    public DismissedActiveChallenges getDismissedActiveChallenges() {
        return getJsonObject(preferences, "pref_dismissed_active_challenges", DismissedActiveChallenges.class, new DismissedActiveChallenges());
    }

    /**
     * Intro screen
     */
    public boolean isOnboardingCompleted() {
        return preferences.getBoolean("pref_onboarding_completed", false);
    }

    public void setOnboardingCompleted(boolean completed) {
        preferences.edit().putBoolean("pref_onboarding_completed", completed).apply();
    }

    public boolean isOnboardingDisplayed() {
        return preferences.getBoolean("pref_onboarding_displayed", false);
    }

    public void setOnboardingDisplayed(boolean displayed) {
        preferences.edit().putBoolean("pref_onboarding_displayed", displayed).apply();
    }

    public boolean isOnboardingSkipped() {
        return preferences.getBoolean("pref_onboarding_skipped", false);
    }

    public void setOnboardingSkipped(boolean skipped) {
        preferences.edit().putBoolean("pref_onboarding_skipped", skipped).apply();
    }

    /**
     * API Synchronization
     */
    public boolean isUserLoggedInToApi() {
        // Being logged in is judged only by whether a sync token is stored, so
        // clearSyncPreferences or setSyncToken(null) makes this false.
        return getSyncToken() != null;
    }

    public boolean isSyncEnabled() {
        return apiPreferences.getBoolean("pref_sync_enabled", true);
    }

    public void setSyncEnabled(boolean enabled) {
        apiPreferences.edit().putBoolean("pref_sync_enabled", enabled).apply();
    }

    public String getSyncToken() {
        return apiPreferences.getString("pref_sync_token", null);
    }

    public void setSyncToken(String token) {
        apiPreferences.edit().putString("pref_sync_token", token).apply();
    }

    public String getRecentFavoriteTitle() {
        return apiPreferences.getString("pref_recent_favorite_title", null);
    }

    public void setRecentFavoriteTitle(String title) {
        apiPreferences.edit().putString("pref_recent_favorite_title", title).apply();
    }

    public String getAuthId() {
        return apiPreferences.getString("pref_auth_id", null);
    }

    public void setAuthId(String id) {
        apiPreferences.edit().putString("pref_auth_id", id).apply();
    }

    public String getAuthFirstName() {
        return apiPreferences.getString("pref_auth_first_name", null);
    }

    public void setAuthFirstName(String firstName) {
        apiPreferences.edit().putString("pref_auth_first_name", firstName).apply();
    }

    public String getAuthLastName() {
        return apiPreferences.getString("pref_auth_last_name", null);
    }

    public void setAuthLastName(String lastName) {
        apiPreferences.edit().putString("pref_auth_last_name", lastName).apply();
    }

    public Uri getAuthProfilePicture() {
        String url = apiPreferences.getString("pref_auth_profile_picture", null);
        if (url != null) {
            return Uri.parse(url);
        }
        return null;
    }

    public void setAuthProfilePicture(Uri uri) {
        // uri.toString() is called, so the argument must not be null. clearAuthProviderData is the
        // way to drop the stored picture.
        apiPreferences.edit().putString("pref_auth_profile_picture", uri.toString()).apply();
    }

    public ROAuthProvider getAuthProvider() {
        // A missing provider returns null without calling fromRemoteValue. The setter stores
        // getValue(), which is the form fromRemoteValue reads.
        String provider = apiPreferences.getString("pref_auth_provider", null);
        if (provider == null) {
            return null;
        }
        return ROAuthProvider.fromRemoteValue(provider);
    }

    public void setAuthProvider(ROAuthProvider provider) {
        // A null provider writes a null string, which SharedPreferences treats as removing the
        // key.
        apiPreferences.edit().putString("pref_auth_provider", provider != null ? provider.getValue() : null).apply();
    }

    public String getAuthSecret() {
        return apiPreferences.getString("pref_auth_secret", null);
    }

    public void setAuthSecret(String secret) {
        apiPreferences.edit().putString("pref_auth_secret", secret).apply();
    }

    public String getAuthRefreshToken() {
        return apiPreferences.getString("pref_auth_refresh_token", null);
    }

    public void setAuthRefreshToken(String refreshToken) {
        apiPreferences.edit().putString("pref_auth_refresh_token", refreshToken).apply();
    }

    public int getSyncTimesScrewedUpValue() {
        synchronized (this) {
            // This read locks this instance, but setSyncTimesScrewedUpValue writes without the
            // lock.
            return apiPreferences.getInt("pref_sync_times_screwed_up", 0);
        }
    }

    public void setSyncTimesScrewedUpValue(int value) {
        apiPreferences.edit().putInt("pref_sync_times_screwed_up", value).apply();
    }

    public boolean getRetentionOfferShouldHideThisSession() {
        return preferences.getBoolean("pref_retention_offer_should_hide_this_session", false);
    }

    public void setRetentionOfferShouldHideThisSession(boolean shouldHide) {
        preferences.edit().putBoolean("pref_retention_offer_should_hide_this_session", shouldHide).apply();
    }

    public long getRetentionOfferDismissedTime() {
        return preferences.getLong("pref_retention_offer_dismissed_time", 0);
    }

    public void setRetentionOfferDismissedTime(long time) {
        preferences.edit().putLong("pref_retention_offer_dismissed_time", time).apply();
    }


    public long getSyncVersion() {
        synchronized (this) {
            return apiPreferences.getLong("pref_sync_version", 0);
        }
    }

    public void setSyncVersion(long version) {
        apiPreferences.edit().putLong("pref_sync_version", version).apply();
    }

    public long getMigrationOldVersion() {
        return preferences.getLong("pref_realm_migration_old_version", 53);
    }

    public void setMigrationOldVersion(long oldVersion) {
        preferences.edit().putLong("pref_realm_migration_old_version", oldVersion).apply();
    }

    public boolean isMigrationTriggered() {
        return preferences.getBoolean("pref_realm_migration_triggered", false);
    }

    public void setMigrationTriggered(boolean isTriggered) {
        preferences.edit().putBoolean("pref_realm_migration_triggered", isTriggered).apply();
    }

    public boolean didForcedLogoutOccurred() {
        return apiPreferences.getBoolean("pref_api_forced_logout_occurred", false);
    }

    public void setDidForcedLogoutOccurred(boolean didForce) {
        apiPreferences.edit().putBoolean("pref_api_forced_logout_occurred", didForce).apply();
    }

    public int getNumFriendsRequests() {
        return apiPreferences.getInt("pref_api_num_friends_requests", 0);
    }

    public void setNumFriendsRequests(int number) {
        apiPreferences.edit().putInt("pref_api_num_friends_requests", number).apply();
    }

    public int getNumUnseenNotifications() {
        return apiPreferences.getInt("pref_api_num_unseen_notifications", 0);
    }

    public void setNumUnseenNotifications(int number) {
        apiPreferences.edit().putInt("pref_api_num_unseen_notifications", number).apply();
    }

    public boolean isNotificationSilent() {
        return apiPreferences.getBoolean("pref_silent_notification_while_in_workout", false);
    }

    public void setNotificationSilent(boolean silent) {
        apiPreferences.edit().putBoolean("pref_silent_notification_while_in_workout", silent).apply();
    }

    public String getReferralCode() {
        return apiPreferences.getString("pref_referral_code", null);
    }

    public void setReferralCode(String referralCode) {
        apiPreferences.edit().putString("pref_referral_code", referralCode).apply();
    }

    public void setReferralInviteType(com.zenveria.seven.model.data.remotemodel.enums.ROReferralInviteType inviteType) {
        apiPreferences.edit().putString("pref_referral_invite_type", inviteType.getValue()).apply();
    }

    public boolean isReferralClipboardChecked() {
        return apiPreferences.getBoolean("pref_referral_clipboard_checked", false);
    }

    public void setReferralClipboardChecked(boolean checked) {
        apiPreferences.edit().putBoolean("pref_referral_clipboard_checked", checked).apply();
    }

    /**
     * Drops the stored referral code, the one preference that carries a guest pass referral.
     */
    public void clearReferralGuestPassPreferences() {
        apiPreferences.edit().remove("pref_referral_code").apply();
    }

    public String getStoreFrontCountryCode() {
        return apiPreferences.getString("pref_store_front_country_code", null);
    }

    public void setStoreFrontCountryCode(String code) {
        apiPreferences.edit().putString("pref_store_front_country_code", code).apply();
    }

    public boolean isApiNotificationPushTokenChanged() {
        return apiPreferences.getBoolean("pref_api_notifications_push_token_changed", false);
    }

    public void setApiNotificationPushTokenChanged(boolean changed) {
        apiPreferences.edit().putBoolean("pref_api_notifications_push_token_changed", changed).apply();
    }

    /**
     * Latest recorded timezone offset
     */

    public int getLatestOffset() {
        return preferences.getInt("pref_current_timezone_offset", 0);
    }

    public void setLatestOffset(int offset) {
        preferences.edit().putInt("pref_current_timezone_offset", offset).apply();
    }

    /**
     * Social
     */
    public List<ReceivedNotification> getFcmReceivedNotifications() {
        return getJsonList(cachesPreferences, "pref_api_cached_fcm_notifications", ReceivedNotification.LIST_TYPE, null);
    }

    public void setFcmReceivedNotifications(List<ReceivedNotification> notifications) {
        setJsonList(cachesPreferences, "pref_api_cached_fcm_notifications", notifications, ReceivedNotification.LIST_TYPE, null);
    }

    public UserActivityOptions getUserActivityOption() {
        // The setter stores toString() and this reads it back with valueOf, so the two round-trip
        // only while toString() returns the constant's name. Enum.valueOf throws for any other
        // stored string.
        return UserActivityOptions.valueOf(
                apiPreferences.getString(
                        "pref_user_activity_option",
                        UserActivityOptions.ME_AND_FRIENDS.toString()
                )
        );
    }

    public void setUserActivityOption(UserActivityOptions userActivityOption) {
        apiPreferences.edit().putString("pref_user_activity_option", userActivityOption.toString()).apply();
    }

    public List<String> getSuggestedFriendsDenyList() {
        return getJsonList(cachesPreferences, "pref_suggested_friends_deny_list", new TypeToken<List<String>>(){}.getType(), null);
    }

    public void setSuggestedFriendsDenyList(List<String> denyList) {
        setJsonList(cachesPreferences, "pref_suggested_friends_deny_list", denyList, new TypeToken<List<String>>(){}.getType(), null);
    }

    public void addProfileIdToSuggestionDenyList(@NonNull String profileId) {
        // The id is added and the list written back only when it is not already there, so the deny
        // list holds no repeats.
        List<String> denyList = getSuggestedFriendsDenyList();
        if (!denyList.contains(profileId)) {
            denyList.add(profileId);
            setSuggestedFriendsDenyList(denyList);
        }
    }

    public long getLastCheckForProgressAfterSync() {
        return preferences.getLong("pref_last_check_for_progress_after_sync", 0);
    }

    public void setLastCheckForProgressAfterSync(long time) {
        preferences.edit().putLong("pref_last_check_for_progress_after_sync", time).apply();
    }

    public List<RequestSendPerigeeAnalyticsEvent.UsageEventType> getPerigeeAnalyticsEventsToSend() {
        return getJsonList(apiPreferences, "perigee_analytics_to_send", RequestSendPerigeeAnalyticsEvent.Companion.getUsageEventListType(), null);
    }

    public void setPerigeeAnalyticsEventsToSend(List<RequestSendPerigeeAnalyticsEvent.UsageEventType> events) {
        setJsonList(apiPreferences, "perigee_analytics_to_send", events, RequestSendPerigeeAnalyticsEvent.Companion.getUsageEventListType(), null);
    }

    public List<RequestSendPerigeeAnalyticsEvent.UsageEventType> getSentPerigeeAnalyticsEvents() {
        return getJsonList(apiPreferences, "perigee_analytics_sent", RequestSendPerigeeAnalyticsEvent.Companion.getUsageEventListType(), null);
    }

    public void setSentPerigeeAnalyticsEvents(List<RequestSendPerigeeAnalyticsEvent.UsageEventType> events) {
        setJsonList(apiPreferences, "perigee_analytics_sent", events, RequestSendPerigeeAnalyticsEvent.Companion.getUsageEventListType(), null);
    }

    public @Nullable ROLeague getCachedLeague() {
        return getJsonObject(cachesPreferences, "pref_api_cached_league", ROLeague.class, null);
    }

    public void setCachedLeague(@Nullable ROLeague league) {
        setJsonObject(cachesPreferences, "pref_api_cached_league", league);
    }

    public Long getLastShownLeagueEndTimestamp() {
        // The timestamp is stored as a string and parsed back to a Long. When nothing is stored,
        // null is returned.
        String timestampString = apiPreferences.getString("pref_last_shown_league_end_timestamp", null);
        if (timestampString != null) {
            return Long.parseLong(timestampString);
        }
        return null;
    }

    public void setLastShownLeagueEndTimestamp(Long timestamp) {
        if (timestamp != null) {
            apiPreferences.edit().putString("pref_last_shown_league_end_timestamp", timestamp.toString()).apply();
        } else {
            // Writing a null string removes the key, so the getter then returns null.
            apiPreferences.edit().putString("pref_last_shown_league_end_timestamp", null).apply();
        }
    }

    public void clearAuthProviderData() {
        // Only the seven provider-related auth keys are removed. The sync token, the sync version
        // and the rest of the sync file stay, so isUserLoggedInToApi is not changed by this call.
        apiPreferences.edit().remove("pref_auth_secret")
                .remove("pref_auth_id")
                .remove("pref_auth_provider")
                .remove("pref_auth_refresh_token")
                .remove("pref_auth_first_name")
                .remove("pref_auth_last_name")
                .remove("pref_auth_profile_picture")
                .apply();
    }

    public List<String> getSentAbTests() {
        return getJsonList(cachesPreferences, "sent_ab_tests", new TypeToken<List<String>>(){}.getType(), null);
    }

    public void addSentAbTest(String abTestTitle) {
        List<String> abTests = getSentAbTests();
        // A title is stored at most once; a title that is already present causes no write.
        if (!abTests.contains(abTestTitle)) {
            abTests.add(abTestTitle);
            setJsonList(cachesPreferences, "sent_ab_tests", abTests, new TypeToken<List<String>>(){}.getType(), null);
        }
    }

    public ROGiftCard getGiftCardById(@NonNull String giftCardId, GiftCardType type) {
        ResponseGiftCardsGet giftCards = getGiftCards();
        // RECEIVED picks the received cards, and every other type, including null, picks the
        // purchased cards. The card's code is compared with giftCardId and the first match is
        // returned, or null when there is none.
        List<ROGiftCard> giftCardList = type == GiftCardType.RECEIVED ?
                giftCards.getReceivedGiftCards() :
                giftCards.getPurchasedGiftCards();

        for (ROGiftCard card: giftCardList) {
            if (card.getCode().equals(giftCardId)) {
                return card;
            }
        }
        return null;
    }

    public ResponseGiftCardsGet getGiftCards() {
        // The cards live in the caches file, so after clearCachePreferences a new empty
        // ResponseGiftCardsGet is returned.
        return getJsonObject(cachesPreferences, "pref_gift_cards", ResponseGiftCardsGet.class, new ResponseGiftCardsGet());
    }

    public void saveGiftCards(@NonNull ResponseGiftCardsGet giftCards) {
        cachesPreferences.edit().putString("pref_gift_cards", gson.toJson(giftCards)).apply();

    }

    /**
     * Returns the same default-file object as getSharedPreferences.
     */
    public SharedPreferences getPreferences() {
        return preferences;
    }

    public SharedPreferences getApiPreferences() {
        return apiPreferences;
    }

    public void setFreestyleDayInUseTimestamp(long timestamp) {
        preferences.edit().putLong("pref_freestyle_day_in_use_timestamp", timestamp).apply();
    }
    public long getFreestyleDayInUseTimestamp() {
        // The current time is the fallback, so until a timestamp is stored every call returns the
        // time of that call.
        return preferences.getLong("pref_freestyle_day_in_use_timestamp", System.currentTimeMillis());
    }

    public void setFreestyleCountInDay(int count) {
        preferences.edit().putInt("pref_freestyle_refresh_count_in_day", count).apply();
    }

    public int getFreestyleCountInDay() {
        return preferences.getInt("pref_freestyle_refresh_count_in_day", 0);
    }

    public boolean getShowUpgradeToAnnualWorkoutTab() {
        // Both upgrade-banner flags default to true, so the banners show until they are set to
        // false.
        return preferences.getBoolean("pref_show_upgrade_to_annual_banner_workout_tab", true);
    }

    public void setShowUpgradeToAnnualWorkoutTab(boolean show) {
        preferences.edit().putBoolean("pref_show_upgrade_to_annual_banner_workout_tab", show).apply();
    }

    public boolean getShowUpgradeToAnnualSettings() {
        return preferences.getBoolean("pref_show_upgrade_to_annual_banner_settings", true);
    }

    public void setShowUpgradeToAnnualSettings(boolean show) {
        preferences.edit().putBoolean("pref_show_upgrade_to_annual_banner_settings", show).apply();
    }
}
