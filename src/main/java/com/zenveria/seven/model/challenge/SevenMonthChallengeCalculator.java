/*
 * Rebuilds a SevenMonthChallenge from scratch by replaying every stored workout session day by
 * day, from the day before the first session up to today. calculateProgress walks a single cursor
 * through the date-ordered session results alongside a day loop. Each day applies, in fixed order,
 * pause events, monthly heart refills, heart-consume events, plan-week rollover, that day's
 * sessions, streaks, paused-day consumption, heart loss and active-day counting, then appends a
 * SevenMonthChallengeDay. Afterwards it fills in exercise-factor averages, popular workouts and
 * the daily circuit maximum. It can also unlock random workouts to match the number earned from
 * challenge length.
 */
package com.zenveria.seven.model.challenge;

import com.google.gson.Gson;
import com.zenveria.seven.app.SevenApplication;
import com.zenveria.seven.legacy.core.database.entity.ExerciseSession;
import com.zenveria.seven.legacy.core.database.entity.Syncable;
import com.zenveria.seven.legacy.core.database.entity.WorkoutSession;
import com.zenveria.seven.legacy.core.database.entity.WorkoutSessionExternal;
import com.zenveria.seven.legacy.core.database.entity.WorkoutSessionSeven;
import com.zenveria.seven.legacy.core.database.source.dbmanager.CurrentPlanManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.HeartEventManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.PauseEventManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionExternalManager;
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager;
import com.zenveria.seven.model.data.remotemodelmanager.ROPopularWorkoutGenerator;
import com.zenveria.seven.legacy.model.entities.Arena;
import com.zenveria.seven.legacy.model.entities.ArenaKt;
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager;
import com.zenveria.seven.model.instructor.InstructorManager;
import com.zenveria.seven.util.AverageFloat;
import com.zenveria.seven.util.DateTimeUtils;
import com.zenveria.seven.util.Log;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Class responsible for calculating challenge based on the complete database data.
 *
 */
class SevenMonthChallengeCalculator
{
    private static final String TAG = SevenMonthChallengeCalculator.class.getSimpleName();
    /**
     * Only Seven sessions started within this many days before the device time feed the technique,
     * strength, cardio and mobility averages.
     */
    private static final int DAYS_BACK_FOR_AVERAGE_CALCULATION = 30;
    /**
     * Each full block of this many active challenge days earns one workout; partial blocks are
     * dropped by integer division.
     */
    private static final int DAYS_NEEDED_TO_UNLOCK_WORKOUT = 60;
    private static final int DAYS_BACK_FOR_POPULAR_WORKOUT_CALCULATION = 30;
    private static final int NUM_POPULAR_WORKOUTS_TO_CALCULATE = 3;

    public SevenMonthChallengeCalculator()
    {

    }

    //checks if user should have earned some workouts, but didn't
    private void checkEarnedWorkoutsConditions(Realm db, int numWorkoutsEarned)
    {
        WorkoutManager workoutManager = WorkoutManager.newInstance(db);
        WorkoutSessionManager workoutSessionManager = WorkoutSessionManager.newInstance(db);
        // The unlocked count is reduced by those unlocked before the first current session, so
        // only unlocks matching the present data are compared. For example, 5 rewarded with 2
        // before the reset gives 3.
        int earnedWorkoutsCount = workoutManager.getNumOfRewardedWorkouts();
        int numOfEarnedWorkoutsBeforeDataReset = workoutManager.getNumOfEarnedWorkoutsBeforeDataReset(workoutSessionManager.getFirstWorkoutSessionTimestamp());
        int pureEarnedWorkoutCount = earnedWorkoutsCount - numOfEarnedWorkoutsBeforeDataReset;

        Log.d(TAG, "Workouts which should be earned: " + numWorkoutsEarned + "; earned currently: " + earnedWorkoutsCount + "; earned before data reset: " + numOfEarnedWorkoutsBeforeDataReset);
        // Stays -1 when nothing is unlocked, which suppresses the event below.
        int workoutId = -1;

        //if should unlock more workouts than was unlocked
        if(numWorkoutsEarned > pureEarnedWorkoutCount)
        {
            // One random unlock per missing workout. For example, 4 should be earned and 2 already
            // are, so two unlocks run; only the last returned id is reported.
            for(int i=pureEarnedWorkoutCount; i < numWorkoutsEarned; i++)
            {
                workoutId = workoutManager.unlockRandomWorkout();
            }
            //workout was unlocked - event sent
            if(workoutId > 0) {
                DataChangeManager.getInstance().onWorkoutUnlocked(workoutId);
            }
        }
    }

