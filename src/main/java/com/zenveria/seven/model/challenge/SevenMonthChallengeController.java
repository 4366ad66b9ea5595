/*
 * Keeps the latest SevenMonthChallenge in a process-wide singleton and recomputes it on a
 * background thread whenever a caller reports a change. Calls that arrive during a run are folded
 * into a single follow-up run, which uses the most recent caller. Each run opens its own Realm,
 * may rebuild the challenge through SevenMonthChallengeCalculator, checks achievements,
 * recalculates progression and may notify one registered listener.
 */
package com.zenveria.seven.model.challenge;

import com.zenveria.seven.app.SevenApplication;
import com.zenveria.seven.legacy.model.achievement.AchievementController;
import com.zenveria.seven.legacy.model.challenge.LegacyProgressionCalculator;
import org.koin.java.KoinJavaComponent;
import com.zenveria.seven.model.data.remotemodelmanager.ROProfilePersistence;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.model.realm.DatabaseConfig;
import com.zenveria.seven.legacy.util.DateTimeUtils;
import com.zenveria.seven.legacy.util.ErrorHandler;
import com.zenveria.seven.util.Log;

import io.realm.Realm;

import java.util.Date;

/**
 * This class is a singleton responsible for updating SevenMonthChallenge on demand.
 *
 */
public class SevenMonthChallengeController {
    private final static String TAG = SevenMonthChallengeController.class.getSimpleName();

    /**
     * Volatile because the background thread replaces it while other threads read it through
     * getSevenMonthChallenge.
     */
    private volatile SevenMonthChallenge sevenMonthChallenge = null;
    private static SevenMonthChallengeController INSTANCE = null;
    private volatile boolean challengeUpdating = false;
    /**
     * Together these let a request made during a running update be replayed once the update
     * finishes. Only the last pending caller is kept.
     */
    private volatile boolean challengeUpdatePending = false;
    private volatile UpdateCaller challengeUpdatePendingCaller;
    private ChallengeUpdateListener challengeUpdateListener;
    private SevenMonthChallengeCalculator sevenMonthChallengeCalculator;

    public static SevenMonthChallengeController getInstance()
    {
        // Created lazily; clearData drops the instance, so the next call builds a fresh controller
        // with an empty challenge.
        if(INSTANCE == null) INSTANCE = new SevenMonthChallengeController();
        return INSTANCE;
    }

    private SevenMonthChallengeController()
    {
        sevenMonthChallenge = new SevenMonthChallenge();
        sevenMonthChallengeCalculator = new SevenMonthChallengeCalculator();
    }

    private void checkForAchievementsUnlocks(SevenMonthChallenge challenge, UpdateCaller callerId)
    {
        // Only these callers trigger achievement checks; any other caller leaves achievements
        // untouched.
        switch(callerId)
        {
            case CALLER_SEVEN_WORKOUT_COMPLETE:
            case CALLER_EXTERNAL_WORKOUT_COMPLETE:
            case CALLER_FIT_READ_COMPLETE:
            case CALLER_HEART_CONSUMED:
            case CALLER_PAUSE_CHANGED:
            case CALLER_INIT_MANAGER:
            case CALLER_ACTIVITY_RESUMED_NEXT_DAY:
            case CALLER_ONBOARDING_COMPLETE:
            case CALLER_READ_COMPLETE_WITH_CHANGES:

                // The current achievement checks read the progression's achievement summary.
                KoinJavaComponent.<AchievementController>get(AchievementController.class).checkConditionsForProgression(LegacyProgressionCalculator.getInstance().getProgression().getAchievementSummary());
                // Runs after the progression-based check, passing true to its startup check.
                KoinJavaComponent.<AchievementController>get(AchievementController.class).checkConditionsForApiAndStartup(true);

                break;
        }
    }

    public static void clearData(){
        INSTANCE = null;
    }


