/*
 * Builds and caches the current user's profile, together with progression statistics drawn from
 * the month challenge, achievements and workout sessions. An instance reads through one Realm
 * passed in by the caller, while the static generateProfileFromUser opens and closes its own
 * UserManager. recalculateProgression compares a freshly computed progression with the one in the
 * profile cached in AppPreferences. When they differ, it stores the new progression, flags it for
 * a push to the server and may send a failed-challenge analytics event. regenerateMyProfile
 * rebuilds the cached profile from User fields while keeping its progression and follower counts.
 */
package com.zenveria.seven.model.data.remotemodelmanager;

import android.util.Log;

import com.zenveria.seven.model.challenge.SevenMonthChallenge;
import com.zenveria.seven.legacy.core.database.entity.User;
import com.zenveria.seven.legacy.core.database.source.dbmanager.UserManager;
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionManager;
import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus;
import com.zenveria.seven.model.data.remotemodel.objects.ROConnection;
import com.zenveria.seven.model.data.remotemodel.objects.RODateTime;
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile;
import com.zenveria.seven.model.data.remotemodel.objects.ROProgression;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.legacy.core.data.repository.achievements.local.AchievementManager;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.analytics.events.profile.SevenMonthChallengeFailed;
import com.zenveria.seven.util.CommonUtils;
import com.zenveria.seven.legacy.util.ErrorHandler;

import io.realm.Realm;

public class ROProfilePersistence {

    private static final String TAG = "ROProfilePersistence";

    /**
     * Realm supplied by the caller; nothing in this class closes it.
     */
    private Realm realm;

    private ROProfilePersistence(Realm realm) {
        this.realm = realm;
    }

    public static ROProfilePersistence newInstance(Realm realm) {
        return new ROProfilePersistence(realm);
    }

    /**
     * Takes a snapshot of every progression field from the challenge, plus achievement and session
     * data read through the instance's Realm. recalculateProgression compares the result with the
     * cached progression, so any field set here affects whether a push is triggered.
     */
    private ROProgression calculateMyProgression(SevenMonthChallenge challenge){
        ROProgression progression = new ROProgression();
        AchievementManager achievementManager = AchievementManager.newInstance(realm);
        WorkoutSessionManager workoutSessionManager = WorkoutSessionManager.newInstance(realm);

        progression.setTotalAchievementsUnlocked(
                achievementManager.getAllUnlockedAchievements(true).size());
        progression.setCurrentDaysStreak(challenge.getConsecutiveAnyWorkoutDaysStreak());
        progression.setFirstWorkoutCompletedAt(new RODateTime(workoutSessionManager.getFirstWorkoutSessionTimestamp()));
        progression.setCurrentStreakStartedAt(new RODateTime(challenge.getConsecutiveAnyWorkoutDaysStreakStart()));
        progression.setTotalCircuitsCompleted(challenge.getWorkoutsCircuits());
        progression.setTotalWorkoutsCompleted(challenge.getAnyWorkoutsCompleted());
        progression.setTotalWorkoutTime(challenge.getTotalActiveSeconds());
        progression.setHighestStreakDays(challenge.getConsecutiveAnyWorkoutDaysHighestStreak());
        progression.setCurrentChallengeStartedAt(new RODateTime(challenge.getLastChallengeStartTimestamp()));
        // A blank challenge reports 3 hearts instead of the stored count.
        progression.setCurrentChallengeHearts(challenge.isChallengeBlank() ? 3 : challenge.getCurrentChallengeHearts());
        progression.setCurrentChallengeDays(challenge.getProgressDays());
        progression.setCurrentChallengeMonths(challenge.getProgressMonths());
        // Both progress values are divided by 100 before storing, e.g. 45 becomes 0.45.
        progression.setCurrentChallengeProgress(challenge.getProgress() / 100f);
        progression.setHighestChallengeProgress(challenge.getRecordProgress() / 100f);
        progression.setTotalSevenWorkoutTime(challenge.getTotalSevenWorkoutSeconds());
        progression.setTotalExternalWorkoutTime(challenge.getTotalExternalWorkoutSeconds());
        progression.setTotalCalories(challenge.getTotalCalories());
        progression.setCurrentChallengePaused(challenge.isPaused());
        progression.setNumPauseDaysLeft(challenge.getPausedDaysLeft());
        progression.setLastWorkoutTimestamp(challenge.getLastAnyWorkoutStartTimestamp());
        progression.setCalculatedAt(new RODateTime(challenge.getCalculatedTimestamp()));

        return progression;
    }

