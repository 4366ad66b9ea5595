/*
 * Upgrade helpers for data left by the app's 1.x release, each run as a separate step by outside
 * code. They turn the saved legacy user JSON into Realm records on a worker thread, move old
 * SharedPreferences keys into newer preference objects, repair stored records (zero-count heart
 * events, zero circuits, shared syncables, user fields, a negative extra-heart count) and delete
 * old folders under external app storage. Order matters for the JSON path: migratingFromOneToTwo
 * keeps the JSON and sets the 1→2 flag, and migrateLegacyUserDataCheck later reads both. The
 * static volatile migratingData flag stops a second worker from starting while one is running.
 */
package com.zenveria.seven.model.legacy;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenveria.seven.R;
import com.zenveria.seven.app.SevenApplication;
import com.zenveria.seven.legacy.core.database.entity.Achievement;
import com.zenveria.seven.legacy.core.database.entity.HeartEvent;
import com.zenveria.seven.legacy.core.database.entity.User;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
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
import com.zenveria.seven.model.instructor.InstructorManager;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.model.preferences.AppPreferencesKt;
import com.zenveria.seven.model.realm.DatabaseConfig;
import com.zenveria.seven.legacy.core.data.repository.achievements.local.AchievementManager;
import com.zenveria.seven.legacy.model.workoutsession.WSConfig;
import com.zenveria.seven.service.analytics.events.technical.MigrationComplete;
import com.zenveria.seven.legacy.service.fit.BodyDetailsData;
import com.zenveria.seven.service.notifications.reminder.OldReminder;
import com.zenveria.seven.legacy.service.notifications.reminder.OldReminderPersistence;
import com.zenveria.seven.service.notifications.reminder.TimeOfDay;
import com.zenveria.seven.util.AssetsManager;
import com.zenveria.seven.legacy.util.ErrorHandler;
import com.zenveria.seven.util.Log;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnalyticsTracker;
import unnamed.AppServices;

/**
 * Static-only utility. The methods that touch the database open their own default Realm and close
 * it before returning, so callers never pass or own a Realm instance.
 */
public class LegacyDataMigration {

    private static final String TAG = "LegacyDataMigration";
    /**
     * Written by the worker thread and read by the calling thread in migrateLegacyUserData;
     * volatile makes the worker's write visible there without locking.
     */
    private static volatile boolean migratingData = false;

    /**
     * Public so other code can also mark a migration as running, which makes migrateLegacyUserData
     * return early.
     */
    public static void setMigratingData(boolean isMigrating) {
        LegacyDataMigration.migratingData = isMigrating;
    }

    /**
     * Acts only when a user counts as logged in to the API but no auth provider is stored; that
     * user is logged out through UserManager. Any exception is logged and not rethrown, so startup
     * continues.
     */
    public static void updateAuthPrefsIfLoggedInWithAccountKit(Context context, AppPreferences preferences) {
        if (preferences.getAuthProvider() == null && preferences.isUserLoggedInToApi()) {
            try (Realm realm = DatabaseConfig.getDefaultRealm()) {
                UserManager.newInstance(realm).logoutUser(context, false);
            } catch (Exception e) {
                ErrorHandler.logError(e, TAG, true);
            }
        }
    }


    /**
     * When the 1→2 flag is set, a non-forced migration starts only if it has not already succeeded
     * and user JSON exists. Without the flag there is nothing to migrate, so the migrated flag is
     * set at once and later checks skip. The worker clears the 1→2 flag after any attempt, so a
     * failed migration is not retried through this path.
     */
    public static void migrateLegacyUserDataCheck(final AppPreferences appPreferences) {
        if (appPreferences.shouldMigrateFromOneToTwo()) {
            String migrationUserData = appPreferences.getUserJson();
            if (!appPreferences.isLegacyDataMigrated() && migrationUserData != null) {
                migrateLegacyUserData(migrationUserData, false);
            }
        } else {
            if (!appPreferences.isLegacyDataMigrated()) {
                appPreferences.setLegacyDataMigrated(true);
            }
        }
    }


