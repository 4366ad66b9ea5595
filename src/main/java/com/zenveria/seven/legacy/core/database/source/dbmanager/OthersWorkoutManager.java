/*
 * Keeps OthersWorkout rows under a local primary key from PrimaryKeyFactory and finds them by
 * their remote id. Every write runs in realm.executeTransaction and looks the row up inside that
 * transaction. Following a workout changes the follow flag and the follower count together.
 * editOtherWorkoutFromRawData is the only method that creates rows, and cleanupUnusedWorkouts
 * deletes unfollowed rows that no WorkoutSessionSeven references by remote id. Unlock checks
 * combine MembershipStatus with the unlocked exercises from ExerciseManager.
 */
package com.zenveria.seven.legacy.core.database.source.dbmanager;

import com.zenveria.seven.legacy.core.database.config.PrimaryKeyFactory;
import com.zenveria.seven.legacy.core.database.entity.OthersWorkout;
import com.zenveria.seven.legacy.core.database.entity.RealmExercise;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.legacy.core.database.entity.WorkoutSessionSeven;
import com.zenveria.seven.model.data.dbmanager.base.DbManager;
import com.zenveria.seven.model.data.remotemodel.objects.RODateTime;
import com.zenveria.seven.model.purchases.MembershipStatus;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * Other users' custom workouts kept locally: the ones the user follows, and the ones opened from
 * the feed or a profile.
 */
public class OthersWorkoutManager extends DbManager {

    ////////////////////
    // Static methods for manager creation
    ////////////////////

    public OthersWorkoutManager(Realm realmOverride) {
        // realmOverride may be null, as the no-argument newInstance passes.
        super(realmOverride, OthersWorkout.class);
    }

    public static OthersWorkoutManager newInstance(Realm realmOverride) {
        return new OthersWorkoutManager(realmOverride);
    }

    public static OthersWorkoutManager newInstance() {
        return new OthersWorkoutManager(null);
    }

    ////////////////////
    // Queries
    ////////////////////

    public RealmResults<OthersWorkout> getAll() {
        return realm.where(OthersWorkout.class).findAll();
    }

    public OthersWorkout getWorkoutByRemoteId(long remoteId) {
        // Returns the first row with this remote id, or null when there is none; creation
        // elsewhere only happens when this lookup finds nothing.
        return realm.where(OthersWorkout.class).equalTo("remoteId", remoteId).findFirst();
    }

    public RealmResults<OthersWorkout> getAllWorkoutsImFollowing() {
        return realm.where(OthersWorkout.class).equalTo("following", true).findAll();
    }

    /**
     * Members have every workout; otherwise each of the workout's exercises must be one the user
     * has unlocked.
     */
    public boolean isWorkoutUnlocked(OthersWorkout workout) {
        if (workout == null) return false;
        // Members return before the exercise query runs. A workout with no exercise ids counts as
        // unlocked.
        if (MembershipStatus.isUserMember(realm)) return true;
        ExerciseManager exerciseManager = ExerciseManager.newInstance(realm);
        // Loaded once and reused for every exercise id, rather than queried per id.
        List<RealmExercise> unlockedExercises = exerciseManager.getAllUnlockedExercises();
        for (Integer exerciseId : workout.getExerciseIds()) {
            if (!exerciseManager.isExerciseUnlocked(exerciseId, unlockedExercises)) return false;
        }
        return true;
    }

    ////////////////////
    // Writes
    ////////////////////

    /**
     * Creates the row for remoteId when it is new, then copies the server's details over it. A
     * null followedAt leaves the follow state as it was.
     */
    public void editOtherWorkoutFromRawData(long remoteId, String name, String description, String icon,
                                            List<Integer> exerciseIds, String creatorId, String creatorName,
                                            String creatorIcon, int numFollowing, RealmWorkout workoutLocal,
                                            RODateTime followedAt) {
        realm.executeTransaction(r -> {
            // The lookup runs inside the transaction, so an existing row is updated in place
            // instead of being created a second time.
            OthersWorkout workout = getWorkoutByRemoteId(remoteId);
            if (workout == null) {
                workout = r.createObject(OthersWorkout.class, (int) PrimaryKeyFactory.getInstance().nextKey(OthersWorkout.class));
                workout.setRemoteId(remoteId);
            }
            workout.setName(name);
            workout.setDescription(description);
            workout.setIcon(icon);
            workout.setExerciseIds(exerciseIds);
            workout.setCreatorId(creatorId);
            workout.setCreatorName(creatorName);
            workout.setCreatorIcon(creatorIcon);
            // The follower count is overwritten with the value passed in, unlike setFollowing,
            // which adjusts it by one.
            workout.setNumFollowing(numFollowing);
            workout.setWorkoutLocal(workoutLocal);
            // Device time is recorded, not a server time.
            workout.setLastEditedTimestamp(System.currentTimeMillis());
            // A non-null followedAt sets following to true, but a null one never sets it back to
            // false.
            if (followedAt != null) workout.setFollowing(true);
        });
    }

    public void followWorkout(long remoteId) {
        setFollowing(remoteId, true);
    }

    public void unfollowWorkout(long remoteId) {
        setFollowing(remoteId, false);
    }

    private void setFollowing(long remoteId, boolean following) {
        realm.executeTransaction(r -> {
            OthersWorkout workout = getWorkoutByRemoteId(remoteId);
            // A call that would not change the state returns early, so repeated follows do not
            // keep raising the count.
            if (workout == null || workout.isFollowing() == following) return;
            workout.setFollowing(following);
            // Clamped at 0. For example, unfollowing a followed row with a count of 0 stores
            // max(0, -1) = 0.
            workout.setNumFollowing(Math.max(0, workout.getNumFollowing() + (following ? 1 : -1)));
        });
    }

    public void deleteByRemoteId(long remoteId) {
        realm.executeTransaction(r -> {
            OthersWorkout workout = getWorkoutByRemoteId(remoteId);
            // A missing remote id makes this a no-op.
            if (workout != null) workout.deleteFromRealm();
        });
    }

    /**
     * Removes the workouts that are neither followed nor named by a stored workout session.
     */
    public void cleanupUnusedWorkouts() {
        realm.executeTransaction(r -> {
            // The rows are copied into an ArrayList so the loop walks a fixed list while rows are
            // being deleted.
            for (OthersWorkout workout : new ArrayList<>(realm.where(OthersWorkout.class).equalTo("following", false).findAll())) {
                // A session counts as using the workout when its customWorkoutId equals the
                // workout's remote id.
                boolean used = realm.where(WorkoutSessionSeven.class)
                        .equalTo("customWorkoutId", workout.getRemoteId()).count() > 0;
                if (!used) workout.deleteFromRealm();
            }
        });
    }
}
