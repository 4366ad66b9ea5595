/*
 * Decides whether a workout may start and returns an EvaluationResult. The checks run in a fixed
 * order: lock state, at least three exercises, a download in progress, then downloaded status. A
 * handler keeps the Realm and a weak Context given at creation. Each evaluation first confirms the
 * Realm is open and the Context is still reachable, and returns ERROR_UNKNOWN otherwise. The
 * CommonWorkout overload hands off to the OthersWorkout or Workout variant. The plan check fetches
 * the plan's next workout and evaluates it with the lock ignored.
 */
package com.zenveria.seven.model.util;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zenveria.seven.legacy.core.database.entity.CommonWorkout;
import com.zenveria.seven.legacy.core.database.entity.OthersWorkout;
import com.zenveria.seven.model.data.core.Plan;
import com.zenveria.seven.model.data.core.Workout;
import com.zenveria.seven.legacy.core.database.source.dbmanager.OthersWorkoutManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;
import com.zenveria.seven.model.data.simpletypes.STWorkout;
import com.zenveria.seven.model.data.simpletypesmanager.STWorkoutRetriever;
import com.zenveria.seven.model.plans.PlanWeekDataManager;
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity;

import io.realm.Realm;

import java.lang.ref.WeakReference;

import static com.zenveria.seven.model.util.WorkoutStartHandler.EvaluationResult.ERROR_UNKNOWN;
import static com.zenveria.seven.model.util.WorkoutStartHandler.EvaluationResult.EVALUATION_OK;
import static com.zenveria.seven.model.util.WorkoutStartHandler.EvaluationResult.NOT_ENOUGH_EXERCISES;
import static com.zenveria.seven.model.util.WorkoutStartHandler.EvaluationResult.WORKOUT_DOWNLOADING;
import static com.zenveria.seven.model.util.WorkoutStartHandler.EvaluationResult.WORKOUT_LOCKED;
import static com.zenveria.seven.model.util.WorkoutStartHandler.EvaluationResult.WORKOUT_NOT_DOWNLOADED;

public class WorkoutStartHandler {

    /**
     * Held weakly so the handler does not keep the Context alive; once it is cleared,
     * classMembersValid fails and every check gives up.
     */
    private WeakReference<Context> context;
    private Realm realm;

    private WorkoutStartHandler(WeakReference<Context> context, Realm realm) {
        this.context = context;
        this.realm = realm;
    }

    public static WorkoutStartHandler newInstance(Context context, Realm realm) {
        return new WorkoutStartHandler(new WeakReference<>(context), realm);
    }

    /**
     * Uses the given activity for the plan managers, not the stored Context. Returns false for a
     * null plan, for invalid members, when the plan has no unlocked workouts, or when the next
     * workout evaluates to anything but EVALUATION_OK.
     */
    public boolean canPlanBeStartedWithNextWorkout(BaseActivity activity, Plan plan) {
        if (classMembersValid() && plan != null) {

            PlanWeekDataManager planWeekDataManager = PlanWeekDataManager.newInstance(activity);

            if (planWeekDataManager.areWorkoutsUnlockedInPlan()) {
                // Each PlanWeekDataManager owns a Realm instance, so the first one is closed
                // before a fresh manager fetches the next workout.
                planWeekDataManager.closeRealmInstance();
                PlanWeekDataManager manager = PlanWeekDataManager.newInstance(activity);
                try {
                    Workout workoutToStart = manager.getNextWorkoutInPlan();

                    // The lock is ignored because plan-level unlocking was already confirmed
                    // above.
                    if (evaluateWorkoutCanBeStarted(workoutToStart, true) == EvaluationResult.EVALUATION_OK) {
                        return true;
                    }
                } finally {
                    // Runs on the true return and on exceptions too, so the second manager's Realm
                    // is always closed.
                    manager.closeRealmInstance();
                }
            } else {
                planWeekDataManager.closeRealmInstance();
            }
        }
        return false;
    }

    private boolean classMembersValid() {
        return (realm != null && !realm.isClosed() && (context != null && context.get() != null));
    }

    @NonNull
    public EvaluationResult evaluateWorkoutCanBeStarted(CommonWorkout commonWorkout) {
        if (commonWorkout != null) {
            if (commonWorkout.getWorkoutDefault() != null) {
                return evaluateWorkoutCanBeStarted(commonWorkout.getWorkoutDefault());
            } else if (commonWorkout.getWorkoutOthers() != null) {
                return evaluateWorkoutCanBeStarted(commonWorkout.getWorkoutOthers());
            }
        }

        return ERROR_UNKNOWN;
    }

    @NonNull
    public EvaluationResult evaluateWorkoutCanBeStarted(OthersWorkout othersWorkout) {
        if (classMembersValid() && othersWorkout != null) {

            OthersWorkoutManager manager = OthersWorkoutManager.newInstance(realm);

            if (!manager.isWorkoutUnlocked(othersWorkout)) {
                return WORKOUT_LOCKED;
            } else {
                STWorkout workout = STWorkoutRetriever.getWorkoutFromOthersWorkout(othersWorkout);

                if (workout == null) return ERROR_UNKNOWN;
                if (workout.getExercises() != null && workout.getExercises().size() >= 3) {

                    // Downloading is tested before downloaded, so a workout still being fetched
                    // reports WORKOUT_DOWNLOADING rather than WORKOUT_NOT_DOWNLOADED.
                    if (workout.isDownloading(context.get())) {
                        return WORKOUT_DOWNLOADING;
                    } else if (!workout.isDownloaded(context.get(), false)) {
                        return WORKOUT_NOT_DOWNLOADED;
                    } else {
                        return EVALUATION_OK;
                    }
                } else {
                    return NOT_ENOUGH_EXERCISES;
                }
            }
        }

        return ERROR_UNKNOWN;
    }

    @NonNull
    public EvaluationResult evaluateWorkoutCanBeStarted(Workout workout) {
        return evaluateWorkoutCanBeStarted(workout, false);
    }

    @NonNull
    public EvaluationResult evaluateWorkoutCanBeStarted(Workout workout, boolean ignoreLock) {
        if (classMembersValid() && workout != null) {

            WorkoutManager manager = WorkoutManager.newInstance(realm);

            if (ignoreLock || manager.isWorkoutUnlocked(workout)) {
                if (workout.getExercises().size() < 3) {
                    return NOT_ENOUGH_EXERCISES;
                } else if (workout.isDownloading(context.get())) {
                    return WORKOUT_DOWNLOADING;
                } else if (!workout.isDownloaded(context.get())) {
                    return WORKOUT_NOT_DOWNLOADED;
                } else {
                    return EVALUATION_OK;
                }
            } else {
                return WORKOUT_LOCKED;
            }
        }

        return ERROR_UNKNOWN;
    }

    /**
     * The ERROR_UNKNOWN constant covers both invalid handler state and null or unconvertible
     * input.
     */
    public enum EvaluationResult {
        WORKOUT_LOCKED,
        NOT_ENOUGH_EXERCISES,
        WORKOUT_DOWNLOADING,
        WORKOUT_NOT_DOWNLOADED,
        ERROR_UNKNOWN,
        EVALUATION_OK
    }
}
