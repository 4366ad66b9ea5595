/*
 * Keeps the user's seven-month challenge up to date by reacting to EventBus events. App resume
 * triggers a once-a-day pass that replays missed days, while workout, external-workout and
 * heart-refill events append challenge events. All of this works on the challenge held by the User
 * cached in AppPreferences. After changing the challenge, each path calls saveUser and sets the
 * Drive push flag, so the change is stored and flagged for sync. init must run first, because it
 * supplies the preferences and registers this object for events.
 */
package com.zenveria.seven;

import com.zenveria.seven.legacy.core.database.entity.User;
import com.zenveria.seven.model.challenge.SevenMonthChallenge;
import com.zenveria.seven.model.challenge.SevenMonthChallengeEvent;
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity;
import com.zenveria.seven.util.CommonUtils;
import com.zenveria.seven.util.Log;
import com.squareup.otto.Subscribe;

import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

public class ChallengeController {

    private static final String TAG = ChallengeController.class.getSimpleName();
    /**
     * Created eagerly at class load; prefs stays null until init is called.
     */
    private static ChallengeController instance = new ChallengeController();

    private AppPreferences prefs;

    public static ChallengeController getInstance() {
        return instance;
    }

    public void init(AppPreferences prefs) {
        this.prefs = prefs;
        EventBus.getBus().register(this);
    }

    /**
     * Stamping today's date is what stops updateChallenge from running its daily pass again on the
     * same day.
     */
    private void markChallengeUpdated() {
        prefs.saveLastChallengeUpdateDate(DateTime.now().toDate());
    }

    /**
     * Daily challenge check
     * Called when the app resumes
     */
    public void updateChallenge() {
        Date lastUpdate = prefs.getLastChallengeUpdateDate();
        if (CommonUtils.isDateNullOrNotToday(lastUpdate)) {
            SevenMonthChallenge challenge = getCurrentChallenge();
            // With no challenge yet, nothing is replayed and the update date stays unset, so the
            // check repeats on the next resume.
            if (challenge != null) {
                int daysFromLastUpdate = CommonUtils.daysFromDate(lastUpdate);
                Log.d(TAG, "Updating challenge. Last update " + daysFromLastUpdate + "days ago" );

                // Marked before the replay, so a second resume on the same day skips this block.
                markChallengeUpdated();

                DateTime now = DateTime.now();
                DateTime current;

                // checking previous days
                for (int i = daysFromLastUpdate; i > 0; i--) {
                    // Replays each missed day oldest first and stops before today. For example, a
                    // last update 3 days ago checks now-3, now-2 and now-1.
                    current = now.minusDays(i);
                    Log.d(TAG, "Checking date " + current.toString("ddMMyyyy"));

                    // refill if needed
                    if (current.getDayOfMonth() == 1) { // 1st day of the month
                        Log.d(TAG, "Refill on first day  of month");
                        challenge.refillHearts();
                    }

                    // getting challenge events for the day
                    List<SevenMonthChallengeEvent> events = challenge.getEvents(current.toDate());
                    // A day with no logged events costs one heart. The first such day that leaves
                    // hearts at zero or below, while the challenge is still active, records the
                    // failure dated on that day.
                    if (events == null || events.isEmpty()) { // no any activity events
                        Log.d(TAG, "Consuming heart");
                        challenge.consumeHeart();

                        // check if challenge needs to be failed
                        if (challenge.getHearts() <= 0) {
                            if (challenge.isActive()) {
                                failChallenge(challenge, current.toDate());
                            }
                        }
                    }
                }

                // processing current day
                if (challenge.isActive()) {
                    // refill if needed
                    if (now.getDayOfMonth() == 1) { // 1st day of the month
                        Log.d(TAG, "Refill on first day of month");
                        int heartsBeforeRefill = challenge.getHearts();
                        // Only a partial count earns a top-up to 3: with 1 heart the event carries
                        // 2, and with 2 it carries 1. At 0 or 3 hearts nothing is posted. The
                        // OnHeartsRefilled handler below applies the hearts.
                        if (heartsBeforeRefill > 0 && heartsBeforeRefill < 3) {
                            EventBus.getBus().post(new AppEvents.OnHeartsRefilledEvent(3 - heartsBeforeRefill, true, true));
                        }
                    }
                    unlockRandomWorkoutIfDue(challenge);
                }

                // Saves once after the whole replay, so every heart change and failure event goes
                // out in one write.
                prefs.saveUser();
                prefs.setDrivePushRequired(true);
            }
        }
    }

