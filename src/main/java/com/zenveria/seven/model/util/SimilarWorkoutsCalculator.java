/*
 * Finds workouts similar to one workout off the main thread and hands them to a listener on the
 * main thread. Each calculateSimilarWorkouts call starts a new thread. That thread opens its own
 * WorkoutManager, runs the lookup, closes its Realm and posts the list to the main Looper.
 */
package com.zenveria.seven.model.util;

import android.os.Handler;
import android.os.Looper;

import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;

import io.realm.RealmList;

public class SimilarWorkoutsCalculator {

    private SimilarWorkoutsCalculatorListener listener;
    private int workoutId;

    private SimilarWorkoutsCalculator(int workoutId, SimilarWorkoutsCalculatorListener listener) {
        this.listener = listener;
        this.workoutId = workoutId;
    }

    private void calculateThread() {
        WorkoutManager workoutManager = WorkoutManager.newInstance();
        RealmWorkout workout = workoutManager.getWorkoutByLocalId(workoutId);
        final RealmList<RealmWorkout> similarWorkouts = workoutManager.getSimilarWorkouts(workout, 7, true);
        workoutManager.closeRealmInstance();

        // With no listener the result is dropped.
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onSimilarWorkoutsCalculated(similarWorkouts));
        }
    }

    public static SimilarWorkoutsCalculator newInstance(int workoutId, SimilarWorkoutsCalculatorListener listener) {
        return new SimilarWorkoutsCalculator(workoutId, listener);
    }

    public void calculateSimilarWorkouts() {
        new Thread(this::calculateThread).start();
    }

    /**
     * Called on the main thread with the lookup result.
     */
    public interface SimilarWorkoutsCalculatorListener {

        void onSimilarWorkoutsCalculated(RealmList<RealmWorkout> similarWorkouts);
    }
}
