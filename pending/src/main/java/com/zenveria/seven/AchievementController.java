/*
 * Decides when the user earns achievements and queues them for display. A single shared instance,
 * once init has stored the preferences and registered it on the event bus, receives app-resume,
 * hearts-refill, workout-complete and workout-unlock events. Each event goes to
 * processAchievements with a numeric source code, and checkCondition maps that code to the
 * matching hook on every unrewarded achievement. Matches join a pending list that is kept in
 * memory, saved through AppPreferences and announced with a rewarded event. onAchievementDisplayed
 * removes entries from that list as the UI shows them, and getProgress reports the share of
 * achievements already rewarded.
 */
package com.zenveria.seven;

import com.zenveria.seven.model.achievement.Achievement;
import com.zenveria.seven.model.achievement.CircuitsPerDayAchievement;
import com.zenveria.seven.model.achievement.ConsecutiveDaysAchievement;
import com.zenveria.seven.model.achievement.HeartsRefillAchievement;
import com.zenveria.seven.model.achievement.SevenMonthsChallengeAchievement;
import com.zenveria.seven.model.achievement.WorkoutCollectorAchievement;
import com.zenveria.seven.model.achievement.WorkoutDayAndNightAchievement;
import com.zenveria.seven.model.achievement.WorkoutTimeAchievement;
import com.zenveria.seven.model.achievement.WorkoutUnlockAchievement;
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity;
import com.zenveria.seven.util.CommonUtils;
import com.zenveria.seven.util.Log;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Class responsible for determining whether we have gained any achievements.
 */
public class AchievementController {

    private static final String LOG_TAG = AchievementController.class.getSimpleName();
    /**
     * Created eagerly when the class loads, but other members read preferences, so init must run
     * before any bus event or public call reaches this instance.
     */
    private static AchievementController INSTANCE = new AchievementController();

    /**
     * Numeric ids given to the achievement objects built in createDefaultAchievements and compared
     * in onAchievementDisplayed. Because the user's achievements are saved, a value must not be
     * changed or reused once users hold achievements that carry it.
     */
    public static final int UNBREAK_MY_HEART_ACHIEVEMENT_ID = 1;
    public static final int CREATING_A_HABIT_ACHIEVEMENT_ID = 2;
    public static final int SO_CLOSE_ACHIEVEMENT_ID = 3;
    public static final int CHAMPION_ACHIEVEMENT_ID = 4;
    public static final int NO_GOAL_ACHIEVEMENT_ID = 5;
    public static final int CHALLENGE_ACCEPTED_ACHIEVEMENT_ID = 6;
    public static final int HAT_TRICK_ACHIEVEMENT_ID = 7;
    public static final int INTENSE_WEEK_ACHIEVEMENT_ID = 8;
    public static final int IS_THIS_A_CHALLENGE_ACHIEVEMENT_ID = 9;
    public static final int ONE_MONTH_DOWN_ACHIEVEMENT_ID = 10;
    public static final int QUARTER_LOOKING_GOOD_ACHIEVEMENT_ID = 11;
    public static final int GOING_ATHLETE_ACHIEVEMENT_ID = 12;
    public static final int ALL_GOOD_THINGS_ACHIEVEMENT_ID = 13;
    public static final int FORTY_MINUTES_OF_PAIN_ACHIEVEMENT_ID = 14;
    public static final int CIRCUIT_BREAKER_ACHIEVEMENT_ID = 15;
    public static final int EARLY_BIRD_ACHIEVEMENT_ID = 16;
    public static final int AFTERNOON_BOOST_ACHIEVEMENT_ID = 17;
    public static final int BEDTIME_WORKOUT_ACHIEVEMENT_ID = 18;
    public static final int NIGHT_OWL_ACHIEVEMENT_ID = 19;
    public static final int WORKING_DAY_AND_NIGHT_ACHIEVEMENT_ID = 20;
    public static final int UPPER_BODY_WORKOUT_ACHIEVEMENT_ID = 21;
    public static final int CORE_WORKOUT_ACHIEVEMENT_ID = 22;
    public static final int LOWER_BODY_WORKOUT_ACHIEVEMENT_ID = 23;
    public static final int CARDIO_WORKOUT_ACHIEVEMENT_ID = 24;
    public static final int FAT_BURN_WORKOUT_ACHIEVEMENT_ID = 25;
    public static final int EXPLOSIVE_WORKOUT_ACHIEVEMENT_ID = 26;
    public static final int STRENGTH_WORKOUT_ACHIEVEMENT_ID = 27;
    public static final int STRETCH_WORKOUT_ACHIEVEMENT_ID = 28;
    public static final int WORKOUT_COLLECTOR_ACHIEVEMENT_ID = 29;
    public static final int DRILL_SERGEANT_ACHIEVEMENT_ID = 30;
    public static final int KUNG_FU_ACHIEVEMENT_ID = 31;
    public static final int CHEERLEADER_ACHIEVEMENT_ID = 32;
    public static final int HIPPIE_ACHIEVEMENT_ID = 33;

