/*
 * Converts stored Realm workout records, and workouts shared by other users, into plain STWorkout
 * value objects. getSTWorkoutById opens a default Realm, looks the workout up by local id and
 * hands it to getSTWorkoutFromWorkout, which copies the scalar fields and maps each exercise
 * through STExerciseRetriever. getWorkoutFromOthersWorkout starts from the getDefaultCustomWorkout
 * template, overlays the shared workout's fields and resolves its exercise ids in its own Realm.
 * Both Realm-opening methods close the Realm through try-with-resources, log any exception and
 * return null, so their callers must null-check.
 */
package com.zenveria.seven.model.data.simpletypesmanager;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zenveria.seven.legacy.core.database.entity.RealmExercise;
import com.zenveria.seven.legacy.core.database.entity.OthersWorkout;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.legacy.core.database.source.dbmanager.ExerciseManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;
import com.zenveria.seven.legacy.core.database.entity.simpletypes.STExercise;
import com.zenveria.seven.model.data.simpletypes.STWorkout;
import com.zenveria.seven.model.realm.DatabaseConfig;
import com.zenveria.seven.legacy.util.ErrorHandler;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class STWorkoutRetriever {

    public static STWorkout getSTWorkoutById(Context context, int workoutLocalId) {
        return getSTWorkoutById(context, workoutLocalId, null);
    }

    /**
     * The given exercise ids replace the stored exercises only for a freestyle workout with a
     * non-empty id list; a null or empty list, or a non-freestyle workout, falls back to the
     * workout's own exercises. Any exception thrown inside, including one from the lookup, is
     * logged and turns into a null result.
     */
    public static STWorkout getSTWorkoutById(Context context, int workoutLocalId, List<Integer> exerciseIds) {
        try(Realm realm = DatabaseConfig.getDefaultRealm()) {
            WorkoutManager workoutManager = WorkoutManager.newInstance(realm);
            ExerciseManager exerciseManager = ExerciseManager.newInstance(realm);
            RealmWorkout workout = workoutManager.getWorkoutByLocalId(workoutLocalId);

            if (workout.isFreestyle() && exerciseIds != null && !exerciseIds.isEmpty()) {
                return getSTWorkoutFromWorkout(workout, exerciseManager.getExercisesFromIds(exerciseIds));
            } else {
                return getSTWorkoutFromWorkout(workout);
            }
        } catch (Exception e) {
            ErrorHandler.logError(e, "STWorkoutRetriever", true);
        }
        return null;
    }

    @NonNull
    public static STWorkout getSTWorkoutFromWorkout(RealmWorkout workout) {
        return getSTWorkoutFromWorkout(workout, null);
    }

    @NonNull
    public static STWorkout getSTWorkoutFromWorkout(RealmWorkout workout, List<RealmExercise> freestyleExercises) {
        STWorkout workoutST = new STWorkout();
        workoutST.setLocalId(workout.getLocalId());
        workoutST.setBackendId(workout.getBackendId());
        workoutST.setRemoteId(workout.getSyncable() != null ? workout.getSyncable().getRemoteIdLong() : null);
        workoutST.setCategoryId(workout.getCategoryId());
        workoutST.setIconSuffixName(workout.getIconSuffixName());
        workoutST.setNameResName(workout.getNameResName());
        workoutST.setDescriptionResName(workout.getDescriptionResName());
        workoutST.setDescriptionLongResName(workout.getDescriptionLongResName());
        workoutST.setCustomName(workout.getCustomName());
        workoutST.setCustomDescription(workout.getCustomDescription());
        workoutST.setCustomIcon(workout.getCustomIcon());
        workoutST.setRestTime(workout.getRestTime());
        workoutST.setExerciseTime(workout.getExerciseTime());

        // Set STExercises
        List<STExercise> stExercises = freestyleExercises != null ?
        getStExercisesFromExercises(freestyleExercises) :
                getStExercisesFromExercises(workout.getExercises());

        workoutST.setExercises(stExercises);
        return workoutST;
    }

    /**
     * Always returns a new list, never null: a null input gives an empty list, and otherwise the
     * input order is kept one-to-one.
     */
    private static List<STExercise> getStExercisesFromExercises(List<RealmExercise> exercises) {
        List<STExercise> exercisesListST = new ArrayList<>();
        if (exercises != null) {
            for (RealmExercise exercise : exercises) {
                exercisesListST.add(STExerciseRetriever.getSTExerciseFromExercise(exercise));
            }
        }
        return exercisesListST;
    }

    /**
     * A missing linked local workout is recorded as local id -1, and the category is forced to 0
     * as in the template. The exercise list is set to an empty list first, so a shared workout
     * without exercise ids returns with no exercises rather than null. A failure while opening
     * Realm or resolving ids discards the partly built workout and returns null.
     */
    public static STWorkout getWorkoutFromOthersWorkout(OthersWorkout othersWorkout) {
        if (othersWorkout == null) {
            return null;
        }

        STWorkout workout = getDefaultCustomWorkout();

        workout.setLocalId(othersWorkout.getWorkoutLocal() != null ? othersWorkout.getWorkoutLocal().getLocalId() : -1);
        workout.setCategoryId(0);
        workout.setRemoteId(othersWorkout.getRemoteId());
        workout.setCustomName(othersWorkout.getName());
        workout.setCustomDescription(othersWorkout.getDescription());
        workout.setCustomIcon(othersWorkout.getIcon());

        //populate exercises
        workout.setExercises(new ArrayList<>());
        List<Integer> exerciseIds = othersWorkout.getExerciseIds();
        if (exerciseIds == null || exerciseIds.isEmpty()) {
            return workout;
        }
        try (Realm realm = DatabaseConfig.getDefaultRealm()) {
            workout.setExercises(getStExercisesFromExercises(ExerciseManager.newInstance(realm).getExercisesFromIds(othersWorkout.getExerciseIds())));
            return workout;
        } catch (Exception e) {
            ErrorHandler.logError(e, "STWorkoutRetriever", true);
        }
        return null;
    }

    /**
     * Template for custom workouts: category 0 plus the generic name resource and the "custom"
     * icon suffix. Callers overwrite whatever fields they know, so any field they skip keeps these
     * defaults.
     */
    public static STWorkout getDefaultCustomWorkout() {
        STWorkout workout = new STWorkout();
        workout.setCategoryId(0);
        workout.setNameResName("workout_custom_name");
        workout.setIconSuffixName("custom");
        return workout;
    }

}