    public static void migratingFromOneToTwo(final AppPreferences appPreferences) {
        Log.v(TAG, "doing migration preparations from 1.x");
        String migrationUserData = appPreferences.getUserJson();
        // The JSON is read before the wipe because clearAllPreferences would remove it. It is then
        // the only earlier value written back, next to the flag that migrateLegacyUserDataCheck
        // looks for.
        appPreferences.clearAllPreferences();
        appPreferences.setShouldMigrateFromOneToTwo(true);
        appPreferences.setUserJson(migrationUserData);
        Log.v(TAG, "migration preparations from 1.x done");
    }

    /**
     * Starts async migration of legacy user data
     */
    private static void migrateLegacyUserData(String userJsonString, boolean force) {

        // A migration already running, or one that already succeeded, ends the call unless force
        // is true; force bypasses only the second check.
        if (migratingData) {
            Log.d(TAG, "migration already in progress, skipping");
            return;
        }

        if (AppPreferences.getInstance(SevenApplication.getAppContext()).isLegacyDataMigrated() && !force) {
            Log.d(TAG, "legacy data already migrated, skipping");
            return;
        }

        // The JSON parsing and Realm writes run off the calling thread. migrateUserData opens its
        // Realm inside this thread, which fits Realm's rule that an instance is used on the thread
        // that opened it.
        new Thread() {

            @Override
            public void run() {

                Log.d(TAG, "starting data migration");

                Context appContext = SevenApplication.getAppContext();
                // The flag is set only once the thread is running, so it guards only against calls
                // made after this point.
                setMigratingData(true);

                // A null JSON string counts as a failure without calling migrateUserData.
                boolean success = userJsonString != null && migrateUserData(userJsonString);

                // Only success records the migrated flag, its timestamp and the AppServices
                // callback. After a failure isLegacyDataMigrated stays false, so a forced call can
                // still run.
                if (success) {
                    AppPreferences.getInstance(appContext).setLegacyDataMigrated(true);
                    AppPreferences.getInstance(appContext).setLegacyMigrationTimestamp(System.currentTimeMillis());
                    Log.d(TAG, "data migration complete");
                    AppServices.getInstance().onMigrationComplete();
                } else {
                    Log.d(TAG, "data migration ended with an error");
                }

                // The busy flag and the 1→2 flag are cleared whether or not the migration
                // succeeded, and the analytics event reports the result.
                setMigratingData(false);

                AppPreferences.getInstance(appContext).setShouldMigrateFromOneToTwo(false);
                AnalyticsTracker.getInstance().sendEvent(new MigrationComplete(success));
            }
        }.start();
    }


    /**
     * Reads the three values from their old raw keys before removing them. A missing key gives
     * null, and the provider string goes through ROAuthProvider.fromRemoteValue. The three
     * removals share one editor and apply, which writes in the background.
     */
    public static void moveAuthProvPrefsToApiPrefs(final AppPreferences appPreferences) {

        SharedPreferences prefs = appPreferences.getPreferences();

        String authSecret = prefs.getString("pref_auth_secret", null);
        appPreferences.setAuthSecret(authSecret);

        String authProvider = prefs.getString("pref_auth_provider", null);
        appPreferences.setAuthProvider(ROAuthProvider.fromRemoteValue(authProvider));

        String authId = prefs.getString("pref_auth_id", null);
        appPreferences.setAuthId(authId);

        prefs.edit().remove("pref_auth_secret")
                .remove("pref_auth_provider")
                .remove("pref_auth_id")
                .apply();
    }


    public static final String dummyData = "";