    /**
     * Time of the last app-resume evaluation, restored from preferences in init. A null value
     * counts as never, so the next resume runs the check.
     */
    private Date lastUpdateDate;
    private AppPreferences preferences;
    /**
     * Achievements earned but not yet displayed. Null means the list has not been loaded yet, and
     * getPendingAchievements fills it from preferences on first use.
     */
    private List<Achievement> pendingAchievements = null;

    public static AchievementController getInstance() {
        return INSTANCE;
    }

    /**
     * Initialize.
     * 
     * @param preferences Application preferences.
     */
    public void init(AppPreferences preferences) {

        this.preferences = preferences;

        // Restoring the saved date stops the once-per-day resume check from running again after a
        // process restart on the same day.
        lastUpdateDate = preferences.getLastAchievementUpdateDate();

        // Registration comes last so that no event is delivered before preferences and the date
        // are set.
        EventBus.getBus().register(this);
    }

    /**
     * Update last time we checked achievements.
     */
    private void updateLastUpdateDate() {
        // Kept in memory for the next resume check and also saved, so it survives restarts.
        lastUpdateDate = DateTime.now().toDate();
        preferences.saveLastAchievementUpdateDate(lastUpdateDate);
    }

    /**
     * Check if we have gained any achievements.
     * @param updateSource What triggered the computation of achievements
     */
    private void triggerAchievements(int updateSource) {
        // An app-resume evaluation has no event object, so null is passed. Case 1 in
        // checkCondition never reads it, and processAchievements then falls back to notify = true.
        processAchievements(updateSource, null);
    }

    /**
     * Check if we have gained any achievements.
     * @param updateSource What triggered the computation of achievements
     * @param inAppEvent The event that triggered this update; can be null
     */
    private void processAchievements(int updateSource, AppEvents.InAppEvent inAppEvent) {

        Log.d(LOG_TAG, "Update achievements: " + inAppEvent);

        List<Achievement> achievements = preferences.getUser().getAchievements();

        // First run for this user: the default list is seeded and saved and nothing is evaluated.
        // The event that triggered this call therefore earns nothing; only a later event is
        // checked.
        if (achievements == null) {
            preferences.getUser().setAchievements(createDefaultAchievements());
            preferences.saveUser();
            return;
        }

        // Loads achievements still waiting from an earlier session into the field. New matches are
        // appended after them, so the announced list and the logged count include those
        // carried-over entries.
        getPendingAchievements();
        if (pendingAchievements == null) {
            pendingAchievements = new ArrayList<>();
        }

        for (Achievement achievement : achievements) {

            // Already-rewarded achievements are skipped, so this pass never adds them again.
            if (!achievement.isRewarded()) {

                if (checkCondition(achievement, updateSource, inAppEvent)) {
                    pendingAchievements.add(achievement);
                }
            }
        }

        // The user is saved even when nothing matched, because the condition hooks run on
        // achievement objects owned by the user and may have changed them. The drive-push flag
        // marks that stored data changed.
        preferences.saveUser();
        preferences.savePendingAchievements(pendingAchievements);
        preferences.setDrivePushRequired(true);

        Log.d(LOG_TAG, pendingAchievements.size() + " achievements rewarded.");

        // The test is on the whole pending list, so leftover undisplayed entries alone also lead
        // to the second pass and a new rewarded event.
        if (!pendingAchievements.isEmpty()) {

            // This second pass lets achievements that depend on other achievements react to this
            // round. It runs after the first pass so they see the rewarded states that pass
            // produced.
            for (Achievement achievement : achievements) {

                if (!achievement.isRewarded()) {
                    if (achievement.onAchievementsRewarded(achievements)) {
                        pendingAchievements.add(achievement);
                    }
                }
            }

            boolean notify = true;

            // An event's own notify flag decides. App-resume runs have no event and always notify.
            if (inAppEvent != null) {
                notify = inAppEvent.notify;
            }

            EventBus.getBus().post(new AppEvents.OnAchievementsRewardedEvent(pendingAchievements, notify));

            // Silent runs still post the event, then empty the pending queue so nothing remains
            // for later display. The event holds this same list object, so a subscriber that keeps
            // it sees the list emptied.
            if (!notify) {
                pendingAchievements.clear();
                preferences.savePendingAchievements(pendingAchievements);
            }
        }
    }

