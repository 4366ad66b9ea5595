/*
 * Static migration helpers that rewrite stored data for app upgrades and perform a one-time import
 * of legacy user data. Most helpers open the default Realm, modify or validate records through the
 * manager classes and close the Realm in a finally block or try-with-resources, logging failures
 * through ErrorHandler instead of rethrowing. Preference helpers read old flat SharedPreferences
 * keys, write the values through AppPreferences setters and in some cases remove the old keys
 * afterwards. The legacy import is started by migrateLegacyUserDataCheck, runs on a background
 * thread guarded by a volatile flag and parses the stored user JSON into hearts, workouts,
 * achievements and workout sessions. File cleanup helpers also run on their own threads and return
 * immediately.
 */
package com.zenveria.seven.legacy.model.legacy;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenveria.seven.R;
import com.zenveria.seven.app.SevenApplication;
import com.zenveria.seven.legacy.core.data.repository.achievements.local.AchievementManager;
import com.zenveria.seven.model.realm.DatabaseConfig;
import com.zenveria.seven.legacy.core.database.entity.Achievement;
import com.zenveria.seven.legacy.core.database.entity.HeartEvent;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.legacy.core.database.entity.User;
import com.zenveria.seven.legacy.core.database.entity.WorkoutSessionSeven;
import com.zenveria.seven.legacy.core.database.source.dbmanager.HeartEventManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.SyncableManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.UserManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionExternalManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager;
import com.zenveria.seven.legacy.core.network.model.enums.ROActivity;
import com.zenveria.seven.model.data.remotemodel.enums.ROAuthProvider;
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel;
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorVoice;
import com.zenveria.seven.model.data.remotemodel.enums.ROOrigin;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.model.preferences.AppPreferencesKt;
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager;
import com.zenveria.seven.model.instructor.InstructorManager;
import com.zenveria.seven.legacy.model.workoutsession.WSConfig;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.analytics.events.technical.MigrationComplete;
import com.zenveria.seven.legacy.service.fit.BodyDetailsData;
import com.zenveria.seven.service.notifications.reminder.OldReminder;
import com.zenveria.seven.legacy.service.notifications.reminder.OldReminderPersistence;
import com.zenveria.seven.legacy.service.notifications.reminder.ReminderPreferences;
import com.zenveria.seven.service.notifications.reminder.TimeOfDay;
import com.zenveria.seven.util.AssetsManager;
import com.zenveria.seven.legacy.util.ErrorHandler;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class LegacyDataMigration {

    /*
     * Replaces the Syncable objects of all workouts and achievements with new default ones,
     * deleting the previous ones from realm.
     */
    public static void correctSyncableObjects() {

        Timber.d("Correct syncables start");

        Realm realm = null;
        try {
            realm = DatabaseConfig.getDefaultRealm();
            WorkoutManager workoutManager = WorkoutManager.newInstance(realm);
            AchievementManager achievementManager = AchievementManager.newInstance(realm);
            SyncableManager syncableManager = SyncableManager.newInstance(realm);

            RealmResults<RealmWorkout> workouts = workoutManager.getAllWorkouts();
            // Correction proceeds when there are at most two workouts or when the first two share
            // the same syncable; with zero or one workout the size test short-circuits, so get(0)
            // and get(1) are never reached.
            if (workouts.size() <= 2 || workouts.get(0).getSyncable().equals(workouts.get(1).getSyncable())) {
                // One transaction covers both loops, so the deletions and new assignments for
                // workouts and achievements are committed together.
                realm.beginTransaction();
                for (RealmWorkout workout : workoutManager.getAllWorkouts()) {
                    RealmObject realmObject = workout.getSyncable();
                    // The validity check matters when syncables are shared: once the first workout
                    // deletes a shared object, the second workout still references it but it is no
                    // longer valid, so it is not deleted twice.
                    if (realmObject != null && realmObject.isValid()) {
                        realmObject.deleteFromRealm();
                    }
                    workout.setSyncable(syncableManager.getNewDefaultSyncable());
                }

                for (Achievement achievement : achievementManager.getAllAchievements(false)) {
                    RealmObject realmObject = achievement.getSyncable();
                    if (realmObject != null && realmObject.isValid()) {
                        realmObject.deleteFromRealm();
                    }
                    achievement.setSyncable(syncableManager.getNewDefaultSyncable());
                }
                realm.commitTransaction();
            } else {
                Timber.d("syncables not affected, correction not needed. skipping");
                // Returning here still runs the finally block, so the Realm is closed, but the end
                // log line is not written.
                return;
            }

        } catch (Exception e) {
            ErrorHandler.logError(e, TAG, true);
        } finally {
            if (realm != null) {
                realm.close();
            }
        }

        Timber.d("Correct syncables end");
    }

    public static void handleHeartsZeroCases() {
        Realm realm = DatabaseConfig.getDefaultRealm();
        try {
            HeartEventManager heartEventManager = HeartEventManager.newInstance(realm);
            // Each heart event stored with a count of zero is replaced by a +1 and a -1 event at
            // the same timestamp, which leaves the net heart count unchanged, and the zero event
            // is then deleted.
            for (HeartEvent heartEvent : realm.where(HeartEvent.class).equalTo("count", 0).findAll()) {
                heartEventManager.addHearts(1, heartEvent.getTimestamp());
                heartEventManager.addHearts(-1, heartEvent.getTimestamp());
                heartEventManager.deleteHeart(heartEvent);
            }
        } catch (Exception e) {
            ErrorHandler.logError(e, TAG, true);
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    public static void handleReminderPersistenceUpdate(Context context, AppPreferences appPreferences) {
        SharedPreferences settings = appPreferences.getPreferences();
        try {
            // Builds a single plan-workout reminder from the old flat preference keys; missing
            // keys give a disabled reminder at 17:00 with the default text resource.
            OldReminder planWorkoutReminder = new OldReminder(OldReminder.ReminderType.PLAN_WORKOUT,
                    settings.getBoolean("pref_reminder_when_lazy", false),
                    settings.getInt("pref_time_when_lazy_hours", 17),
                    settings.getInt("pref_time_when_lazy_minutes", 0),
                    settings.getString("pref_text_when_lazy", context.getString(R.string.got_seven_minutes)));

            ArrayList<OldReminder> reminders = new ArrayList<>();
            reminders.add(planWorkoutReminder);
            OldReminderPersistence reminderPersistence = new OldReminderPersistence();
            reminderPersistence.setReminders(reminders);
            // Only the plan-workout reminder is written, so the saved persistence holds exactly
            // one reminder.
            appPreferences.saveRemindersPersistence(reminderPersistence);

        } catch (Exception e) {
            ErrorHandler.logError(e, TAG, true);
        }
    }

    public static void handleReminderUpdate(Context context, AppPreferences appPreferences) {
        OldReminderPersistence remindersPersistence = appPreferences.getRemindersPersistence(context);
        OldReminder planWorkout = remindersPersistence.getReminderByType(OldReminder.ReminderType.PLAN_WORKOUT);
        OldReminder pauseDays = remindersPersistence.getReminderByType(OldReminder.ReminderType.PAUSE_DAYS);

        // Both reminders must exist; if either is missing nothing is migrated and the old
        // persistence key is left in place.
        if (planWorkout == null || pauseDays == null) {
            return;
        }

        TimeOfDay workoutTime = new TimeOfDay(planWorkout.getHours(), planWorkout.getMinutes());
        boolean workoutNotificationsEnabled = planWorkout.isEnabled();
        boolean pauseDaysNotificationsEnabled = pauseDays.isEnabled();

        // The lambda receives the reminder preferences to edit and must return Unit.INSTANCE
        // because it implements a Kotlin function type.
        AppPreferencesKt.editReminderPreferences(appPreferences, (ReminderPreferences reminderPreferences) -> {
            reminderPreferences.setWorkoutTimeOfTheDay(workoutTime);
            reminderPreferences.setWorkoutNotificationsEnabled(workoutNotificationsEnabled);
            reminderPreferences.setPauseDaysNotificationsEnabled(pauseDaysNotificationsEnabled);
            return Unit.INSTANCE;
        });

        // The old persistence key is removed only after the new reminder preferences have been
        // written, so the values are copied before the source is dropped.
        appPreferences.getPreferences().edit().remove("pref_reminder_persistence").apply();

    }

    public static void handleWSConfigUpdate(AppPreferences appPreferences) {
        // Starts from a fresh WSConfig so any field the stored JSON does not supply keeps its
        // default.
        WSConfig config = new WSConfig();
        SharedPreferences settings = appPreferences.getPreferences();
        try {
            String configJson = settings.getString("workout_session_config", null);
            JSONObject json = new JSONObject(configJson);
            // Missing JSON fields fall back to one circuit, the default instructor gender and the
            // default instructor id.
            config.setCircuits(json.optInt("circuits", 1));
            config.setInstructorGender(ROInstructorModel.getForNativeValue(json.optInt("instructorGender",
                    WSConfig.DEFAULT_INSTRUCTOR_GENDER)));
            config.setInstructorVoice(ROInstructorVoice.getForNativeValue(json.optInt("instructorId",
                    InstructorManager.getDefaultInstructorId())));
        } catch (Exception e) {
            // a missing or malformed stored config keeps the defaults
        }
        // These flat preference values are applied whether or not the JSON block above succeeded,
        // with defaults of instructor voice on, vibration off, no randomising, 30 seconds of
        // exercise and 10 seconds of rest.
        config.setInstructorVoiceOn(settings.getBoolean("pref_sound_instructor", true));
        config.setVibrationOn(settings.getBoolean("pref_vibration", false));
        config.setRandomize(settings.getBoolean("pref_randomize", false));
        config.setIntervalExercise(settings.getInt("pref_interval_exercise", 30));
        config.setIntervalRest(settings.getInt("pref_interval_rest", 10));
        appPreferences.saveWSConfig(config);
    }

    /*
     * Legacy data
     */
    private static final String TAG = "LegacyDataMigration";
    public static final String dummyData = "";
    /**
     * Set by the migration worker thread when it starts and cleared when it finishes; it is
     * volatile so other threads calling migrateLegacyUserData see the current value.
     */
    private static volatile boolean migratingData = false;

    /**
     * @param jsonStringUser JSON string with the complete user migration data
     * @param force          if true force the migration even when already performed
     */
    private static void migrateLegacyUserData(final String jsonStringUser, boolean force) {
        if (migratingData) {
            Timber.d("migration already in progress, skipping");
            return;
        }
        // A completed migration is skipped unless force is true.
        if (AppPreferences.getInstance(SevenApplication.getAppContext()).isLegacyDataMigrated() && !force) {
            Timber.d("legacy data already migrated, skipping");
            return;
        }
        Thread thread = new Thread() {
            @Override
            public void run() {
                Timber.d("starting data migration");

                final Context context = SevenApplication.getAppContext();

                migratingData = true;

                boolean success = false;

                // A null JSON string leaves success false, so the run is reported as failed
                // without touching the database.
                if (jsonStringUser != null) {
                    success = migrateUserData(jsonStringUser);
                }

                // The migrated flag, the timestamp and the completion notification are only
                // produced on success.
                if (success) {
                    AppPreferences.getInstance(context).setLegacyDataMigrated(true);
                    AppPreferences.getInstance(context).setLegacyMigrationTimestamp(System.currentTimeMillis());
                    Timber.d("data migration complete");
                    DataChangeManager.getInstance().onMigrationComplete();
                } else {
                    Timber.d("data migration ended with an error");
                }
                migratingData = false;
                // The one-to-two flag is cleared on success and on failure, so a failed run is not
                // retried: the next call to migrateLegacyUserDataCheck takes the else branch and
                // marks the data as migrated.
                AppPreferences.getInstance(context).setShouldMigrateFromOneToTwo(false);
                AnalyticsController.getInstance().sendEvent(new MigrationComplete(success));
            }
        };
        thread.start();
    }


    /**
     * When the one-to-two flag is set, an unmigrated install with stored user JSON starts the
     * background migration; without the flag, the data is simply marked as migrated so later
     * checks do nothing.
     */
    public static void migrateLegacyUserDataCheck(AppPreferences appPreferences) {
        if (appPreferences.shouldMigrateFromOneToTwo()) {
            String userJson = appPreferences.getUserJson();
            if (!appPreferences.isLegacyDataMigrated() && userJson != null) {
                migrateLegacyUserData(userJson, false);
            }
        } else {
            if (!appPreferences.isLegacyDataMigrated()) {
                appPreferences.setLegacyDataMigrated(true);
            }
        }
    }

    /**
     * Extract data to be migrated and run migration
     *
     * @param jsonStringUser
     * @return if migration was successfully completed
     */
    private static boolean migrateUserData(String jsonStringUser) {
        JSONObject json;
        Realm realm = DatabaseConfig.getDefaultRealm();

        AchievementManager achievementManager = AchievementManager.newInstance(realm);
        WorkoutManager workoutManager = WorkoutManager.newInstance(realm);
        WorkoutSessionSevenManager workoutSessionSevenManager = WorkoutSessionSevenManager.newInstance(realm);
        WorkoutSessionExternalManager workoutSessionExternalManager = WorkoutSessionExternalManager.newInstance(realm);
        HeartEventManager heartEventManager = HeartEventManager.newInstance(realm);

        try {
            json = new JSONObject(jsonStringUser);

            int extraHearts = json.optInt("extraHearts", 0);
            // The stored count includes one heart that is not imported, for example 5 extra hearts
            // adds 4 and a value of 0 or 1 adds nothing.
            if (extraHearts > 1) {
                heartEventManager.addHearts(extraHearts - 1);
            }

            JSONArray purchasedWorkouts = json.optJSONArray("boughtWorkouts");
            if (purchasedWorkouts != null) {
                for (int i = 0; i < purchasedWorkouts.length(); i++) {
                    int workoutId = purchasedWorkouts.optInt(i, -1);
                    // Entries that are not numbers read as -1 and, like ids 0 and 1, are skipped.
                    if (workoutId > 1) {
                        workoutManager.setWorkoutPurchaseStatus(workoutId, true, false);
                    }
                }
            }

            JSONArray unlockedWorkouts = json.optJSONArray("unlockedWorkouts");
            if (unlockedWorkouts != null) {
                for (int i = 0; i < unlockedWorkouts.length(); i++) {
                    int workoutId = unlockedWorkouts.optInt(i, -1);
                    if (workoutId > 1) {
                        workoutManager.unlockWorkoutByLocalId(workoutId);
                    }
                }
            }

            JSONArray achievements = json.optJSONArray("achievements");
            if (achievements != null) {
                for (int i = 0; i < achievements.length(); i++) {
                    JSONObject achievementJson = achievements.getJSONObject(i);
                    int id = achievementJson.optInt("id", 0);
                    boolean isRewarded = achievementJson.optBoolean("isRewarded", false);
                    // Only rewarded achievements with an id of 20 or less are unlocked; an entry
                    // with no id reads as 0 and still passes this test when rewarded.
                    if (isRewarded && id <= 20) {
                        achievementManager.unlockAchievement(id);
                    }
                }
            }

            JSONArray challenges = json.optJSONArray("challenges");
            if (challenges != null) {
                for (int i = 0; i < challenges.length(); i++) {
                    JSONObject challenge = challenges.getJSONObject(i);
                    JSONArray events = challenge.optJSONArray("events");
                    if (events != null) {
                        for (int j = 0; j < events.length(); j++) {
                            JSONObject event = events.getJSONObject(j);
                            int circuit = event.optInt("circuits", 0);
                            // Dates are parsed with an English month-name pattern so the result
                            // does not depend on the device locale.
                            SimpleDateFormat sdf = new SimpleDateFormat("MMM d, yyyy HH:mm:ss", Locale.ENGLISH);
                            try {
                                long timestamp = sdf.parse(event.optString("date")).getTime();

                                int type = event.optInt("type", -1);
                                saveEvent(circuit, timestamp, type, workoutSessionSevenManager, workoutSessionExternalManager, heartEventManager);
                            } catch (ParseException e) {
                                Timber.v("Parse exception on date");
                            }
                        }
                    }
                }
            }

        } catch (JSONException e) {
            ErrorHandler.logError(e, TAG, true);
            return false;
        } finally {
            if (realm != null) {
                realm.close();
            }
        }

        Timber.d("user data migration complete");
        return true;

    }


    /**
     * Prepares an install upgrading from a 1.x build for the legacy import by keeping only the
     * stored user JSON and setting the migration flag.
     */
    public static void migratingFromOneToTwo(AppPreferences appPreferences) {
        Timber.v("doing migration preparations from 1.x");

        // The user JSON must be read before the preferences are cleared, otherwise it would be
        // lost; the flag and the JSON are written back afterwards.
        String userJson = appPreferences.getUserJson();
        appPreferences.clearAllPreferences();
        appPreferences.setShouldMigrateFromOneToTwo(true);
        appPreferences.setUserJson(userJson);

        Timber.v("migration preparations from 1.x done");
    }

    /**
     * Copies the auth secret, provider and id from the old keys into the API preference setters
     * and then removes the old keys; a missing key is passed on as null.
     */
    public static void moveAuthProvPrefsToApiPrefs(AppPreferences appPreferences) {
        SharedPreferences preferences =  appPreferences.getPreferences();
        appPreferences.setAuthSecret(preferences.getString("pref_auth_secret", null));
        appPreferences.setAuthProvider(ROAuthProvider.fromRemoteValue(preferences.getString("pref_auth_provider", null)));
        appPreferences.setAuthId(preferences.getString("pref_auth_id", null));

        preferences.edit()
                .remove("pref_auth_secret")
                .remove("pref_auth_provider")
                .remove("pref_auth_id")
                .apply();
    }

    /**
     * Deletes the exercises directory under the app's external files directory on a new thread, so
     * the method returns before the deletion is done.
     */
    public static void removeOldExercisesFolder(final Context context) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                Timber.d("removeOldExercisesFolder() started");
                File exercisesPath = new File(context.getExternalFilesDir(null), "exercises/");
                if(exercisesPath.exists()) {
                    AssetsManager.deleteRecursive(exercisesPath);
                }
                Timber.d("removeOldExercisesFolder() complete");
            }
        };
        thread.start();
    }


    /**
     * Deletes the Download and Bundle directories under the external files directory on a
     * background thread; any exception is logged and the thread ends.
     */
    public static void removeOldExternalData(final Context context) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    AssetsManager.deleteRecursive(new File(context.getExternalFilesDir(null), "Download/"));
                    AssetsManager.deleteRecursive(new File(context.getExternalFilesDir(null), "Bundle/"));
                } catch (Exception e) {
                    ErrorHandler.logError(e, TAG, true);
                }
            }
        };
        thread.start();
    }

    /**
     * Type 1 adds a Seven workout session with the event's circuit count, type 2 adds an external
     * workout session at the timestamp, and type 3 calls addHearts with a count of 0; any other
     * type, including the -1 default, is ignored.
     */
    private static void saveEvent(int circuit, long timestamp, int type, WorkoutSessionSevenManager dbmSeven, WorkoutSessionExternalManager dbmExternal, HeartEventManager dbmHearts) {
        switch (type) {
            case 1:
                dbmSeven.addWorkoutSessionSevenFromLegacy(circuit, timestamp);
                break;
            case 2:
                dbmExternal.addWorkoutSessionExternal(dbmExternal.createWorkoutSessionExternal(timestamp, null, null, null, null, ROOrigin.Seven, "se.zenveria.android.seven", "Seven", "Legacy External Workout", ROActivity.Other, null), true);
                break;
            case 3:
                dbmHearts.addHearts(0, timestamp);
                break;
        }
    }

    public static void updateAuthPrefsIfLoggedInWithAccountKit(Context context, AppPreferences appPreferences) {
        // A user who is logged in to the API but has no stored auth provider is logged out; the
        // Realm is closed by try-with-resources even if the logout throws.
        if(appPreferences.getAuthProvider() == null && appPreferences.isUserLoggedInToApi()) {
            try (Realm realm = DatabaseConfig.getDefaultRealm()) {
                UserManager userManager = UserManager.newInstance(realm);
                userManager.logoutUser(context, false);
            } catch (Exception e) {
                ErrorHandler.logError(e, TAG, true);
            }
        }
    }

    /**
     * Sets every Seven workout session stored with zero circuits to one circuit, inside a single
     * transaction.
     */
    public static void updateWorkoutsCircuits() {
        Realm realm = null;
        try {
            realm = DatabaseConfig.getDefaultRealm();
            WorkoutSessionSevenManager workoutSessionSevenManager = WorkoutSessionSevenManager.newInstance(realm);
            realm.beginTransaction();
            for (WorkoutSessionSeven workoutSessionSeven : workoutSessionSevenManager.getAll()) {
                if (workoutSessionSeven.getCircuits() == 0) {
                    workoutSessionSeven.setCircuits(1);
                }
            }
            realm.commitTransaction();
        } catch (Exception e) {
            ErrorHandler.logError(e, TAG, true);
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    public static void validateHeartsCount() {
        try (Realm realm = DatabaseConfig.getDefaultRealm()) {
            HeartEventManager heartEventManager = HeartEventManager.newInstance(realm);
            int count = heartEventManager.getUnsafeNumOfExtraHearth();
            // A negative extra-heart count is raised back to zero by adding its magnitude, for
            // example -3 adds 3 hearts.
            if (count < 0) {
                heartEventManager.addHearts(-count);
            }
        } catch (Exception e) {
            ErrorHandler.logError(e, TAG, true);
        }
    }

    public static void validateUserInfoFields() {
        try (Realm realm = DatabaseConfig.getDefaultRealm()) {
            User user = UserManager.newInstance(realm).getCurrentUser(true);
            if (user.getBio() == null) {
                user.setBio(null);
            }

            if (user.getLocation() == null) {
                user.setLocation(null);
            }

            // An empty last name is replaced with "." while a null last name is left unchanged.
            if(user.getLastName() != null && user.getLastName().isEmpty()) {
                user.setLastName(".");
            }

            // A date of birth that contains anything other than digits and hyphens is cleared, for
            // example "12-34" is kept and "abc" is cleared, and the same date is also cleared in
            // the stored body details so the two stay consistent.
            if(user.getDateOfBirth() != null && !user.getDateOfBirth().matches("^(?:\\d|-)*$")) {
                user.setDateOfBirth(null);
                AppPreferences appPreferences = AppPreferences.getInstance(SevenApplication.getAppContext());
                BodyDetailsData detailsData = appPreferences.getBodyDetailsData();
                detailsData.setDateOfBirth(null);
                appPreferences.setBodyDetailsData(detailsData);
            }

        } catch (Exception e) {
            ErrorHandler.logError(e, TAG, true);
        }
    }
}
