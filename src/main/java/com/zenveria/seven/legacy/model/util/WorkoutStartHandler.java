/*
 * Decides whether a workout may be started and reports the first blocking reason as an
 * EvaluationResult. Each evaluation first requires an open Realm and a still-referenced Context.
 * It then checks lock state, exercise count and asset download state, in that order, and returns
 * at the first failure. The CommonWorkout overload unwraps to the default or others workout.
 * canPlanBeStartedWithNextWorkout runs the RealmWorkout path on the plan's next workout with the
 * lock check skipped. The handler reads from the Realm passed in at creation but never closes it,
 * so the caller keeps ownership and must keep it open while evaluating.
 */
package com.zenveria.seven.legacy.model.util;

import android.content.Context;

import com.zenveria.seven.legacy.core.database.entity.CommonWorkout;
import com.zenveria.seven.legacy.core.database.entity.OthersWorkout;
import com.zenveria.seven.legacy.core.database.entity.Plan;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.legacy.core.database.entity.WorkoutKtx;
import com.zenveria.seven.legacy.core.database.entity.simpletypes.STExercise;
import com.zenveria.seven.model.data.simpletypes.STWorkout;
import com.zenveria.seven.legacy.core.database.source.dbmanager.OthersWorkoutManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;
import com.zenveria.seven.model.data.simpletypesmanager.STWorkoutRetriever;
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.legacy.model.instructor.Instructor;
import com.zenveria.seven.model.plans.PlanWeekDataManager;
import com.zenveria.seven.service.download.AssetDownloadManager;
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity;
import com.zenveria.seven.util.AssetsManager;

import io.realm.Realm;

