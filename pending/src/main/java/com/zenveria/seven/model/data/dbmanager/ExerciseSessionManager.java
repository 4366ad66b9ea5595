/*
 * Builds in-memory exercise sessions and creates manager instances bound to a Realm.
 * getExerciseSessionsForExercises makes one ExerciseSession per exercise, each with its own key
 * from PrimaryKeyFactory and the same duration and workout session; nothing here writes them to
 * Realm. getInstance() uses the default Realm from DatabaseConfig with the shared flag false,
 * while getInstance(Realm) wraps the caller's Realm with the flag true.
 */
package com.zenveria.seven.model.data.dbmanager;

import com.zenveria.seven.legacy.core.database.entity.RealmExercise;
import com.zenveria.seven.legacy.core.database.entity.ExerciseSession;
import com.zenveria.seven.legacy.core.database.entity.WorkoutSessionSeven;
import com.zenveria.seven.model.data.dbmanager.base.DbManager;
import com.zenveria.seven.model.realm.DatabaseConfig;
import com.zenveria.seven.legacy.core.database.config.PrimaryKeyFactory;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;

public class ExerciseSessionManager extends DbManager {
    private static final String TAG = ExerciseSessionManager.class.getSimpleName();

    private ExerciseSessionManager(boolean isSharedRealm, Realm realmInstance) {
        super(isSharedRealm, realmInstance, ExerciseSessionManager.class);
    }

    // Created a bunch of exercise session with the same duration, use sparingly
    public static ArrayList<ExerciseSession> getExerciseSessionsForExercises(int duration, RealmList<RealmExercise> exercises, WorkoutSessionSeven workoutSessionSeven){

        // The list is sized to the exercise count, so an empty list of exercises gives an empty
        // result.
        ArrayList<ExerciseSession> results = new ArrayList<>(exercises.size());
        for(RealmExercise exercise : exercises){
            ExerciseSession exerciseSession = new ExerciseSession();
            // A key is drawn for each exercise, so three exercises take three calls to nextKey.
            exerciseSession.setId((int)PrimaryKeyFactory.getInstance().nextKey(ExerciseSession.class));
            exerciseSession.setDuration(duration);
            exerciseSession.setExercise(exercise);
            exerciseSession.setWorkoutSessionSeven(workoutSessionSeven);

            results.add(exerciseSession);
        }
        return results;
    }

    //==============================================================================================
    // Factory constructors
    //==============================================================================================
    public static ExerciseSessionManager getInstance(){
        // The flag is false because this instance takes the default Realm rather than one supplied
        // by the caller.
        return new ExerciseSessionManager(false, DatabaseConfig.getInstance().getDefaultRealmInstance());
    }

    public static ExerciseSessionManager getInstance(Realm realmI){
        // The flag is true because the Realm comes from the caller.
        return new ExerciseSessionManager(true, realmI);
    }
}