    //this would get ALL workout sessions from realm db and regenerate all challenge data on a background thread
    public synchronized void updateProgress(final UpdateCaller callerId)
    {
        // A request arriving mid-update is recorded and not run, so at most one calculation thread
        // exists at a time.
        if (challengeUpdating) {
            Log.d(TAG, "challenge already updating, skipping");
            challengeUpdatePending = true;
            challengeUpdatePendingCaller = callerId;
            return;
        }

        // Set under this object's lock before the thread starts, so a second call cannot slip in
        // before the thread runs.
        challengeUpdating = true;

        Thread challengeThread = new Thread() {
            public void run() {
                Log.d(TAG, "beginning of SevenMonthChallenge progress calculation, callerId is " + String.valueOf(callerId));
                // Each thread opens its own Realm, which is closed in the finally block.
                Realm db = DatabaseConfig.getDefaultRealm();
                AppPreferences appPreferences = AppPreferences.getInstance(SevenApplication.getAppContext());

                try {
                    challengeUpdating = true;

                    // A read with no changes recomputes only when the last post-sync check is at
                    // least 24 hours old, and then always reloads achievements. Otherwise the
                    // previous challenge is kept and still passed on below.
                    if (callerId != UpdateCaller.CALLER_READ_COMPLETE_WITH_NO_CHANGES) {
                        Boolean reloadAchievements = callerId == UpdateCaller.CALLER_READ_COMPLETE_WITH_CHANGES;

                        if(reloadAchievements){
                            appPreferences.setLastCheckForProgressAfterSync(System.currentTimeMillis());
                        }

                        sevenMonthChallenge = sevenMonthChallengeCalculator.calculateProgress(db, reloadAchievements);
                    }else if(!DateTimeUtils.isLessThan24hBetween(new Date(appPreferences.getLastCheckForProgressAfterSync()), new Date(System.currentTimeMillis()))){
                        // Stamping the time here keeps a second no-change read within 24 hours
                        // from recomputing again.
                        appPreferences.setLastCheckForProgressAfterSync(System.currentTimeMillis());
                        sevenMonthChallenge = sevenMonthChallengeCalculator.calculateProgress(db, Boolean.TRUE);
                    }


                    Log.d(TAG, "challenge calculated, checking achievements");
                    // Achievements and progression are processed even when no recomputation
                    // happened, using whichever challenge is current.
                    checkForAchievementsUnlocks(sevenMonthChallenge, callerId);
                    Log.d(TAG, "achievements calculated, recalculating progression");

                    // A workouts reset stamps the challenge with the current time even if it was
                    // not recalculated.
                    if (callerId == UpdateCaller.CALLER_WORKOUTS_RESET) {
                        sevenMonthChallenge.setCalculatedTimestamp(System.currentTimeMillis());
                    }
                    boolean gotNewProgressionFromBackend = ROProfilePersistence.newInstance(db).recalculateProgression(appPreferences, sevenMonthChallenge);

                    // The listener is told only when the backend returned a new progression or the
                    // caller was a workouts reset.
                    if (challengeUpdateListener != null && (gotNewProgressionFromBackend || callerId == UpdateCaller.CALLER_WORKOUTS_RESET))
                        challengeUpdateListener.onChallengeUpdated(callerId, sevenMonthChallenge);
                } catch (Exception e) {
                    ErrorHandler.logError(e, TAG, true);
                } finally {
                    // The Realm is closed before the lock is taken, and exceptions are only
                    // logged, so the updating flag is cleared after any failure.
                    db.close();
                    // Taking the controller's lock makes clearing the flag and replaying a pending
                    // request atomic with updateProgress, which is synchronized on the same
                    // object.
                    synchronized (SevenMonthChallengeController.this) {
                        challengeUpdating = false;

                        if(challengeUpdatePending) {
                            challengeUpdatePending = false;
                            updateProgress(challengeUpdatePendingCaller);
                        }
                    }
                }

                Log.d(TAG, "SevenMonthChallenge progress calculation complete");
            }
        };

        challengeThread.start();

    }

    public SevenMonthChallenge getSevenMonthChallenge() {
        return sevenMonthChallenge;
    }

    public boolean isInitialized()
    {
        // The constructor sets both fields, and every calculation returns a new challenge object.
        return sevenMonthChallenge != null && sevenMonthChallengeCalculator != null;
    }

    public void setChallengeUpdateListener(ChallengeUpdateListener wakeLockCompleteListener) {
        // Only the first listener is kept; later registrations are logged and ignored.
        if(this.challengeUpdateListener == null) this.challengeUpdateListener = wakeLockCompleteListener;
        else Log.e(TAG, "challenge updated listener is already set. Skipping");
    }

    /**
     * Called on the background calculation thread, not on the caller's thread.
     */
    public interface ChallengeUpdateListener {
        void onChallengeUpdated(UpdateCaller updateCaller, SevenMonthChallenge sevenMonthChallenge);
    }
}
