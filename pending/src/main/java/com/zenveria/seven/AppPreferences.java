/*
 * Wraps the app's default SharedPreferences behind one shared instance, with typed getters and
 * setters for training settings, reminders, rating prompts, billing, Drive sync flags and stored
 * app data. Simple values are read with a built-in default when their key is absent. Objects such
 * as the user, the workout session config, pending achievements, custom workouts and the billing
 * inventory are stored as Gson JSON strings and rebuilt on each read. The user is the exception:
 * it is parsed once into a cached field, and later saves serialize that cached object and announce
 * the change on the EventBus. Every write in this class uses apply(), so it lands in memory at
 * once and reaches disk asynchronously.
 */
package com.zenveria.seven;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenveria.seven.billing.Inventory;
import com.zenveria.seven.service.notifications.reminder.Reminder;
import com.zenveria.seven.legacy.core.database.entity.User;
import com.zenveria.seven.model.Workout;
import com.zenveria.seven.legacy.core.database.entity.Achievement;
import com.zenveria.seven.model.achievement.AchievementDeserializer;
import com.zenveria.seven.model.workoutsession.WorkoutSessionConfig;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.AchievementList;
import unnamed.WorkoutList;

/**
 * Helper singleton class for preferences
 */
public class AppPreferences {

    public static final String PREF_SHOW_RATE_TIME = "pref_first_start_time";
    public static final String PREF_APP_START_COUNTER = "pref_rate_dialog_displayed";
    public static final String PREF_APP_RATED = "pref_app_rated";

    public static final String PREF_IAB_INVENTORY = "pref_iab_inventory";
    public static final String PREF_IAB_RESTORE_REQUIRED = "pref_iab_restore_required";

    public static final String PREF_MY_WORKOUTS = "pref_my_workouts";
    public static final String PREF_MY_WORKOUTS_ID_COUNTER = "pref_workout_id_counter";

    public static final String PREF_SOUND_VOLUME = "pref_sound_volume";
    public static final String PREF_INTERVAL_EXERCISE = "pref_interval_exercise";
    public static final String PREF_INTERVAL_REST = "pref_interval_rest";
    public static final String PREF_RANDOMIZE = "pref_randomize";
    public static final String PREF_VIBRATION = "pref_vibration";
    public static final String PREF_SOUND_INSTRUCTOR = "pref_sound_instructor";

    public static final String PREF_REMINDER_EVERY_DAY = "pref_reminder_every_day";
    public static final String PREF_TIME_EVERY_DAY = "pref_time_every_day";
    public static final String PREF_TEXT_EVERY_DAY = "pref_text_every_day";

    public static final String PREF_REMINDER_WHEN_LAZY = "pref_reminder_when_lazy";
    public static final String PREF_TIME_WHEN_LAZY = "pref_time_when_lazy";
    public static final String PREF_TEXT_WHEN_LAZY = "pref_text_when_lazy";

    public static final String PREF_REMINDER_LOST_A_HEART = "pref_reminder_lost_a_heart";

    public static final int DEFAULT_SOUND_VOLUME = 100;
    public static final int DEFAULT_EXERCISE_INTERVAL = 30;
    public static final int DEFAULT_REST_INTERVAL = 10;
    public static final boolean DEFAULT_RANDOMIZE = false;
    public static final boolean DEFAULT_VIBRATE = true;
    public static final boolean DEFAULT_SOUND_INSTRUCTOR = true;

    public static final int DEFAULT_REMINDER_EVERY_DAY_HOURS = 7;
    public static final int DEFAULT_REMINDER_EVERY_DAY_MINUTES = 0;
    public static final boolean DEFAULT_REMINDER_EVERY_DAY = true;

    public static final int DEFAULT_REMINDER_WHEN_LAZY_HOURS = 7;
    public static final int DEFAULT_REMINDER_WHEN_LAZY_MINUTES = 0;
    public static final boolean DEFAULT_REMINDER_WHEN_LAZY = false;

    public static final boolean DEFAULT_REMINDER_LOST_A_HEART = true;

    public static final String PREF_DRIVE_PULL_REQUIRED = "pref_pull_required";
    public static final String PREF_DRIVE_PUSH_REQUIRED = "pref_push_required";
    public static final String PREF_DRIVE_SYNC = "pref_drive_sync";
    public static final boolean DEFAULT_DRIVE_SYNC = true;

    /**
     * Created lazily by getInstance and shared by all callers. It is volatile, so a thread that
     * reads it after assignment sees a fully built object.
     */
    private static volatile AppPreferences instance;

    private SharedPreferences preferences;
    /**
     * Cached user. It stays null until the first getUser or saveUser(User) call fills it. After
     * that, reads return this same object instead of parsing the JSON again.
     */
    private volatile User user = null;