import java.lang.ref.WeakReference;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class WorkoutStartHandler {

    /**
     * Resolved through Koin only on the first getValue call, so building a handler does not create
     * these dependencies.
     */
    private final Lazy<AssetDownloadManager> assetDownloadManagerLazy = KoinJavaComponent.inject(AssetDownloadManager.class);
    private final Lazy<AppPreferences> appPreferencesLazy = KoinJavaComponent.inject(AppPreferences.class);

    /**
     * Held weakly so the handler does not keep an Activity alive; once the reference is cleared,
     * evaluations return ERROR_UNKNOWN and canPlanBeStartedWithNextWorkout returns false.
     */
    private WeakReference<Context> context;
    private Realm realm;

    private WorkoutStartHandler(WeakReference<Context> context, Realm realm){
        this.context = context;
        this.realm = realm;
    }

    /**
     * Guard shared by the public checks: a null or closed Realm, or a collected Context, means no
     * query can run.
     */
    private boolean classMembersValid(){
        return realm != null
                && !realm.isClosed()
                && context != null
                && context.get() != null;
    }

    public static WorkoutStartHandler newInstance(Context context, Realm realm){
        return new WorkoutStartHandler(new WeakReference<>(context), realm);
    }

    /**
     * Returns true only when the plan has unlocked workouts and its next workout evaluates to
     * EVALUATION_OK; a null plan or an invalid handler gives false.
     */
    public boolean canPlanBeStartedWithNextWorkout(BaseActivity activity, Plan selectedPlan){
        if (!classMembersValid()){
            return false;
        }

        if (selectedPlan == null){
            return false;
        }

        PlanWeekDataManager weekDataManager = PlanWeekDataManager.newInstance(activity);

        // The first manager is closed on both branches before another is opened, and the second is
        // closed in finally, so its Realm instance is released even if evaluation throws.
        if (weekDataManager.areWorkoutsUnlockedInPlan()){
            weekDataManager.closeRealmInstance();
            //Next workout exists, return if it can be played or not
            PlanWeekDataManager nextWorkoutManager = PlanWeekDataManager.newInstance(activity);
            try {
                // The plan already reports its workouts as unlocked, so passing true skips the
                // per-workout lock check.
                return evaluateWorkoutCanBeStarted(nextWorkoutManager.getNextWorkoutInPlan(), true) == EvaluationResult.EVALUATION_OK;
            } finally {
                nextWorkoutManager.closeRealmInstance();
            }
        } else {
            weekDataManager.closeRealmInstance();
        }
        return false;
    }

    public EvaluationResult evaluateWorkoutCanBeStarted(CommonWorkout inputWorkout){

        if (inputWorkout == null){
            return EvaluationResult.ERROR_UNKNOWN;
        }

        // A default workout takes precedence when both are set; with neither set, the result is
        // ERROR_UNKNOWN.
        if (inputWorkout.getWorkoutDefault() != null){
            return evaluateWorkoutCanBeStarted(inputWorkout.getWorkoutDefault());
        } else if (inputWorkout.getWorkoutOthers() != null){
            return evaluateWorkoutCanBeStarted(inputWorkout.getWorkoutOthers());
        }

        return EvaluationResult.ERROR_UNKNOWN;
    }

    public EvaluationResult evaluateWorkoutCanBeStarted(OthersWorkout inputWorkout){

        if (!classMembersValid() || inputWorkout == null) {
            return EvaluationResult.ERROR_UNKNOWN;
        }

        OthersWorkoutManager workoutManager = OthersWorkoutManager.newInstance(realm);

        //Check if it's unlocked
        if (!workoutManager.isWorkoutUnlocked(inputWorkout)){
            return EvaluationResult.WORKOUT_LOCKED;
        }

        STWorkout inputSTWorkout = STWorkoutRetriever.getWorkoutFromOthersWorkout(inputWorkout);

        if (inputSTWorkout == null){
            return EvaluationResult.ERROR_UNKNOWN;
        }

        // A null list or fewer than three exercises blocks the start: two exercises give
        // NOT_ENOUGH_EXERCISES, while three pass on to the download checks.
        if (inputSTWorkout.getExercises() == null || inputSTWorkout.getExercises().size() < 3){
            return EvaluationResult.NOT_ENOUGH_EXERCISES;
        } else {
            //If workout is downloading, display a message
            if (assetDownloadManagerLazy.getValue().isDownloadInProgress()){
                // Any download in progress in the download manager returns this, not only a
                // download for this workout.
                return EvaluationResult.WORKOUT_DOWNLOADING;
            }

            AppPreferences appPreferences = appPreferencesLazy.getValue();

            //Check that all exercises are in place, report not downloaded if one or more exercises are missing
            ROInstructorModel instructorModel = appPreferences.getWSConfig().getInstructorModel();
            Instructor instructor = appPreferences.getWSConfig().getInstructorVoice().getInstructor(context.get());

            // Each exercise's assets are checked for the configured instructor model and voice;
            // the first missing one ends the loop with WORKOUT_NOT_DOWNLOADED.
            for (STExercise exercise : inputSTWorkout.getExercises()){
                if (!AssetsManager.isExerciseDownloaded(
                        context.get(),
                        exercise.getId(),
                        instructorModel,
                        instructor)
                ){
                    //Return that the workout is not downloaded
                    return EvaluationResult.WORKOUT_NOT_DOWNLOADED;
                }
            }
            return EvaluationResult.EVALUATION_OK;
        }
    }

    public EvaluationResult evaluateWorkoutCanBeStarted(RealmWorkout inputWorkout){
        return evaluateWorkoutCanBeStarted(inputWorkout, false);
    }

    public EvaluationResult evaluateWorkoutCanBeStarted(RealmWorkout inputWorkout, boolean assumeWorkoutUnlocked){
        if (!classMembersValid() || inputWorkout == null) {
            return EvaluationResult.ERROR_UNKNOWN;
        }

        WorkoutManager workoutManager = WorkoutManager.newInstance(realm);

        //Check if it's unlocked
        if (!assumeWorkoutUnlocked && !workoutManager.isWorkoutUnlocked(inputWorkout)){
            return EvaluationResult.WORKOUT_LOCKED;
        }

        // Unlike the OthersWorkout path, a null exercise list passes this check; only a non-null
        // list shorter than three is rejected.
        if (inputWorkout.getExercises() != null && inputWorkout.getExercises().size() < 3){
            return EvaluationResult.NOT_ENOUGH_EXERCISES;
        }
        // Read once for both download checks; if the Context has been collected since the validity
        // check, both checks are skipped and the result falls through to EVALUATION_OK.
        Context currentContext = context.get();
        if (currentContext != null && WorkoutKtx.isDownloading(inputWorkout, currentContext, appPreferencesLazy.getValue(), assetDownloadManagerLazy.getValue())) {
            //If workout is downloading, display a message
            return EvaluationResult.WORKOUT_DOWNLOADING;
        }
        if (currentContext != null && !WorkoutKtx.isDownloaded(inputWorkout, context.get(), appPreferencesLazy.getValue().getWSConfig())) {
            //If workout is not downloaded, display a message
            return EvaluationResult.WORKOUT_NOT_DOWNLOADED;
        }

        return EvaluationResult.EVALUATION_OK;
    }

    /**
     * EVALUATION_OK is the only value that permits a start; the others name the check that failed
     * first.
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