    /**
     * Adds the workouts earned by one challenge run to a running total. For example, 125 days
     * gives 125 / 60 = 2 extra, while 59 days gives none.
     */
    private int incrementNumEarnedWorkoutsPending(int numWorkoutsEarned, int daysInChallenge)
    {
        return numWorkoutsEarned + daysInChallenge / DAYS_NEEDED_TO_UNLOCK_WORKOUT;
    }

    /**
     * True only when the session links to a Seven or external record that exists and whose sync
     * state is flagged for remote delete. Other session types and missing linked records count as
     * not pending.
     */
    private boolean isSessionPendingDeletion(WorkoutSession session, WorkoutSessionExternalManager workoutSessionExternalManager, WorkoutSessionSevenManager workoutSessionSevenManager)
    {
        Syncable syncable = null;

        if(session.getSessionType() == WorkoutSession.SessionType.SEVEN_WORKOUT_SESSION)
        {
            WorkoutSessionSeven workoutSessionSeven = workoutSessionSevenManager.getWorkoutSessionSevenById(session.getExtendedId());
            if(workoutSessionSeven != null) syncable = workoutSessionSeven.getSyncable();
        }
        else if(session.getSessionType() == WorkoutSession.SessionType.EXTERNAL_WORKOUT_SESSION)
        {
            WorkoutSessionExternal workoutSessionExternal = workoutSessionExternalManager.getWorkoutSessionExternalById(session.getExtendedId());
            if(workoutSessionExternal != null) syncable = workoutSessionExternal.getSyncable();
        }

        if(syncable != null)
        {
            if(syncable.isPendingForRemoteDelete()) return true;
        }

        return false;
    }

