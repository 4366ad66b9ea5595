/*
 * Builds the arrays and averages that HeartRateGraphAdapter reads, starting from one seven-workout
 * session. calculateData first reduces the session's exercise sessions with
 * ROExerciseSessionUniqueBuilder. It sizes all four arrays to that list, then fills each index
 * from the matching exercise session and its STExercise. The getters return the arrays themselves,
 * so values stay null until calculateData has run. withUserMax can then replace the session's max
 * heart rate.
 */
package com.zenveria.seven.ui.adapter.general;


import android.content.res.Resources;

import com.zenveria.seven.model.data.remotemodel.objects.ROExerciseSession;
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROSevenWorkoutSession;
import com.zenveria.seven.model.data.remotemodelmanager.ROExerciseSessionUniqueBuilder;
import com.zenveria.seven.legacy.core.database.entity.simpletypes.STExercise;
import com.zenveria.seven.model.data.simpletypesmanager.STExerciseManager;

import java.util.List;

public class HeartRateGraphDataHolder {

    public int[] minValues;
    public int[] maxValues;
    public boolean[] heartBoostsAvailable;
    public boolean[] heartBoostsAchieved;
    public int avgValue;
    public int userMax;

    /**
     * Must be called before the getters are handed to HeartRateGraphAdapter; otherwise the arrays
     * are null and that constructor throws IllegalArgumentException. Returns this so it can be
     * chained, for example with withUserMax.
     */
    public HeartRateGraphDataHolder calculateData(Resources res, ROSevenWorkoutSession roSevenWorkoutSession) {

        List<ROExerciseSession> filteredRoExerciseSessions =
                ROExerciseSessionUniqueBuilder.
                        getUniqueRoExerciseSessions(
                                roSevenWorkoutSession.getExerciseSessions());

        // All four arrays share the filtered list's size, which satisfies the adapter's
        // equal-length checks.
        minValues = new int[filteredRoExerciseSessions.size()];
        maxValues =  new int[filteredRoExerciseSessions.size()];
        heartBoostsAvailable =  new boolean[filteredRoExerciseSessions.size()];
        heartBoostsAchieved =  new boolean[filteredRoExerciseSessions.size()];
        avgValue = roSevenWorkoutSession.getHeartRateAverageInt();
        userMax = roSevenWorkoutSession.getHeartRateMax();

        for(int i = 0; i < filteredRoExerciseSessions.size(); i++){
            ROExerciseSession roExerciseSession =  filteredRoExerciseSessions.get(i);
            // A null session, or an exercise id with no STExercise, leaves that index at 0 and
            // false. HeartRateGraphAdapter then reports that slot as not enabled.
            if(roExerciseSession != null) {
                STExercise stExercise = STExerciseManager.getExerciseById(res,
                        roExerciseSession.getExerciseId());
                if(stExercise != null) {
                    minValues[i] = roExerciseSession.getMinHeartRateInt();
                    maxValues[i] = roExerciseSession.getMaxHeartRateInt();
                    heartBoostsAvailable[i] = stExercise.getBoostEnabled();
                    heartBoostsAchieved[i] = roExerciseSession.isHeartBoostAchieved();
                }
            }
        }

        return this;
    }

    public int getAvgValue() {
        return avgValue;
    }

    public boolean[] getHeartBoostsAchieved() {
        return heartBoostsAchieved;
    }

    public boolean[] getHeartBoostsAvailable() {
        return heartBoostsAvailable;
    }

    public int[] getMaxValues() {
        return maxValues;
    }

    public int[] getMinValues() {
        return minValues;
    }

    public int getUserMax() {
        return userMax;
    }

    /**
     * Must be called after calculateData, because calculateData sets userMax again from the
     * session and would overwrite this value.
     */
    public HeartRateGraphDataHolder withUserMax(int userMax) {
        this.userMax = userMax;
        return this;
    }
}