    /**
     * The finally block closes the manager's Realm even when building the profile throws. The
     * profile has an empty progression and zero follower and following counts.
     */
    public static ROProfile generateProfileFromUser() {
        UserManager userManager = UserManager.newInstance();
        try {
            return getProfileFromUser(userManager.getCurrentUser());
        } finally {
            userManager.closeRealmInstance();
        }
    }

    private static ROProfile getProfileFromUser(User user) {
        return getProfileFromUser(user, new ROProgression(), 0, 0);
    }

    private static ROProfile getProfileFromUser(User user, ROProgression progression,
                                                int followerCount, int followingCount) {
        // A missing remote id becomes the empty string. The membership value is divided by 1000
        // with integer division, e.g. 5999 becomes 5. Both connections are SELF because this is
        // the user's own profile.
        return new ROProfile(
                user.getRemoteId() == null ? "" : user.getRemoteId(),
                user.getUsername(),
                user.getProfileImage(), // Image
                user.getFirstName(), // 1
                user.getLastName(), // 2
                user.getBio(), // Bio
                user.getLocation(), // Location
                followerCount, // Followers count
                followingCount, // Following count
                user.isPrivateAccount(), // isPrivate
                user.getClubMemberUntilLegacy() / 1000, // clubMemberUntil
                new ROConnection(ROConnectionStatus.SELF),
                new ROConnection(ROConnectionStatus.SELF),
                progression, null, null, null, null, null, null, null, null);
    }

    /**
     * Determines if user's progression needs to be sent to server
     *
     * @return true if push is needed
     */
    public boolean recalculateProgression(AppPreferences appPreferences, SevenMonthChallenge challenge) {
        return recalculateProgression(appPreferences, calculateMyProgression(challenge));
    }

    /**
     * Returns true and sets the push flag only when the cached progression differs from the new
     * one; an unchanged value leaves preferences untouched. The cached profile must not be null,
     * since its progression is read at once.
     */
    public boolean recalculateProgression(AppPreferences appPreferences, ROProgression newProgression) {
        boolean pushNeeded = false;
        ROProfile profile = appPreferences.getMyCachedProfile();

        if (!CommonUtils.objectsEqual(profile.getProgression(), newProgression)) {
            Log.v(TAG, "user progression changed. update it and set it to be pushed");
            //Sending analytics event only when progression has changed!
            try {
                // The event fires only on a change from an active challenge to an inactive one
                // with workouts completed on both sides. Any exception while building or sending
                // it is logged, so the progression update below still happens.
                if ( profile.getProgression() != null &&
                        newProgression != null &&
                        profile.getProgression().isProgressCurrentlyActive() &&
                        profile.getProgression().getTotalWorkoutsCompleted() > 0 &&
                        !newProgression.isProgressCurrentlyActive() &&
                        newProgression.getTotalWorkoutsCompleted() > 0) {
                    // A heart count of zero or below is reported as its magnitude, e.g. -2 gives
                    // 2; a positive count reports 0.
                    int dynamicHeartsPassed = newProgression.getCurrentChallengeHeartsDynamic(true);
                    AnalyticsController.getInstance().sendEvent(
                            new SevenMonthChallengeFailed(
                                    profile.getProgression().getCurrentChallengeDays(),
                                    newProgression.getBestChallengeProgressPercent(),
                                    dynamicHeartsPassed <= 0 ? Math.abs(dynamicHeartsPassed) : 0
                            )
                    );
                }

            } catch (Exception e){
                ErrorHandler.logError(e, TAG, true);
            }
            // The profile returned by updateProgression is the one cached and later pushed.
            profile = profile.updateProgression(newProgression);
            appPreferences.setMyCachedProfile(profile);
            appPreferences.setProgressionPushNeeded(true);
            pushNeeded = true;
        }

        return pushNeeded;
    }

    /**
     * Copy properties from User object + older profile to newly created profile
     */
    public void regenerateMyProfile(AppPreferences appPreferences) {
        // This UserManager reads through the instance's Realm and is not closed here, unlike in
        // generateProfileFromUser. The cached profile must not be null.
        User user = UserManager.newInstance(realm).getCurrentUser();
        ROProfile cachedProfile = appPreferences.getMyCachedProfile();
        appPreferences.setMyCachedProfile(
                getProfileFromUser(
                        user,
                        cachedProfile.getProgression(),
                        cachedProfile.getFollowerCount(),
                        cachedProfile.getFollowingCount()
                )
        );
    }
}
