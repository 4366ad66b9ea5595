/*
 * Produces CommonWorkout wrappers for the workouts the user trained most recently, and decides
 * whether a CommonWorkout is unlocked. Unlock checks go to WorkoutManager for a default workout or
 * to OthersWorkoutManager for an others workout. The recent list walks workout sessions from
 * newest to oldest, resolves each Seven session through WorkoutSessionSevenManager, and keeps
 * distinct workouts until the limit is reached. All helper managers are built on this instance's
 * realm.
 */
package com.zenveria.seven.legacy.core.database.source.dbmanager;

import com.zenveria.seven.legacy.core.database.entity.CommonWorkout;
import com.zenveria.seven.legacy.core.database.entity.OthersWorkout;
import com.zenveria.seven.legacy.core.database.entity.WorkoutSession;
import com.zenveria.seven.legacy.core.database.entity.WorkoutSessionSeven;
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionManager;
import com.zenveria.seven.model.data.dbmanager.base.DbManager;
import com.zenveria.seven.util.KotlinUtilsKt;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class CommonWorkoutManager extends DbManager {

    public CommonWorkoutManager(Realm realm, Class type) {
        super(realm, type);
    }

    public static CommonWorkoutManager newInstance() {
        // Passes a null Realm and a null entity type to the base constructor.
        return new CommonWorkoutManager(null, null);
    }

    public static CommonWorkoutManager newInstance(Realm realm) {
        return new CommonWorkoutManager(realm, null);
    }

    public boolean isWorkoutUnlocked(CommonWorkout workout) {
        // The default workout is checked first, so when both are set the others workout is
        // ignored; if neither is set the result is false.
        if (workout.getWorkoutDefault() != null) {
            return WorkoutManager.newInstance(realm).isWorkoutUnlocked(workout.getWorkoutDefault());
        }
        if (workout.getWorkoutOthers() != null) {
            return OthersWorkoutManager.newInstance(realm).isWorkoutUnlocked(workout.getWorkoutOthers());
        }

        return false;
    }

    /**
     * A limit of zero or less means no limit. Any workout whose local id is in excludeWorkoutIds
     * is skipped.
     */
    public ArrayList<CommonWorkout> getRecentWorkouts(int limit, int... excludeWorkoutIds) {
        ArrayList<CommonWorkout> commonWorkouts = new ArrayList<>();

        WorkoutSessionManager workoutSessionManager = WorkoutSessionManager.newInstance(realm);
        WorkoutSessionSevenManager workoutSessionSevenManager = WorkoutSessionSevenManager.newInstance(realm);

        // The newest sessions come first, so the result lists workouts from most to least recently
        // used.
        List<WorkoutSession> workouts = workoutSessionManager.getAllWorkoutSessionsOrderedByDateDescending();

        for (WorkoutSession workoutSession : workouts) {
            // Only Seven workout sessions add entries; other session types still pass the limit
            // check below.
            if (workoutSession != null && workoutSession.getSessionType().equals(WorkoutSession.SessionType.SEVEN_WORKOUT_SESSION)) {

                WorkoutSessionSeven session = workoutSessionSevenManager.getWorkoutSessionSevenById(workoutSession.getExtendedId());

                boolean matchedExcludedWorkout = false;
                // Exclusion applies only when the session has a workout. For example, with
                // excludes {3, 8}, a session whose workout has local id 8 is skipped.
                if (session.getWorkout() != null && excludeWorkoutIds != null && excludeWorkoutIds.length > 0) {
                    for (int i : excludeWorkoutIds) {
                        if (i == session.getWorkout().getLocalId()) {
                            matchedExcludedWorkout = true;
                            break;
                        }
                    }
                    if (matchedExcludedWorkout) {
                        continue;
                    }
                }

                CommonWorkout recentWorkout = null;

                // A non-freestyle workout with no arena id is wrapped directly. Otherwise the
                // custom workout id is looked up by remote id, and a miss adds nothing.
                if (session.getWorkout() != null && !session.getWorkout().isFreestyle() && session.getArenaId() == null) {
                    recentWorkout = new CommonWorkout(session.getWorkout());
                } else if (session.getCustomWorkoutId() != null) {

                    OthersWorkout w = OthersWorkoutManager.newInstance(realm).getWorkoutByRemoteId(session.getCustomWorkoutId());
                    if (w != null) {
                        recentWorkout = new CommonWorkout(w);
                    }
                }

                if (recentWorkout != null && !commonWorkouts.contains(recentWorkout)) {
                    commonWorkouts.add(recentWorkout);
                }

                // The list is replaced by what removeDuplicatesById returns, so the size checked
                // below is counted after duplicates are removed.
                commonWorkouts = KotlinUtilsKt.removeDuplicatesById(commonWorkouts);
            }

            // The limit is checked after each session. With a limit of 3, the loop stops once the
            // third distinct workout is in the list.
            if (limit > 0 && commonWorkouts.size() >= limit) {
                break;
            }
        }

        return commonWorkouts;
    }

}
