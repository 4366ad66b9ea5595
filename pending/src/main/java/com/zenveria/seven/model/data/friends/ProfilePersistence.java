/*
 * Builds the signed-in user's own Profile from the current User and recomputes its Progression
 * from Realm-backed managers and the seven-month challenge, keeping both in the cached profile
 * held by AppPreferences. Instances wrap a caller-supplied Realm. recalculateProgression refreshes
 * only the statistics, while regenerateMyProfile refreshes only the identity fields and carries
 * over the cached progression, so either can run without the other. generateProfileFromUser is a
 * static path that gets the default Realm itself and calls closeRealmInstance in a finally block.
 */
package com.zenveria.seven.model.data.friends;

import android.util.Log;

import com.zenveria.seven.model.challenge.SevenMonthChallenge;
import com.zenveria.seven.model.challenge.SevenMonthChallengeController;
import com.zenveria.seven.legacy.core.database.entity.User;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.legacy.core.database.entity.WorkoutSessionSeven;
import com.zenveria.seven.model.data.dbmanager.AchievementManager;
import com.zenveria.seven.model.data.dbmanager.UserManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionManager;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.util.CommonUtils;

import io.realm.Realm;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ProfilePersistence {

    private static final String TAG = ProfilePersistence.class.getSimpleName();

    /**
     * Shared by every manager looked up in calculateMyProgression and regenerateMyProfile; nothing
     * here closes it, so the caller keeps ownership of its lifetime.
     */
    private Realm realm;

    private ProfilePersistence(Realm realm) {
        this.realm = realm;
    }

    // numberOfDaysBack == 0 counts all sessions regardless of date
    private MyPopularWorkout calculateMyPopularWorkout(WorkoutManager workoutManager, int numberOfDaysBack) {

        // Picks the workout with the most sessions dated after the cutoff. Because the comparison
        // is strict, a tie keeps the earlier workout in list order. If no session qualifies, the
        // result is a null workout with zero completes.
        RealmWorkout popularWorkout = null;
        int numCompletes = 0;
        long numberOfMsBack = 0L;
        long currentMillis = System.currentTimeMillis();

        // With numberOfDaysBack = 30 the cutoff is now minus 2,592,000,000 ms. With 0 the cutoff
        // stays 0, so any session with a positive date counts.
        if (numberOfDaysBack != 0) {
            numberOfMsBack = currentMillis - TimeUnit.DAYS.toMillis((long) numberOfDaysBack);
        }

        List<RealmWorkout> workouts = workoutManager.getAllWorkouts();
        for (RealmWorkout workout : workouts) {
            if (workout != null) {
                int currentNumCompletes = 0;

                List<WorkoutSessionSeven> workoutSessionsSeven = workout.getWorkoutSessionsSeven();
                for (WorkoutSessionSeven workoutSessionSeven : workoutSessionsSeven) {
                    // Sessions without a linked workout session are skipped, not counted.
                    if (workoutSessionSeven.getWorkoutSession() != null && workoutSessionSeven.getWorkoutSession().getDate() > numberOfMsBack) {
                        currentNumCompletes++;
                    }
                }

                if (currentNumCompletes > numCompletes) {
                    numCompletes = currentNumCompletes;
                    popularWorkout = workout;
                }
            }
        }

        return new MyPopularWorkout(popularWorkout, numCompletes);
    }

    private Progression calculateMyProgression() {
        Progression progression = new Progression();
        SevenMonthChallenge sevenMonthChallenge = SevenMonthChallengeController.getInstance().getSevenMonthChallenge();
        AchievementManager achievementManager = AchievementManager.getInstance(realm);
        WorkoutSessionManager workoutSessionManager = WorkoutSessionManager.getInstance(realm);
        WorkoutManager workoutManager = WorkoutManager.getInstance(realm);
        // The popular workout here looks only at the last 30 days, while the other totals come
        // from the challenge as a whole.
        final MyPopularWorkout myPopularWorkout = calculateMyPopularWorkout(workoutManager, 30);

        progression.setTotalAchievementsUnlocked(achievementManager.getAllUnlockedAchievements().size());
        progression.setCurrentDaysStreak(sevenMonthChallenge.getConsecutiveAnyWorkoutDaysStreak());
        progression.setFirstWorkoutCompletedAt(workoutSessionManager.getFirstWorkoutSessionTimestamp());
        progression.setCurrentStreakStartedAt(sevenMonthChallenge.getConsecutiveAnyWorkoutDaysStreakStart());
        // The id, seven id and completes all fall back to 0 when no workout qualified, so a null
        // workout never reaches the Progression.
        progression.setPopularWorkoutSevenId(
                (myPopularWorkout.getWorkout() != null && myPopularWorkout.getWorkout().getSevenId() != null) ?
                        myPopularWorkout.getWorkout().getSevenId() :
                        0
        );
        progression.setPopularWorkoutId(
                myPopularWorkout.getWorkout() != null ?
                        myPopularWorkout.getWorkout().getId() :
                        0
        );
        progression.setPopularWorkoutCompletes(
                myPopularWorkout.getWorkout() != null ?
                        myPopularWorkout.getNumCompletes() :
                        0
        );

        progression.setTechniqueAverage(sevenMonthChallenge.getAverageTechnique());
        progression.setStrengthAverage(sevenMonthChallenge.getAverageStrength());
        progression.setCardioAverage(sevenMonthChallenge.getAverageCardio());
        progression.setTotalCircuitsCompleted(sevenMonthChallenge.getWorkoutsCircuits());
        progression.setTotalWorkoutsCompleted(sevenMonthChallenge.getAnyWorkoutsCompleted());
        progression.setTotalWorkoutTime(sevenMonthChallenge.getTotalActiveTime());
        progression.setHighestStreakDays(sevenMonthChallenge.getConsecutiveAnyWorkoutDaysHighestStreak());

        progression.setCurrentChallengeStartedAt(sevenMonthChallenge.getLastChallengeStartTimestamp());
        // Negative heart counts from the challenge are stored as 0.
        progression.setCurrentChallengeHearts(Math.max(0, sevenMonthChallenge.getCurrentChallengeHearts()));
        progression.setCurrentChallengeDays(sevenMonthChallenge.getProgressDays());
        progression.setCurrentChallengeMonths(sevenMonthChallenge.getProgressMonths());
        // Stores a fraction rather than a percent, so a challenge progress of 45 becomes 0.45f.
        // Progression's percent getters multiply by 100 again.
        progression.setCurrentChallengeProgress(sevenMonthChallenge.getProgress() / 100f);
        progression.setBestChallengeProgress(sevenMonthChallenge.getRecordProgress() / 100f);
        progression.setCalculatedAt(sevenMonthChallenge.getCalculatedTimestamp());

        return progression;
    }

    public static Profile generateProfileFromUser() {
        // The finally block runs closeRealmInstance even when getCurrentUser or the mapping
        // throws.
        final UserManager userManager = UserManager.getInstance(Realm.getDefaultInstance());
        try {
            return getProfileFromUser(userManager.getCurrentUser(true));
        } finally {
            userManager.closeRealmInstance();
        }
    }

    private static Profile getProfileFromUser(final User user) {
        // Maps only the identity fields. Follower and following lists start empty, both
        // connections are SELF, and the progression is a blank placeholder that callers replace or
        // overwrite.
        Profile profile = new Profile();

        // Requires a non-null user with a non-null syncable.
        profile.setUserId(user.getSyncable().getRemoteId());
        profile.setProfilePicture(user.getProfileImage());
        profile.setFirstName(user.getFirstName());
        profile.setLastName(user.getLastName());
        profile.setUsername(user.getUsername());
        profile.setFollowerIds(new long[0]);
        profile.setFollowingIds(new long[0]);
        profile.setPrivateProfile(user.isPrivateAccount());
        profile.setClubMemberUntil(user.getClubMemberUntil());
        profile.setConnection(new Connection(Connection.Type.SELF));
        profile.setOppositeConnection(new Connection(Connection.Type.SELF));
        profile.setProgression(new Progression());

        return profile;
    }

    public static ProfilePersistence newInstance(Realm realm) {
        return new ProfilePersistence(realm);
    }

    public boolean recalculateProgression(AppPreferences appPreferences) {
        boolean progressionChanged = false;
        // The cached profile must already exist, because its progression is read without a null
        // check.
        Profile currentCachedProfile = appPreferences.getMyCachedProfile();
        Progression newMyProgression = calculateMyProgression();
        Progression currentCachedProgression = currentCachedProfile.getProgression();

        // When the snapshots match, nothing is written and no push is flagged, so repeated calls
        // with unchanged data stay side-effect free.
        if (!CommonUtils.objectsEqual(currentCachedProgression, newMyProgression)) {
            progressionChanged = true;
        }

        if (progressionChanged) {
            Log.v(TAG, "user progression changed. update it and set it to be pushed");
            currentCachedProfile.setProgression(newMyProgression);
            appPreferences.setMyCachedProfile(currentCachedProfile);
            appPreferences.setProgressionPushNeeded(true);
        }

        return progressionChanged;
    }

    public void regenerateMyProfile(AppPreferences appPreferences) {
        // Rebuilds the identity fields from the User but copies the cached progression onto the
        // new profile, so this call never recomputes or drops the statistics.
        User currentUser = UserManager.getInstance(realm).getCurrentUser(true);
        Profile currentCachedProfile = appPreferences.getMyCachedProfile();
        Profile newProfile = getProfileFromUser(currentUser);

        newProfile.setProgression(currentCachedProfile.getProgression());

        appPreferences.setMyCachedProfile(newProfile);
    }

    /**
     * Pairs the winning workout, which may be null, with its session count inside the chosen
     * window.
     */
    static class MyPopularWorkout {

        private RealmWorkout workout;
        private int numCompletes;

        MyPopularWorkout(RealmWorkout workout, int numCompletes) {
            this.workout = workout;
            this.numCompletes = numCompletes;
        }

        int getNumCompletes() {
            return numCompletes;
        }

        RealmWorkout getWorkout() {
            return workout;
        }
    }
}