    /**
     * Checks a single achievement against what triggered the computation.
     * @param achievement The achievement to check
     * @param updateSource What triggered the computation
     * @param inAppEvent The event that triggered the computation; can be null
     */
    private boolean checkCondition(Achievement achievement, int updateSource, AppEvents.InAppEvent inAppEvent) {
        // Each source code maps to one hook. The casts for codes 2 to 4 rely on the caller passing
        // the matching event type, and any other code matches nothing.
        switch (updateSource) {

            case 1: // app resumed
                return achievement.onAppResume(preferences.getUser().getCurrentChallenge());
            case 2: // hearts refilled
                AppEvents.OnHeartsRefilledEvent event = (AppEvents.OnHeartsRefilledEvent)inAppEvent;
                return achievement.onHeartsRefilled(event.hearts);
            case 3: // workout complete
                AppEvents.OnWorkoutCompleteEvent workoutEvent = (AppEvents.OnWorkoutCompleteEvent)inAppEvent;
                return achievement.onWorkoutComplete(workoutEvent.workoutStartDate, workoutEvent.circuits);
            case 4: // workout unlocked
                AppEvents.OnWorkoutUnlockedEvent workoutUnlockedEvent = (AppEvents.OnWorkoutUnlockedEvent)inAppEvent;
                return achievement.onWorkoutUnlocked(workoutUnlockedEvent.workoutId);
        }

        return false;
    }

    /**
     * Event: app was resumed.
     * 
     * @param event The event information.
     */
    @SuppressWarnings("unused")
    @Subscribe
    public void onAppResume(BaseActivity.OnAppResumeEvent event) {

        // Runs at most once per calendar day. The date is stamped before evaluating, so another
        // resume the same day skips the check even if the evaluation throws.
        if (CommonUtils.isDateNullOrNotToday(lastUpdateDate)) {
            updateLastUpdateDate();
            triggerAchievements(1);
        }
    }

    /**
     * Event: hearts have been refilled.
     * 
     * @param event The event information.
     */
    @SuppressWarnings("unused")
    @Subscribe
    public void onHeartsRefilled(AppEvents.OnHeartsRefilledEvent event) {
        // Only automatic refills count. The one-argument OnHeartsRefilledEvent constructor sets
        // isAutoRefill to false, so those events are ignored here.
        if (event.isAutoRefill) {
            processAchievements(2, event);
        }
    }

    /**
     * Workout complete.
     *
     * @param event The event information.
     */
    @SuppressWarnings("unused")
    @Subscribe
    public void onWorkoutCircuitComplete(AppEvents.OnWorkoutCompleteEvent event) {
        processAchievements(3, event);
    }

    /**
     * Workout unlocked.
     *
     * @param event Event information.
     */
    @SuppressWarnings("unused")
    @Subscribe
    public void onWorkoutUnlocked(AppEvents.OnWorkoutUnlockedEvent event) {
        processAchievements(4, event);
    }

    /**
     * @return Progress as a percentage value (0 to 100).
     */
    public int getProgress() {

        List<Achievement> achievements = preferences.getUser().getAchievements();

        // Stays 0 when the user has no achievement list yet.
        int progress = 0;

        if (achievements != null) {

            int rewardedCount = 0;

            for (Achievement achievement : achievements) {
                if (achievement.isRewarded()) {
                    rewardedCount++;
                }
            }

            // Float division, then truncation toward zero: 5 rewarded out of the 29 default
            // achievements gives 17.24, returned as 17. An empty list gives 0/0 = NaN, which the
            // int cast turns into 0.
            progress = (int)((float)rewardedCount / (float)achievements.size() * 100);
        }

        return progress;
    }

    /**
     * Achievement was displayed.
     *
     * @param event Event information.
     */
    @SuppressWarnings("unused")
    @Subscribe
    public void onAchievementDisplayed(AppEvents.OnAchievementDisplayedEvent event) {
        // Makes sure the pending list is loaded before searching, in case no evaluation has run in
        // this session.
        getPendingAchievements();
        for (Achievement achievement : pendingAchievements) {
            // Matches by id rather than by object identity, because the displayed achievement may
            // be a different object.
            if (achievement.getId() == event.achievement.getId()) {
                pendingAchievements.remove(achievement);
                preferences.savePendingAchievements(pendingAchievements);
                // Breaking right after remove stops the for-each iterator from throwing
                // ConcurrentModificationException on its next step. It also means only the first
                // entry with that id is removed.
                break;
            }
        }
    }

    /**
     * @return List of achievements that still have to be shown.
     */
    public List<Achievement> getPendingAchievements() {
        // Loaded from preferences only once. After that the in-memory list is the one used:
        // callers get the same mutable instance that processAchievements and
        // onAchievementDisplayed change.
        if (pendingAchievements == null) {
            pendingAchievements = preferences.loadPendingAchievements();
        }
        return pendingAchievements;
    }