    private void unlockRandomWorkoutIfDue (SevenMonthChallenge challenge) {
        // The check against 60 passes when daysFromStart is 0, 60 or 120, and fails for 59 or 61.
        int daysFromStart = CommonUtils.daysFromDate(challenge.getStartDate());
        Log.d("ChallengeController", "Days from start: " + daysFromStart);
        // a random workout is unlocked every 60 days of the challenge
        if (daysFromStart % 60 == 0) {
            Log.d("ChallengeController", "Unlocking random workout! (" + daysFromStart % 60 + ")");
            WorkoutManager.unlockRandomWorkout(prefs);
        }
    }

    /**
     * Failure is recorded as an event dated on the missed day, not on today.
     */
    private void failChallenge(SevenMonthChallenge challenge, Date date) {
        Log.d(TAG, "Challenge failed");
        // event type 4: challenge failed
        challenge.addEvent(4, date);
    }

    @Subscribe
    public void onAppResume(BaseActivity.OnAppResumeEvent event) {
        updateChallenge();
    }

    @Subscribe
    public void OnWorkoutCircuitComplete(AppEvents.OnWorkoutCompleteEvent event) {

        Log.d(TAG, "On workout complete (" + event.circuits + ") " + new DateTime(event.workoutStartDate).toString("yyyy-MM-dd HH:mm:ss"));

        // Stamps the update date first, so a workout counts as today's check and the next resume
        // of the day skips the daily pass.
        markChallengeUpdated();

        User user = prefs.getUser();
        SevenMonthChallenge challenge = getCurrentChallenge();

        /**
         * If challenge does not exist (user does first workout ever)
         * Then challenge is being started.
         */
        if (challenge == null) {
            Log.d(TAG, "Starting first challenge attempt");
            // The new challenge is dated from the workout start, and its first event records the
            // new challenge's heart count.
            challenge = user.startNewChallenge(event.workoutStartDate);
            // event type 1: workout complete
            SevenMonthChallengeEvent challengeEvent = new SevenMonthChallengeEvent(event.workoutStartDate, 1, challenge.getHearts());
            challengeEvent.setCircuits(event.circuits);
            challenge.addEvent(challengeEvent);
            prefs.saveUser();
            prefs.setDrivePushRequired(true);
            EventBus.getBus().post(new AppEvents.OnChallengeStartedEvent());
        } else {
            /**
             * If active challenge exist, Log workout to it
             */
            if (challenge.isActive()) {
                Log.d(TAG, "Log workout for active challenge");
                SevenMonthChallengeEvent challengeEvent = new SevenMonthChallengeEvent(event.workoutStartDate, 1, challenge.getHearts());
                challengeEvent.setCircuits(event.circuits);
                challenge.addEvent(challengeEvent);
                prefs.saveUser();
                prefs.setDrivePushRequired(true);
            } else {
                /**
                 * If challenge is failed, start new one, log corresponding event
                 */
                Log.d(TAG, "Start new challenge");
                // A challenge that is no longer active is replaced, the same way a missing one is
                // started.
                challenge = user.startNewChallenge(event.workoutStartDate);
                SevenMonthChallengeEvent challengeEvent = new SevenMonthChallengeEvent(event.workoutStartDate, 1, challenge.getHearts());
                challengeEvent.setCircuits(event.circuits);
                challenge.addEvent(challengeEvent);
                prefs.saveUser();
                prefs.setDrivePushRequired(true);
                EventBus.getBus().post(new AppEvents.OnChallengeStartedEvent());
            }
        }
    }

    @Subscribe
    public void OnExternalWorkoutLogged(AppEvents.OnExternalWorkoutLoggedEvent event) {
        // The update date is stamped even when there is no challenge and the method returns early.
        markChallengeUpdated();
        SevenMonthChallenge challenge = getCurrentChallenge();
        if (challenge == null) {
            return;
        }
        // event type 2: external workout logged
        challenge.addEvent(2, DateTime.now().toDate());
        prefs.saveUser();
        prefs.setDrivePushRequired(true);
    }

    @Subscribe
    public void OnHeartsRefilled(AppEvents.OnHeartsRefilledEvent event) {
        markChallengeUpdated();
        SevenMonthChallenge challenge = getCurrentChallenge();
        // Hearts are added first; then an inactive challenge is revived and
        // OnChallengeStartedEvent is posted. The refill event is logged in both cases.
        challenge.addHearts(event.hearts);
        if (!challenge.isActive()) {
            challenge.reviveChallenge();
            EventBus.getBus().post(new AppEvents.OnChallengeStartedEvent());
        }
        // event type 3: hearts refilled
        challenge.addEvent(3, DateTime.now().toDate());
        prefs.saveUser();
        prefs.setDrivePushRequired(true);
    }

    /**
     * Returns the current challenge of the stored user
     */
    private SevenMonthChallenge getCurrentChallenge() {
        // Goes through getUser, which loads the user on first use. Handlers change this challenge
        // and then call saveUser, which serializes that same cached User.
        return prefs.getUser().getCurrentChallenge();
    }
}
