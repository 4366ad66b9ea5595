/*
 * Copies workouts and exercises stored in Realm into plain STWorkout and STExercise objects.
 * getSTWorkoutById opens the default Realm instance, looks the workout up through WorkoutManager,
 * copies its fields and converts each exercise with getSTExerciseFromExercise, then closes the
 * instance in finally. Because the results are plain copies, they stay usable after the Realm
 * instance is closed.
 */
package com.zenveria.seven.model.data.simpletypes;

import com.zenveria.seven.legacy.core.database.entity.simpletypes.STExercise;

import android.content.Context;

import com.zenveria.seven.legacy.core.database.entity.RealmExercise;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.model.data.dbmanager.ExerciseManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class STWorkoutRetriever {

    /**
     * Copies field by field. Unlike the resource path in STExerciseManager, the factors are taken
     * as stored and not run through getIntensityFactorFromResourceValue.
     */
    public static STExercise getSTExerciseFromExercise(RealmExercise exercise) {
        STExercise stExercise = new STExercise();
        stExercise.setId(exercise.getId());
        stExercise.setNameResName(exercise.getNameResName());
        stExercise.setDescriptionBulletsArrResName(exercise.getDescriptionBulletsArrResName());
        stExercise.setIntensityFactor(exercise.getIntensityFactor());
        stExercise.setTechniqueFactor(exercise.getTechniqueFactor());
        stExercise.setStrengthFactor(exercise.getStrengthFactor());
        stExercise.setEnduranceFactor(exercise.getEnduranceFactor());
        stExercise.setSwitchSides(exercise.isSwitchSides());
        stExercise.setFreezeAnimationAtEnd(exercise.isFreezeAnimationAtEnd());
        stExercise.setRequiresChair(exercise.isRequiresChair());
        stExercise.setRequiresWall(exercise.isRequiresWall());
        stExercise.setRequiresFloor(exercise.isRequiresFloor());
        stExercise.setRequiresJumping(exercise.isRequiresJumping());
        stExercise.setIsStatic(exercise.isStatic());
        stExercise.setBoostEnabled(exercise.isBoostEnabled());

        stExercise.setFocusUpperBody(exercise.isFocusUpperBody());
        stExercise.setFocusCore(exercise.isFocusCore());
        stExercise.setFocusLowerBody(exercise.isFocusLowerBody());

        return stExercise;
    }

    /**
     * Uses the stored exercise list, because ignoreWorkoutTimes is false.
     */
    public static STWorkout getSTWorkoutById(Context context, int workoutID) {
        return getSTWorkoutById(context, workoutID, false);
    }

    /**
     * Any exception while reading yields null, including the NullPointerException that follows
     * when the lookup finds no workout, so callers must handle a null result. When
     * ignoreWorkoutTimes is false, or the id is not 0, the workout's own exercise list is used.
     */
    public static STWorkout getSTWorkoutById(Context context, int workoutID, boolean ignoreWorkoutTimes) {
        Realm realm = null;
        STWorkout stWorkout;

        try {
            realm = Realm.getDefaultInstance();
            WorkoutManager workoutManager = WorkoutManager.getInstance(realm);
            ExerciseManager exerciseManager = ExerciseManager.getInstance(realm);

            RealmWorkout workout = workoutManager.getWorkoutById(workoutID, false);

            stWorkout = new STWorkout();
            stWorkout.setId(workout.getId());
            stWorkout.setCategoryId(workout.getCategoryId());

            stWorkout.setIconResName(workout.getIconResName());
            stWorkout.setIconLearnResName(workout.getIconLearnResName());

            stWorkout.setNameResName(workout.getNameResName());
            stWorkout.setNameLongResName(workout.getNameLongResName());
            stWorkout.setDescriptionResName(workout.getDescriptionResName());
            stWorkout.setDescriptionLongResName(workout.getDescriptionLongResName());

            stWorkout.setRestTime(workout.getRestTime());
            stWorkout.setExerciseTime(workout.getExerciseTime());

            List<RealmExercise> workoutExercises = workout.getExercises();
            List<RealmExercise> exercises;
            if (workout.getId()==0 && ignoreWorkoutTimes) {
                // For the workout with id 0 and ignoreWorkoutTimes set, use 12 random intense exercises.
                exercises = exerciseManager.getRandomIntenseExercises(12);
            } else {
                exercises = workoutExercises;
            }

            // Conversion happens while the Realm instance is still open, since managed Realm
            // objects can no longer be read after close.
            List<STExercise> stExercises = new ArrayList<>();
            for (RealmExercise exercise:exercises){
                STExercise stExercise = getSTExerciseFromExercise(exercise);
                stExercises.add(stExercise);
            }

            stWorkout.setExercises(stExercises);

        } catch (Exception e) {
            // Returning from inside catch still runs the finally block, so the Realm instance is
            // closed on failure as well.
            return null;
        } finally {
            if (realm!=null){
                realm.close();
            }
        }
        return stWorkout;
    }
}