    /**
     * @return List of default achievements.
     */
    private ArrayList<Achievement> createDefaultAchievements() {

        // The order of the adds sets the stored order of the user's list and the order in which
        // processAchievements checks it. There are 29 entries, which is the getProgress
        // denominator for a new user.
        ArrayList<Achievement> achievements = new ArrayList<>();

        achievements.add(new HeartsRefillAchievement(UNBREAK_MY_HEART_ACHIEVEMENT_ID));

        achievements.add(new SevenMonthsChallengeAchievement(CREATING_A_HABIT_ACHIEVEMENT_ID, 3));
        achievements.add(new SevenMonthsChallengeAchievement(SO_CLOSE_ACHIEVEMENT_ID, 6));
        achievements.add(new SevenMonthsChallengeAchievement(CHAMPION_ACHIEVEMENT_ID, 7));
        achievements.add(new SevenMonthsChallengeAchievement(NO_GOAL_ACHIEVEMENT_ID, 12));

        achievements.add(new ConsecutiveDaysAchievement(CHALLENGE_ACCEPTED_ACHIEVEMENT_ID, 0, 0));
        achievements.add(new ConsecutiveDaysAchievement(HAT_TRICK_ACHIEVEMENT_ID, 3, 0));
        achievements.add(new ConsecutiveDaysAchievement(INTENSE_WEEK_ACHIEVEMENT_ID, 7, 0));
        achievements.add(new ConsecutiveDaysAchievement(IS_THIS_A_CHALLENGE_ACHIEVEMENT_ID, 14, 0));
        achievements.add(new ConsecutiveDaysAchievement(ONE_MONTH_DOWN_ACHIEVEMENT_ID, 0, 1));
        achievements.add(new ConsecutiveDaysAchievement(QUARTER_LOOKING_GOOD_ACHIEVEMENT_ID, 0, 3));

        achievements.add(new CircuitsPerDayAchievement(GOING_ATHLETE_ACHIEVEMENT_ID, 2));
        achievements.add(new CircuitsPerDayAchievement(ALL_GOOD_THINGS_ACHIEVEMENT_ID, 3));
        achievements.add(new CircuitsPerDayAchievement(FORTY_MINUTES_OF_PAIN_ACHIEVEMENT_ID, 5));
        achievements.add(new CircuitsPerDayAchievement(CIRCUIT_BREAKER_ACHIEVEMENT_ID, 10));

        achievements.add(new WorkoutTimeAchievement(EARLY_BIRD_ACHIEVEMENT_ID, 4, 7));
        achievements.add(new WorkoutTimeAchievement(AFTERNOON_BOOST_ACHIEVEMENT_ID, 12, 16));
        achievements.add(new WorkoutTimeAchievement(BEDTIME_WORKOUT_ACHIEVEMENT_ID, 20, 24));
        achievements.add(new WorkoutTimeAchievement(NIGHT_OWL_ACHIEVEMENT_ID, 0, 4));

        achievements.add(new WorkoutDayAndNightAchievement(WORKING_DAY_AND_NIGHT_ACHIEVEMENT_ID));

        // Each unlock achievement is built with one WorkoutManager workout id. The
        // onWorkoutUnlocked hook receives OnWorkoutUnlockedEvent.workoutId.
        achievements.add(new WorkoutUnlockAchievement(UPPER_BODY_WORKOUT_ACHIEVEMENT_ID, WorkoutManager.WORKOUT_UPPER_BODY_ID));
        achievements.add(new WorkoutUnlockAchievement(CORE_WORKOUT_ACHIEVEMENT_ID, WorkoutManager.WORKOUT_CORE_ID));
        achievements.add(new WorkoutUnlockAchievement(LOWER_BODY_WORKOUT_ACHIEVEMENT_ID, WorkoutManager.WORKOUT_LOWER_BODY_ID));
        achievements.add(new WorkoutUnlockAchievement(CARDIO_WORKOUT_ACHIEVEMENT_ID, WorkoutManager.WORKOUT_CARDIO_ID));
        achievements.add(new WorkoutUnlockAchievement(FAT_BURN_WORKOUT_ACHIEVEMENT_ID, WorkoutManager.WORKOUT_FAT_BURN_ID));
        achievements.add(new WorkoutUnlockAchievement(EXPLOSIVE_WORKOUT_ACHIEVEMENT_ID, WorkoutManager.WORKOUT_EXPLOSIVE_ID));
        achievements.add(new WorkoutUnlockAchievement(STRENGTH_WORKOUT_ACHIEVEMENT_ID, WorkoutManager.WORKOUT_STRENGTH_ID));
        achievements.add(new WorkoutUnlockAchievement(STRETCH_WORKOUT_ACHIEVEMENT_ID, WorkoutManager.WORKOUT_STRETCH_ID));

        achievements.add(new WorkoutCollectorAchievement(WORKOUT_COLLECTOR_ACHIEVEMENT_ID));

        return achievements;
    }
}