    private AppPreferences(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Builds the instance on the first call only. Later calls return that instance and ignore
     * their context argument.
     */
    public static AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context);
        }
        return instance;
    }

    /**
     * Keys written through this raw object share the same store as the typed accessors here.
     */
    public SharedPreferences getSharedPreferences() {
        return preferences;
    }

    private static final String PREF_DEFAULT_EXERCISES_UNPACKED = "default_exercises_unpacked_flag";

    public boolean isDefaultExercisesBundleUnpacked() {
        return preferences.getBoolean(PREF_DEFAULT_EXERCISES_UNPACKED, false);
    }

    public void setDefaultExercisesBundleUnpacked(boolean flag) {
        preferences.edit().putBoolean(PREF_DEFAULT_EXERCISES_UNPACKED, flag).apply();
    }

    private static final String PREF_WORKOUT_SESSION_CONFIG = "workout_session_config";

    /**
     * An absent key yields the shared DEFAULT_CONFIG object rather than a new one, so callers get
     * the same instance each time nothing is stored.
     */
    public WorkoutSessionConfig getWorkoutSessionConfig() {
        String jsonString = preferences.getString(PREF_WORKOUT_SESSION_CONFIG, null);
        if (jsonString != null) {
            return new Gson().fromJson(jsonString, WorkoutSessionConfig.class);
        } else {
            return WorkoutSessionConfig.DEFAULT_CONFIG;
        }
    }
    public void saveWorkoutSessionConfig(WorkoutSessionConfig config) {
        SharedPreferences.Editor editor = preferences.edit();
        String jsonString = new Gson().toJson(config);
        editor.putString(PREF_WORKOUT_SESSION_CONFIG, jsonString);
        editor.apply();
    }

    /**
     * Retrieves user object from SharedPreferences.
     * When no user is stored, the default user is used
     */
    public synchronized User getUser() {
        // Parses the stored JSON only on the first call. After that the cached user is returned,
        // so JSON changed through the raw preferences is not re-read.
        if (user == null) {
            loadUser();
        }
        return user;
    }

    private synchronized void loadUser() {
        String userJson = preferences.getString("user", null);
        if (userJson != null) {
            // The AchievementDeserializer is registered only for reading; saveUser serializes with
            // a plain Gson.
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(Achievement.class, new AchievementDeserializer())
                    .create();
            user = gson.fromJson(userJson, User.class);
        } else {
            // With nothing stored, the cache holds User.DEFAULT_USER, and a later saveUser writes
            // that object out as the stored user.
            user = User.DEFAULT_USER;
        }
    }

    /**
     * Saves user object into SharedPreferences
     */
    public synchronized void saveUser() {
        // Writes whatever the cached user field holds. Callers therefore change the object
        // returned by getUser and then call this to persist it.
        SharedPreferences.Editor editor = preferences.edit();
        Gson gson = new Gson();
        String userJson = gson.toJson(user);
        editor.putString("user", userJson);
        editor.apply();

        // Posted after apply(), so listeners that call getUser see the new in-memory user even if
        // the disk write has not finished.
        EventBus.getBus().post(new AppEvents.OnUserUpdatedEvent());
    }

    public synchronized void saveUser(User user) {
        // Replaces the cache first, so the no-argument saveUser serializes the given user.
        this.user = user;
        saveUser();
    }

    public void saveLastChallengeUpdateDate(Date date) {
        preferences.edit().putLong("challenge_update_date", date.getTime()).apply();
    }

    public Date getLastChallengeUpdateDate() {
        // -1 marks a date that was never saved and maps to null. For example, a fresh install
        // returns null here, which callers must handle.
        long ts = preferences.getLong("challenge_update_date", -1);
        return ts != -1 ? new Date(ts) : null;
    }

    public void saveLastAchievementUpdateDate(Date date) {
        preferences.edit().putLong("achievements_update_date", date.getTime()).apply();
    }

    public Date getLastAchievementUpdateDate() {
        long ts = preferences.getLong("achievements_update_date", -1);
        return ts != -1 ? new Date(ts) : null;
    }

    public void savePendingAchievements(List<Achievement> achievements) {
        SharedPreferences.Editor editor = preferences.edit();
        // Wraps the list in an AchievementList with a null second argument, so the JSON has the
        // shape that loadPendingAchievements parses back.
        editor.putString("pending_achievements", new Gson().toJson(new AchievementList(achievements, null)));
        editor.apply();
    }

    public List<Achievement> loadPendingAchievements() {
        String jsonString = preferences.getString("pending_achievements", null);
        if (jsonString != null) {
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(Achievement.class, new AchievementDeserializer())
                    .create();
            AchievementList achievementList = gson.fromJson(jsonString, AchievementList.class);
            return achievementList.achievements;
        } else {
            // Returns a new empty list when nothing is stored, so callers can add to it without a
            // null check.
            return new ArrayList<>();
        }
    }

    public int getSoundVolume() {
        return preferences.getInt(PREF_SOUND_VOLUME, DEFAULT_SOUND_VOLUME);
    }

    public int getExerciseInterval() {
        return preferences.getInt(PREF_INTERVAL_EXERCISE, DEFAULT_EXERCISE_INTERVAL);
    }

    public int getRestInterval() {
        return preferences.getInt(PREF_INTERVAL_REST, DEFAULT_REST_INTERVAL);
    }

    public boolean getRandomize() {
        return preferences.getBoolean(PREF_RANDOMIZE, DEFAULT_RANDOMIZE);
    }

    public boolean getVibrate() {
        return preferences.getBoolean(PREF_VIBRATION, DEFAULT_VIBRATE);
    }

    public boolean getInstructorVoiceEnabled() {
        return preferences.getBoolean(PREF_SOUND_INSTRUCTOR, DEFAULT_SOUND_INSTRUCTOR);
    }

    public Reminder getLostHeartReminder() {
        boolean enabled = preferences.getBoolean(PREF_REMINDER_LOST_A_HEART, DEFAULT_REMINDER_LOST_A_HEART);
        // The lost-heart reminder has id 1, a fixed 9:00 time and no text. Only its enabled flag
        // is stored.
        return new Reminder(1, enabled, 9, 0, null);
    }

    public Reminder getEveryDayReminder(Context context) {
        boolean enabled = preferences.getBoolean(PREF_REMINDER_EVERY_DAY, DEFAULT_REMINDER_EVERY_DAY);
        // Hours and minutes live under two keys built from the base key, pref_time_every_day_hours
        // and pref_time_every_day_minutes, and default to 7:00.
        int hours = preferences.getInt(PREF_TIME_EVERY_DAY + "_hours", DEFAULT_REMINDER_EVERY_DAY_HOURS);
        int minutes = preferences.getInt(PREF_TIME_EVERY_DAY + "_minutes", DEFAULT_REMINDER_EVERY_DAY_MINUTES);
        // The default text comes from string resources, which is why this getter needs a Context.
        String text = preferences.getString(PREF_TEXT_EVERY_DAY, context.getString(R.string.myworkouts_reminder_default));
        // Id 2 separates this reminder from the lost-heart reminder (1) and the when-lazy reminder
        // (3).
        return new Reminder(2, enabled, hours, minutes, text);
    }

    public Reminder getWhenLazyReminder(Context context) {
        boolean enabled = preferences.getBoolean(PREF_REMINDER_WHEN_LAZY, DEFAULT_REMINDER_WHEN_LAZY);
        int hours = preferences.getInt(PREF_TIME_WHEN_LAZY + "_hours", DEFAULT_REMINDER_WHEN_LAZY_HOURS);
        int minutes = preferences.getInt(PREF_TIME_WHEN_LAZY + "_minutes", DEFAULT_REMINDER_WHEN_LAZY_MINUTES);
        String text = preferences.getString(PREF_TEXT_WHEN_LAZY, context.getString(R.string.whenlazy_default));
        // Same layout as the every-day reminder, but with its own keys and id 3, and disabled by
        // default.
        return new Reminder(3, enabled, hours, minutes, text);
    }

    public void savePendingNetworkTasks(JSONArray tasks) {
        preferences.edit().putString("pending_network_tasks", tasks.toString()).apply();
    }

    public JSONArray loadPendingNetworkTasks() throws JSONException {
        // The default is the text of an empty JSONArray, so an empty store parses to an empty
        // array. Malformed stored text makes the constructor throw JSONException.
        String tasksString = preferences.getString("pending_network_tasks", new JSONArray().toString());
        return new JSONArray(tasksString);
    }

    public void saveIabInventory(Inventory inventory) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PREF_IAB_INVENTORY, new Gson().toJson(inventory));
        editor.apply();
    }

    public Inventory getIabInventory() {
        String jsonString = preferences.getString(PREF_IAB_INVENTORY, null);
        // Returns null when no inventory has been saved yet, so callers must handle that.
        if (jsonString != null) {
            return new Gson().fromJson(jsonString, Inventory.class);
        } else {
            return null;
        }
    }

    /**
     * Reads the last issued id, or WorkoutManager.CUSTOM_WORKOUT_START_ID if none is stored, then
     * adds one, stores and returns it. The first id handed out is therefore the start id plus one,
     * and each later call returns one more than the previous call.
     */
    public int getNextCustomWorkoutId() {
        int nextId = preferences.getInt(PREF_MY_WORKOUTS_ID_COUNTER, WorkoutManager.CUSTOM_WORKOUT_START_ID);
        nextId++;
        preferences.edit().putInt(PREF_MY_WORKOUTS_ID_COUNTER, nextId).apply();
        return nextId;
    }

    /**
     * Replaces the whole stored list with the given one.
     */
    public void saveCustomWorkouts(List<Workout> workouts) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PREF_MY_WORKOUTS, new Gson().toJson(new WorkoutList(workouts, null)));
        editor.apply();
    }

    public List<Workout> getCustomWorkouts() {
        String jsonString = preferences.getString(PREF_MY_WORKOUTS, null);
        if (jsonString != null) {
            WorkoutList workoutList = new Gson().fromJson(jsonString, WorkoutList.class);
            return workoutList.workouts;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Loads the full list and returns the first workout with a matching id, or null when none
     * matches.
     */
    public Workout getCustomWorkout(int workoutId) {
        List<Workout> myWorkouts = getCustomWorkouts();
        for (Workout workout : myWorkouts) {
            if (workout.getId() == workoutId) {
                return workout;
            }
        }
        return null;
    }

    /**
     * Reads, modifies and writes back the whole list. No id check is done, so adding a workout
     * whose id already exists stores two entries with that id.
     */
    public void addCustomWorkout(Workout workout) {
        List<Workout> myWorkouts = getCustomWorkouts();
        myWorkouts.add(workout);
        saveCustomWorkouts(myWorkouts);
    }

    /**
     * Replaces the first workout with the same id at its original index, keeping list order. If no
     * id matches, the list is saved back unchanged.
     */
    public void updateCustomWorkout(Workout workout) {
        List<Workout> workouts = getCustomWorkouts();
        for (int i = 0; i < workouts.size(); i++) {
            Workout currentWorkout = workouts.get(i);
            if (currentWorkout.getId() == workout.getId()) {
                workouts.remove(i);
                workouts.add(i, workout);
                break;
            }
        }
        saveCustomWorkouts(workouts);
    }

    public boolean isIabRestoreRequired() {
        // Defaults to true, so a restore is requested until setIabRestoreComplete stores false.
        return preferences.getBoolean(PREF_IAB_RESTORE_REQUIRED, true);
    }

    /**
     * Marks the in-app billing restore as done
     */
    public void setIabRestoreComplete() {
        preferences.edit().putBoolean(PREF_IAB_RESTORE_REQUIRED, false).apply();
    }

    public long getRateShowTime() {
        // -1 means no time has been set yet.
        return preferences.getLong(PREF_SHOW_RATE_TIME, -1);
    }

    public void setRateShowTime(long time) {
        preferences.edit().putLong(PREF_SHOW_RATE_TIME, time).apply();
    }

    public boolean isAppRated() {
        return preferences.getBoolean(PREF_APP_RATED, false);
    }

    public void setAppRated() {
        preferences.edit().putBoolean(PREF_APP_RATED, true).apply();
    }

    public int getAppStartCounter() {
        return preferences.getInt(PREF_APP_START_COUNTER, 0);
    }

    /**
     * The pre-increment stores the old count plus one, so 4 becomes 5 and the first call stores 1.
     */
    public void incrementAppStartCounter() {
        int count = getAppStartCounter();
        preferences.edit().putInt(PREF_APP_START_COUNTER, ++count).apply();
    }

    public boolean isDrivePullRequired() {
        // Reads the flag twice, once for the log and once for the result; both reads default to
        // false.
        Log.d("Drive", "isDrivePullRequired: " + preferences.getBoolean(PREF_DRIVE_PULL_REQUIRED, false));
        return preferences.getBoolean(PREF_DRIVE_PULL_REQUIRED, false);
    }

    public void setDrivePullRequired(boolean required) {
        Log.d("Drive", "setDrivePullRequired: " + required);
        preferences.edit().putBoolean(PREF_DRIVE_PULL_REQUIRED, required).apply();
    }

    public boolean isDrivePushRequired() {
        Log.d("Drive", "isDrivePushRequired: " + preferences.getBoolean(PREF_DRIVE_PUSH_REQUIRED, false));
        return preferences.getBoolean(PREF_DRIVE_PUSH_REQUIRED, false);
    }

    public void setDrivePushRequired(boolean required) {
        Log.d("Drive", "setDrivePushRequired: " + required);
        preferences.edit().putBoolean(PREF_DRIVE_PUSH_REQUIRED, required).apply();
    }

    public boolean isDriveSyncEnabled() {
        // Sync stays enabled until it is explicitly turned off.
        return preferences.getBoolean(PREF_DRIVE_SYNC, DEFAULT_DRIVE_SYNC);
    }

    public void setDriveSyncEnabled(boolean enabled) {
        preferences.edit().putBoolean(PREF_DRIVE_SYNC, enabled).apply();
    }
}
