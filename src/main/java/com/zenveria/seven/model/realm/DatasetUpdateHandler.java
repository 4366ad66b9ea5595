/*
 * Applies one-off data updates after a Realm schema migration. It runs only when the migration
 * flag in AppPreferences is set, clears that flag, then walks each version from the stored old
 * version up to 46 and runs the resource reload tied to each version crossed.
 */
package com.zenveria.seven.model.realm;

import android.content.Context;

import com.zenveria.seven.legacy.core.database.source.dbmanager.HeartEventManager;
import com.zenveria.seven.legacy.core.resources.manager.ModelResourcesManager;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.util.Log;

import io.realm.Realm;

/**
 * Should be run after db update is completed
 */

class DatasetUpdateHandler {

    private static final String TAG = "DatasetUpdateHandler";

    public static void initChanges(Realm realm, Context context) {

        AppPreferences preferences = AppPreferences.getInstance(context);
        if(!preferences.isMigrationTriggered()) {
            Log.d(TAG, "migration was not triggered, no need to run dataset change init.");
            return;
        }
        // Cleared before the steps run, so they are not repeated on a later call even if one of
        // them throws.
        preferences.setMigrationTriggered(false);
        long oldVersion = preferences.getMigrationOldVersion();
        long newVersion = 47;
        Log.d(TAG, "oldVersion: " + oldVersion + ", newVersion: " + newVersion);

        // Each crossed version triggers its own step, so cases sharing a body run it repeatedly.
        // Example: old version 30 reloads exercises for 31 and 32, achievements for 43 and
        // workouts for 44 and 45; old version 47 or higher runs nothing.
        for(long i = oldVersion, len = newVersion; i < len; i++) {
            switch ((int) i){
                case 4:
                    HeartEventManager.newInstance(realm).addHearts(1);
                    break;
                case 22:
                    ModelResourcesManager.updateDatabaseWithResourceDataForPlans(realm, context.getResources());
                    break;
                case 31:
                case 32:
                    ModelResourcesManager.updateDatabaseWithResourceDataForExercises(realm, context.getResources());
                    break;
                case 43:
                    ModelResourcesManager.updateDatabaseWithResourceDataForAchievements(realm, context.getResources());
                    break;
                case 44:
                case 45:
                    ModelResourcesManager.updateDatabaseResourceDataForWorkouts(realm, context.getResources());
                    break;
                default:
                    break;
            }
        }
        Log.d(TAG, "Dataset update complete");
    }

}