    //this would get ALL workout sessions from realm db and regenerate all challenge data
    public synchronized SevenMonthChallenge calculateProgress(Realm db, Boolean reloadAchievements) {
        // Holds the monitor of this calculator, so concurrent callers run one at a time, each
        // building its own challenge object.
        SevenMonthChallenge challenge = new SevenMonthChallenge();
        long deviceTimestamp = System.currentTimeMillis();
        challenge.setCalculatedTimestamp(deviceTimestamp);

        WorkoutSessionManager workoutSessionManager = WorkoutSessionManager.newInstance(db);
        final HeartEventManager heartEventManager = HeartEventManager.newInstance(db);
        final PauseEventManager pauseEventManager = PauseEventManager.newInstance(db);
        WorkoutSessionSevenManager workoutSessionSevenManager = WorkoutSessionSevenManager.newInstance(db);
        WorkoutSessionExternalManager workoutSessionExternalManager = WorkoutSessionExternalManager.newInstance(db);
        InstructorManager instructorManager = InstructorManager.getInstance(SevenApplication.getAppContext());

        RealmResults<WorkoutSession> sessions = workoutSessionManager.getAllWorkoutSessionsOrderedByDate();
        // With no sessions the result is a blank challenge carrying only the calculated timestamp.
        if(sessions.isEmpty())
        {
            Log.d(TAG, "no sessions exist to calculate SevenMonthChallenge");
            return challenge;
        }

        // These accumulate the exercise factors of recent Seven sessions across the whole replay
        // and are averaged only once the loop ends.
        AverageFloat averageTechnique = new AverageFloat();
        AverageFloat averageStrength = new AverageFloat();
        AverageFloat averageCardio = new AverageFloat();
        AverageFloat averageMobility = new AverageFloat();

        // Collects every Seven workout and external activity type seen, so that the top entries
        // can be picked at the end.
        ROPopularWorkoutGenerator popularWorkoutGenerator = new ROPopularWorkoutGenerator(DAYS_BACK_FOR_POPULAR_WORKOUT_CALCULATION, new Gson());

        CurrentPlanManager currentPlanManager = new CurrentPlanManager(db);
        // A missing reset time becomes 0, so every plan session counts toward week rollover.
        // Sessions are compared in seconds against it further down.
        Long lastDataReset = currentPlanManager.getCurrentPlan().getLastReset();
        if(lastDataReset == null) lastDataReset = 0L;


        // Sums workouts earned by challenge runs that have already ended; each new challenge start
        // adds the previous run's share.
        int numEarnedWorkoutsPending=0;

        int sessionCounter = 0;
        // The single session cursor is advanced by the inner while loop and never rewinds, which
        // relies on the results being ordered by date.
        WorkoutSession session = sessions.get(sessionCounter);

        int maxCircuits = 0;
        int currentPlanWeek = 1;
        boolean hadAnyNewSevenWorkoutInGlobalPlan = false;

        // The first day is the local day start of the earliest session, shifted by the device's
        // current time-zone offset and moved back one day length, so the replay begins no later
        // than that session's day.
        long dayStart = DateTimeUtils.getDayStart(session.getTimestampLocal()) +
                Calendar.getInstance().getTimeZone().getOffset(Calendar.getInstance().getTimeInMillis()) -
                DateTimeUtils.getDayInMillis();
        long fixedDay;
        // The loop continues while the day being built ends no later than today's end. The step is
        // added to fixedDay and then normalised through getDayStart at the top of the next pass.
        for (long day = dayStart; DateTimeUtils.getDayEnd(day, true) <= DateTimeUtils.getDayEnd(deviceTimestamp, true); day = fixedDay + 94400000L) {
            SevenMonthChallengeDay challengeDay = new SevenMonthChallengeDay();
            challengeDay.setTimestamp(DateTimeUtils.getDayStart(day, true));
            // fixedDay is the normalised day start, and every lookup for this day uses it rather
            // than the raw loop variable.
            fixedDay = challengeDay.getTimestamp();

            //used for calculation of paused days
            PauseEventManager.DayPauseStatus dayPauseStatus = pauseEventManager.getDayPauseStatus(fixedDay);
            // Only explicit pause or resume events change the paused flag; any other status keeps
            // the state carried over from the previous day.
            switch (dayPauseStatus) {
                case PAUSED:
                    challenge.setPaused(true);
                    break;
                case RESUMED:
                    challenge.setPaused(false);
                    break;
            }

            // reset paused days left when the reset period is over
            if (challenge.getDaysUntilPausedDaysReset() == 0) {
                challenge.resetPausedDaysLeft();
            }

            int dayOfMonth = DateTimeUtils.getValueForField(Calendar.DAY_OF_MONTH, fixedDay, true);
            //add hearts on first day of each month
            if (dayOfMonth == 1 && challenge.isChallengeActive()) {
                challenge.setCurrentChallengeHearts(3);
                challenge.incrementHeartRefillsOnFirst();
                challengeDay.setDidAddHearts(true);
            }

            //checks if hearts were consumed on particular day
            HeartEventManager.DailyHeartConsume hearts = heartEventManager.getHeartsConsumeStatusForDay(fixedDay);
            // Heart events count only after at least one Seven workout has been replayed. Consumed
            // events add their count, capped at 3, and legacy events restore the full 3. Both
            // realign the active-day count with the days since the challenge started.
            if(hearts.getStatus() != HeartEventManager.DailyHeartConsumedStatus.NO_EVENTS && challenge.getSevenWorkoutsCompleted() > 0)
            {
                switch (hearts.getStatus())
                {
                    case CONSUMED:
                        challenge.incrementChallengeHearts(hearts.getCount());
                        if(challenge.getCurrentChallengeHearts() > 3)
                            challenge.setCurrentChallengeHearts(3);
                        break;
                    case CONSUMED_LEGACY:
                        challenge.setCurrentChallengeHearts(3);
                        break;
                }
                challenge.setDaysForActiveChallenge(challenge.getDaysFromChallengeStart());
                challengeDay.setDidAddHearts(true);
            }

            //weeks are incremented based on only 7 Workout sessions for plan
            if(hadAnyNewSevenWorkoutInGlobalPlan && DateTimeUtils.isFirstDayOfWeek(new Date(fixedDay)))
            {
                // At a week boundary that followed new plan workouts, the week moves past both the
                // stored week and the highest plan week seen. For example, stored week 2 and
                // session week 4 give week 5.
                challenge.setPlanWeek(Math.max(challenge.getPlanWeek()+1, currentPlanWeek+1));
                hadAnyNewSevenWorkoutInGlobalPlan = false;
                currentPlanWeek = 1;
            }

            //calculate workout sessions for each day
            while (DateTimeUtils.isSameDayCalendar(session.getTimestamp(), session.getTimeZoneOffset(), fixedDay)) {
                //sessions awaiting remote deletion are skipped
                if(!isSessionPendingDeletion(session, workoutSessionExternalManager, workoutSessionSevenManager)) {
                    //store session id for this day
                    challengeDay.addWorkoutSessionIdToSessionId(session.getId());

                    // Every non-deleted session counts here, whatever its type. Sessions pending
                    // deletion are skipped but still advance the cursor.
                    challenge.incrementAnyWorkoutsCompleted();

                    if (session.getSessionType() == WorkoutSession.SessionType.SEVEN_WORKOUT_SESSION) {
                        WorkoutSessionSeven sessionSeven = workoutSessionSevenManager.getWorkoutSessionSevenById(session.getExtendedId());

                        // The linked Seven record is used here without a null check, unlike in
                        // isSessionPendingDeletion.
                        challengeDay.addNumCircuits(sessionSeven.getCircuits());
                        challengeDay.incrementNumSevenWorkouts();
                        challengeDay.addCaloriesSeven(session.getCaloriesActive());
                        challengeDay.addSecondsSeven(sessionSeven.getDurationTotal());
                        challenge.increaseTotalSevenWorkoutSeconds(sessionSeven.getDurationTotal());
                        challenge.incrementSevenWorkoutsCompleted();
                        challenge.increaseWorkoutsCircuits(sessionSeven.getCircuits());
                        challenge.setLastSevenWorkoutStartTimestamp(session.getTimestampLocal());

                        //calculates factors from exercise sessions of recent workouts
                        if (sessionSeven.getExerciseSessions() != null) {
                            // Compared against the device time captured at the start, so the
                            // 30-day window is fixed for the whole replay.
                            if(session.getTimestamp() > deviceTimestamp - TimeUnit.DAYS.toMillis(DAYS_BACK_FOR_AVERAGE_CALCULATION)) {
                                for (ExerciseSession exerciseSession : sessionSeven.getExerciseSessions()) {
                                    averageTechnique.add(exerciseSession.getExercise().getTechniqueFactor());
                                    averageStrength.add(exerciseSession.getExercise().getStrengthFactor());
                                    averageCardio.add(exerciseSession.getExercise().getCardioFactor());
                                    averageMobility.add(exerciseSession.getExercise().getMobilityFactor());
                                }
                            }
                        }

                        // An arena counts as completed only when the session is on the arena's
                        // final day.
                        if (sessionSeven.getArenaId() != null && sessionSeven.getArenaDay() != null && sessionSeven.getArenaDay() == ArenaKt.getDaysCount(Arena.Companion)) {
                            challenge.incrementArenaCompleted();

                        }

                        if (sessionSeven.getWorkout() != null) {
                            // Only sessions with a workout feed the popularity ranking. The
                            // instructor is marked earned when the instructor mapped to the
                            // workout's local id equals the session's instructor.
                            popularWorkoutGenerator.addWorkoutSession(sessionSeven.getWorkout(), null, session.getTimestamp());
                            Integer instructorId = instructorManager.getInstructorIdForWorkoutId(sessionSeven.getWorkout().getLocalId());

                            if (instructorId != null && instructorId == sessionSeven.getInstructor().getInstructorId()) {
                                challenge.setInstructorEarned(instructorId, session.getTimestamp());
                            }
                        }

                        //weekly check calculation - counts weeks from last plan reset
                        if (sessionSeven.getWorkoutSession().getTimestamp() / 1000 > lastDataReset && sessionSeven.getPlan() != null && sessionSeven.getPlanWeek() != null) {
                            // Dividing by 1000 puts the session time in the same unit as
                            // lastDataReset. Only plan sessions after the reset set the rollover
                            // flag and raise the highest plan week seen.
                            currentPlanWeek = Math.max(sessionSeven.getPlanWeek(), currentPlanWeek);
                            hadAnyNewSevenWorkoutInGlobalPlan = true;
                        }

                        // Compared after adding this session's circuits, so the maximum tracks
                        // whole-day totals rather than single sessions.
                        if (challengeDay.getNumCircuits() > maxCircuits)
                            maxCircuits = challengeDay.getNumCircuits();

                    } else if (session.getSessionType() == WorkoutSession.SessionType.EXTERNAL_WORKOUT_SESSION) {
                        WorkoutSessionExternal sessionExternal = workoutSessionExternalManager.getWorkoutSessionExternalById(session.getExtendedId());

                        // External sessions take duration and calories from the base session.
                        // Their activity type goes into the popularity ranking only when it is
                        // set.
                        challenge.increaseTotalExternalWorkoutSeconds(session.getDurationTotal());
                        challengeDay.incrementNumExternalWorkouts();
                        challengeDay.addCaloriesOther(session.getCaloriesActive());
                        challengeDay.addSecondsOther(session.getDurationTotal());

                        if (sessionExternal.getActivityType() != null)
                            popularWorkoutGenerator.addWorkoutSession(null, sessionExternal.getActivityType(), session.getTimestamp());
                    }

                    challenge.increaseTotalCalories(session.getCaloriesActive());
                    challenge.setLastAnyWorkoutStartTimestamp(session.getTimestamp());
                    // A workout while no challenge is active starts a new one. The finished run's
                    // days are converted into earned workouts before the active-day count is
                    // zeroed, and hearts, day counters and paused days start fresh.
                    if (!challenge.isChallengeActive()) {
                        numEarnedWorkoutsPending = incrementNumEarnedWorkoutsPending(numEarnedWorkoutsPending, challenge.getDaysForActiveChallenge());
                        challengeDay.setDidStart(true);
                        challenge.setCurrentChallengeHearts(3);
                        challenge.addChallengeStartTimestamp(session.getTimestamp());
                        challenge.setDaysForActiveChallenge(0);
                        challenge.resetDaysFromChallengeStart();
                        challenge.resetPausedDaysLeft();
                    }
                }

                // At the last session the loop breaks without advancing, so later days keep
                // testing that final session against their own date.
                if (sessionCounter == sessions.size() - 1) {
                    break;
                } else {
                    session = sessions.get(++sessionCounter);
                }
            }

            // The streak start is recorded only when a new streak begins from 0, so ongoing
            // streaks keep their first day.
            if (challengeDay.hasAnyWorkouts()) {
                if (challenge.getConsecutiveAnyWorkoutDaysStreak() == 0) {
                    challenge.setConsecutiveAnyWorkoutDaysStreakStart(fixedDay);
                }

                challenge.incrementConsecutiveAnyWorkoutDaysStreak();
                if (challenge.getConsecutiveAnyWorkoutDaysHighestStreak() < challenge.getConsecutiveAnyWorkoutDaysStreak()) {
                    challenge.setConsecutiveAnyWorkoutDaysHighestStreak(challenge.getConsecutiveAnyWorkoutDaysStreak());
                }
            }

            // A day without Seven workouts breaks the Seven streak only once it is more than 24
            // hours old, so today's unfinished day never resets it.
            if (challengeDay.hasAnySevenWorkouts()) {
                if (challenge.getConsecutiveSevenWorkoutDaysStreak() == 0) {
                    challenge.setConsecutiveSevenWorkoutDaysStreakStart(fixedDay);
                }

                challenge.incrementConsecutiveSevenWorkoutDays();

                if (challenge.getConsecutiveSevenWorkoutDaysHighestStreak() < challenge.getConsecutiveSevenWorkoutDaysStreak()) {
                    challenge.setConsecutiveSevenWorkoutDaysHighestStreak(challenge.getConsecutiveSevenWorkoutDaysStreak());
                }
            } else if (!DateTimeUtils.isLessThan24hFromNow(new Date(fixedDay))) {
                challenge.resetConsecutiveSevenWorkoutDays();
                challenge.setConsecutiveSevenWorkoutDaysStreakStart(fixedDay);
            }

            // Paused days are spent only on days more than 24 hours old. A day with workouts after
            // an unpaused day costs nothing. When the allowance is gone the pause ends instead.
            if (challenge.isPaused()) {
                //a paused day is not consumed when there were workouts and the previous day wasn't paused
                if (!(challengeDay.hasAnyWorkouts() && (challenge.getLastDay() == null || !challenge.getLastDay().isPaused()))
                        && !DateTimeUtils.isLessThan24hFromNow(new Date(fixedDay))) {
                    if (challenge.getPausedDaysLeft() > 0) {
                        challenge.consumePausedDay();
                    } else {
                        challenge.setPaused(false);
                    }
                }
            }
            // Records the pause state after consumption, so a day on which the pause ran out is
            // stored as not paused.
            challengeDay.setPaused(challenge.isPaused());

            // An empty day older than 24 hours costs a heart unless paused. Before the cut-off
            // timestamp a pause also shields the any-workout streak; from it on, the streak resets
            // regardless.
            if (!challengeDay.hasAnyWorkouts()) {
                if (!DateTimeUtils.isLessThan24hFromNow(new Date(fixedDay)) && !challenge.isPaused()) {
                    challenge.consumeCurrentChallengeHeart();
                    challengeDay.setLostHeart(true);
                }

                // from this cut-off date on, a pause no longer protects the any-workout streak
                if (!DateTimeUtils.isLessThan24hFromNow(new Date(fixedDay)) && (!challenge.isPaused() || fixedDay >= 1597190400000L)) {
                    challenge.resetConsecutiveAnyWorkoutDaysStreak();
                    challenge.setConsecutiveAnyWorkoutDaysStreakStart(fixedDay);
                }

            }

            // Active days are counted while a challenge runs or on the day it died. Outside a
            // challenge, the refill counter is zeroed. Paused days after the cut-off timestamp are
            // not counted, and the record follows the active count upward.
            if (!challenge.isChallengeActive() && !challenge.didChallengeDieToday()) {
                challenge.resetHeartRefillsOnFirst();
            } else {
                if (!(challenge.isPaused() && fixedDay > 1597190400000L)) {
                    challenge.incrementDaysForActiveChallenge();
                }
                challenge.setLastActiveChallengeDayTimestamp(fixedDay);
                if (challenge.getDaysForRecordChallenge() < challenge.getDaysForActiveChallenge()) {
                    challenge.setDaysForRecordChallenge(challenge.getDaysForActiveChallenge());
                }
            }

            // Counted on every replayed day, active or not; a new challenge start resets it.
            challenge.incrementDaysFromChallengeStart();
            challengeDay.setHearts(challenge.getCurrentChallengeHearts());

            // Hearts are stored after every change for the day, so each day shows its end-of-day
            // balance.
            challenge.addDay(challengeDay);
        }

        // A still-running challenge whose final replayed day has no workouts, or one that died
        // today, does not count that final day. The record is rolled back only when the count just
        // taken from it equalled the record, and the last active timestamp moves back by the same
        // day.
        if ((challenge.isChallengeActive() && challenge.getLastDay() != null && !challenge.getLastDay().hasAnyWorkouts()) || challenge.didChallengeDieToday()) {
            challenge.decrementDaysForActiveChallenge();
            if (challenge.getDaysForActiveChallenge() == challenge.getDaysForRecordChallenge() - 1) {
                challenge.decrementDaysForRecordChallenge();
            }

            challenge.setLastActiveChallengeDayTimestamp(challenge.getLastActiveChallengeDayTimestamp() - 86400000L);
        }

        // AverageFloat reduces each factor's samples to a single value for the result.
        challenge.setAverageTechnique(averageTechnique.getAverage());
        challenge.setAverageStrength(averageStrength.getAverage());
        challenge.setAverageCardio(averageCardio.getAverage());
        challenge.setAverageMobility(averageMobility.getAverage());


        // Ranks the collected workouts and keeps the top three.
        challenge.setPopularWorkouts(popularWorkoutGenerator.getPopularWorkouts(NUM_POPULAR_WORKOUTS_TO_CALCULATE));

        challenge.setMaxDailyCircuits(maxCircuits);


        // The workouts to earn are the total from ended runs plus the current run's share from its
        // active days.
        if(reloadAchievements){
            checkEarnedWorkoutsConditions(db, incrementNumEarnedWorkoutsPending(numEarnedWorkoutsPending, challenge.getDaysForActiveChallenge()));
        }

        return challenge;
    }
}