    /**
     * All managers share one Realm, closed in finally. Each top-level section of the JSON is
     * optional. Only a JSONException from parsing or from a non-object array element makes this
     * return false, and that stops any sections still left to process.
     */
    private static boolean migrateUserData(String json) {

        Realm realm = DatabaseConfig.getDefaultRealm();
        AchievementManager achievementManager = AchievementManager.newInstance(realm);
        WorkoutManager workoutManager = WorkoutManager.newInstance(realm);
        WorkoutSessionSevenManager workoutSessionSevenManager = WorkoutSessionSevenManager.newInstance(realm);
        WorkoutSessionExternalManager workoutSessionExternalManager = WorkoutSessionExternalManager.newInstance(realm);
        HeartEventManager heartEventManager = HeartEventManager.newInstance(realm);

        try {

            JSONObject root = new JSONObject(json);

            // The value stored is one higher than the hearts to add. For example, 5 adds 4 hearts,
            // while 0 or 1 adds none.
            int extraHearts = root.optInt("extraHearts", 0);

            if (extraHearts > 1) {
                heartEventManager.addHearts(extraHearts - 1);
            }

            JSONArray boughtWorkouts = root.optJSONArray("boughtWorkouts");
            if (boughtWorkouts != null) {
                for (int i = 0; i < boughtWorkouts.length(); i++) {
                    // Entries that cannot be read as ints become -1. Those and ids 0 and 1 fail
                    // the > 1 test, so [1, 3] marks only workout 3 as purchased.
                    int workoutId = boughtWorkouts.optInt(i, -1);
                    if (workoutId > 1) {
                        workoutManager.setWorkoutPurchaseStatus(workoutId, true, false);
                    }
                }
            }

            JSONArray unlockedWorkouts = root.optJSONArray("unlockedWorkouts");
            if (unlockedWorkouts != null) {
                for (int i = 0; i < unlockedWorkouts.length(); i++) {
                    int workoutId = unlockedWorkouts.optInt(i, -1);
                    // Unlocking uses the same id rule as purchases: only ids above 1 are unlocked,
                    // by local id.
                    if (workoutId > 1) {
                        workoutManager.unlockWorkoutByLocalId(workoutId);
                    }

                }
            }

            JSONArray achievements = root.optJSONArray("achievements");
            if (achievements != null) {
                for (int i = 0; i < achievements.length(); i++) {
                    // getJSONObject throws if the element is not an object. That abandons the
                    // remaining sections and makes the migration report failure.
                    JSONObject currentAchievement = achievements.getJSONObject(i);
                    int achievementId = currentAchievement.optInt("id", 0);
                    boolean isRewarded = currentAchievement.optBoolean("isRewarded", false);
                    // Only rewarded achievements with id 20 or lower are copied. A missing id
                    // defaults to 0, which passes the test.
                    if (isRewarded && achievementId <= 20) {
                        achievementManager.setAchievementRewarded(achievementId);
                    }
                }
            }

            JSONArray challenges = root.optJSONArray("challenges");
            if (challenges != null) {
                for (int j = 0; j < challenges.length(); j++) {
                    // Each challenge holds a list of dated events. A challenge without an "events"
                    // array is skipped.
                    JSONArray events = challenges.getJSONObject(j).optJSONArray("events");
                    if (events != null) {
                        for (int i = 0; i < events.length(); i++) {
                            JSONObject event = events.getJSONObject(i);
                            try {
                                int circuits = event.optInt("circuits", 0);
                                // Dates look like "Mar 5, 2015 14:03:07". The English locale keeps
                                // month names parseable on any device locale. A missing or
                                // malformed date throws ParseException, which skips only that one
                                // event.
                                SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy HH:mm:ss", Locale.ENGLISH);
                                Date date = format.parse(event.optString("date"));
                                saveEvent(circuits,
                                        date.getTime(),
                                        event.optInt("type", -1),
                                        workoutSessionSevenManager,
                                        workoutSessionExternalManager,
                                        heartEventManager);
                            } catch (ParseException e) {
                                Log.v(TAG, "Parse exception on date");
                            }
                        }
                    }
                }
            }

            Log.d(TAG, "user data migration complete");
            return true;
        } catch (JSONException e) {
            ErrorHandler.logError(e, TAG, true);
            return false;
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Maps a legacy event type to a record. 1 is a workout session that uses the circuit count, 2
     * is an external session with fixed placeholder fields, and 3 is a heart event at the event's
     * time. Any other value writes nothing.
     */
    private static void saveEvent(int circuits, long unixTimestamp, int eventValue, WorkoutSessionSevenManager workoutSessionSevenManager, WorkoutSessionExternalManager workoutSessionExternalManager, HeartEventManager heartEventManager) {
        switch (eventValue) {
            case 1:
                workoutSessionSevenManager.addWorkoutSessionSevenFromLegacy(circuits, unixTimestamp);
                break;
            case 2:
                //external workout -- we can't know name, duration or anything like this
                workoutSessionExternalManager.addWorkoutSessionExternal(workoutSessionExternalManager.createWorkoutSessionExternal(unixTimestamp,
                        null,
                        null,
                        null,
                        null,
                        ROOrigin.Seven,
                        "se.zenveria.android.seven",
                        "Seven",
                        "Legacy External Workout",
                        ROActivity.Other,
                        null), true);
                break;
            case 3:
                int defaultValue = 0;
                // Type 3 events are saved with a heart count of zero, keeping only their
                // timestamp.
                heartEventManager.addHearts(defaultValue, unixTimestamp);
                break;
        }
    }

    /**
     * Each heart event with count 0 is replaced by a +1 and a -1 event at the same timestamp, then
     * deleted. The heart total is unchanged and the time stays on record. Any exception is logged,
     * and the Realm is closed in finally.
     */
    public static void handleHeartsZeroCases() {
        Realm realm = DatabaseConfig.getDefaultRealm();
        try {
            HeartEventManager heartEventManager = HeartEventManager.newInstance(realm);
            RealmResults<HeartEvent> zeroHeartsEvents = realm.where(HeartEvent.class).equalTo("count", Integer.valueOf(0)).findAll();
            for (HeartEvent event : zeroHeartsEvents) {
                //adding +1 and -1 nets 0 hearts
                heartEventManager.addHearts(1, event.getTimestamp());
                heartEventManager.addHearts(-1, event.getTimestamp());
                heartEventManager.deleteHeart(event); //delete the 0 value
            }
        } catch (Exception e) {
            ErrorHandler.logError(e, TAG, true);
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }


    /**
     * Normalizes fields of the current user. An empty last name becomes ".". Any exception is
     * logged and swallowed.
     */
    public static void validateUserInfoFields() {
        try (Realm realm = DatabaseConfig.getDefaultRealm()) {
            UserManager userManager = UserManager.newInstance(realm);
            User currentUser = userManager.getCurrentUser(true);

            if (currentUser.getBio() == null) {
                currentUser.setBio(null);
            }
            if (currentUser.getLocation() == null) {
                currentUser.setLocation(null);
            }
            if (currentUser.getLastName() != null && currentUser.getLastName().isEmpty()) {
                currentUser.setLastName(".");
            }
            // The pattern accepts only digits and hyphens, so "1990-05-12" is kept and
            // "12/05/1990" is cleared. The same birth date is also cleared from the body details
            // stored in preferences, so the two copies stay consistent.
            if (currentUser.getDateOfBirth() != null && !currentUser.getDateOfBirth().matches("^(?:\\d|-)*$")) {
                currentUser.setDateOfBirth(null);

                // clear the invalid date in the body details data too
                AppPreferences appPreferences = AppPreferences.getInstance(SevenApplication.getAppContext());
                BodyDetailsData bodyDetailsData = appPreferences.getBodyDetailsData();
                bodyDetailsData.setDateOfBirth(null);
                appPreferences.setBodyDetailsData(bodyDetailsData);
            }

        } catch (Exception e) {
            ErrorHandler.logError(e, TAG, true);
        }
    }

    /**
     * Adds hearts to bring a negative extra hearts count back to zero
     */
    public static void validateHeartsCount() {
        try (Realm realm = DatabaseConfig.getDefaultRealm()) {
            HeartEventManager heartEventManager = HeartEventManager.newInstance(realm);

            // A negative count is raised to zero by adding its absolute value; for example, -3
            // adds 3 hearts. A count of zero or more is left alone.
            int cachedHearts = heartEventManager.getUnsafeNumOfExtraHearth();
            if (cachedHearts < 0) {
                heartEventManager.addHearts(-cachedHearts);
            }
        } catch (Exception e) {
            ErrorHandler.logError(e, TAG, true);
        }
    }


    /**
     * In one transaction, every workout session with 0 circuits is set to 1 and other counts are
     * kept, so sessions with 0 and 2 end up with 1 and 2. Errors are logged, and the Realm is
     * closed in finally.
     */
    public static void updateWorkoutsCircuits() {

        Realm realm = null;

        try {
            realm = DatabaseConfig.getDefaultRealm();
            WorkoutSessionSevenManager manager = WorkoutSessionSevenManager.newInstance(realm);
            realm.beginTransaction();
            List<WorkoutSessionSeven> loggedWorkouts = manager.getAll();
            for (WorkoutSessionSeven s : loggedWorkouts) {
                if (s.getCircuits() == 0) {
                    s.setCircuits(1);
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


    /**
     * Builds the new session config from the old JSON string plus separate keys. If the JSON is
     * absent or cannot be read, the exception is swallowed and any of its three fields not yet set
     * keep what the WSConfig constructor gave them. The five separate keys are always applied,
     * with their own defaults.
     */
    public static void handleWSConfigUpdate(AppPreferences appPreferences) {
        WSConfig wsConfig = new WSConfig();
        SharedPreferences preferences = appPreferences.getPreferences();

        try {
            String configString = preferences.getString("workout_session_config", null);
            JSONObject jsonConfig = new JSONObject(configString);
            wsConfig.setCircuits(jsonConfig.optInt("circuits", 1));
            // The default gender comes from the WSConfig class in the model.workoutsession
            // package, not from the imported legacy WSConfig being filled here.
            wsConfig.setInstructorGender(ROInstructorModel.getForNativeValue(jsonConfig.optInt("instructorGender", com.zenveria.seven.model.workoutsession.WSConfig.DEFAULT_INSTRUCTOR_GENDER)));
            wsConfig.setInstructorVoice(ROInstructorVoice.getForNativeValue(jsonConfig.optInt("instructorId", InstructorManager.getDefaultInstructorId())));
        } catch (Exception e) {
            //expected
        }

        // The defaults apply when a key was never written: instructor voice on, vibration and
        // randomize off, and exercise and rest intervals of 30 and 10.
        wsConfig.setInstructorVoiceOn(preferences.getBoolean("pref_sound_instructor", true));
        wsConfig.setVibrationOn(preferences.getBoolean("pref_vibration", false));
        wsConfig.setRandomize(preferences.getBoolean("pref_randomize", false));
        wsConfig.setIntervalExercise(preferences.getInt("pref_interval_exercise", 30));
        wsConfig.setIntervalRest(preferences.getInt("pref_interval_rest", 10));

        appPreferences.saveWSConfig(wsConfig);
    }


    /**
     * Converts the old reminder data only when both the PLAN_WORKOUT and PAUSE_DAYS reminders are
     * present. If either is missing, nothing is written and the old key stays.
     */
    public static void handleReminderUpdate(Context context, AppPreferences appPreferences) {
        OldReminderPersistence oldReminderPersistence = appPreferences.getRemindersPersistence(context);
        OldReminder workoutReminder = oldReminderPersistence.getReminderByType(OldReminder.ReminderType.PLAN_WORKOUT);
        OldReminder noActivityReminder = oldReminderPersistence.getReminderByType(OldReminder.ReminderType.PAUSE_DAYS);

        if (workoutReminder != null && noActivityReminder != null) {
            // These final locals are what the lambda captures. The workout reminder's hours and
            // minutes become the stored time of day.
            final TimeOfDay timeOfTheDay = new TimeOfDay(workoutReminder.getHours(), workoutReminder.getMinutes());
            final boolean isWorkoutRemindersEnabled = workoutReminder.isEnabled();
            final boolean isPauseDaysRemindersEnabled = noActivityReminder.isEnabled();

            AppPreferencesKt.editReminderPreferences(appPreferences, reminderPreferences -> {
                reminderPreferences.setWorkoutTimeOfTheDay(timeOfTheDay);
                reminderPreferences.setWorkoutNotificationsEnabled(isWorkoutRemindersEnabled);
                reminderPreferences.setPauseDaysNotificationsEnabled(isPauseDaysRemindersEnabled);

                // The editor takes a Kotlin function returning Unit, so Java code must return
                // Unit.INSTANCE explicitly.
                return Unit.INSTANCE;
            });

            // The old persistence key is removed only after the new reminder preferences have been
            // written.
            appPreferences.getPreferences().edit().remove("pref_reminder_persistence").apply();
        }
    }


    /**
     * Rebuilds reminder persistence from even older flat keys. A missing key gives a disabled
     * reminder at 17:00 with the default text resource. Only a PLAN_WORKOUT entry is written, and
     * handleReminderUpdate acts only once a PAUSE_DAYS entry also exists.
     */
    public static void handleReminderPersistenceUpdate(Context context, AppPreferences appPreferences) {
        SharedPreferences preferences = appPreferences.getPreferences();

        try {
            OldReminder workoutReminder = new OldReminder(
                    OldReminder.ReminderType.PLAN_WORKOUT,
                    preferences.getBoolean("pref_reminder_when_lazy", false),
                    preferences.getInt("pref_time_when_lazy_hours", 17),
                    preferences.getInt("pref_time_when_lazy_minutes", 0),
                    preferences.getString("pref_text_when_lazy", context.getString(R.string.got_seven_minutes))
            );

            ArrayList<OldReminder> reminders = new ArrayList<>();
            reminders.add(workoutReminder);

            OldReminderPersistence persistence = new OldReminderPersistence();
            persistence.setReminders(reminders);

            appPreferences.saveRemindersPersistence(persistence);
        } catch (Exception e) {
            ErrorHandler.logError(e, TAG, true);
        }
    }


    /**
     * Runs on a new thread that the caller does not wait for. The "exercises" folder under the
     * app's external files directory is deleted only if it exists.
     */
    public static void removeOldExercisesFolder(final Context context) {
        new Thread() {
            @Override
            public void run() {
                Log.d(TAG, "removeOldExercisesFolder() started");

                File exercisesFolder = new File(context.getExternalFilesDir(null), "exercises/");
                if (exercisesFolder.exists()) {
                    AssetsManager.deleteRecursive(exercisesFolder);
                }

                Log.d(TAG, "removeOldExercisesFolder() complete");
            }
        }.start();
    }


    /**
     * Deletes the "Download" and "Bundle" folders on a thread the caller does not wait for,
     * without first checking that they exist. Exceptions are logged inside the thread.
     */
    public static void removeOldExternalData(final Context context) {
        new Thread() {
            @Override
            public void run() {
                try {
                    File downloadFolder = new File(context.getExternalFilesDir(null), "Download/");
                    AssetsManager.deleteRecursive(downloadFolder);

                    File bundleFolder = new File(context.getExternalFilesDir(null), "Bundle/");
                    AssetsManager.deleteRecursive(bundleFolder);
                } catch (Exception e) {
                    ErrorHandler.logError(e, TAG, true);
                }
            }
        }.start();
    }


    /**
     * When there are more than two workouts and the first two hold different syncables, the data
     * counts as unaffected and the method returns early. The finally block still closes the Realm,
     * but the end log line is skipped. Otherwise, including with two or fewer workouts, every
     * workout and achievement gets a fresh default syncable in one transaction.
     */
    public static void correctSyncableObjects() {
        Log.d(TAG, "Correct syncables start");
        Realm realm = null;
        try {
            realm = DatabaseConfig.getDefaultRealm();
            WorkoutManager workoutManager = WorkoutManager.newInstance(realm);
            AchievementManager achievementsManager = AchievementManager.newInstance(realm);
            SyncableManager syncableManager = SyncableManager.newInstance(realm);
            RealmResults<RealmWorkout> workouts = workoutManager.getAllWorkouts();
            if (workouts.size() > 2) {
                RealmWorkout w0 = workouts.get(0);
                RealmWorkout w1 = workouts.get(1);
                if (!w0.getSyncable().equals(w1.getSyncable())) {
                    Log.d(TAG, "syncables not affected, correction not needed. skipping");
                    return;
                }
            }

            realm.beginTransaction();

            // Workouts are fetched again inside the transaction, and the earlier result is used
            // only for the check.
            for (RealmWorkout w : workoutManager.getAllWorkouts()) {
                RealmObject s = w.getSyncable();
                // When several objects share one syncable, the first iteration deletes it and
                // later ones see it as invalid. The isValid check skips a second delete of the
                // same object.
                if (s != null && s.isValid()) {
                    s.deleteFromRealm();
                }
                w.setSyncable(syncableManager.getNewDefaultSyncable());
            }
            for (Achievement a : achievementsManager.getAllAchievements(false)) {
                RealmObject s = a.getSyncable();
                if (s != null && s.isValid()) {
                    s.deleteFromRealm();
                }
                a.setSyncable(syncableManager.getNewDefaultSyncable());
            }

            realm.commitTransaction();
        } catch (Exception e) {
            ErrorHandler.logError(e, TAG, true);
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        Log.d(TAG, "Correct syncables end");
    }
}
