/*
 * Builds a "Todays Workout Cancelled" event with the circuit count, workout label and whole-minute
 * duration, all formatted once in the constructor. The workout is looked up by its backend id in
 * the default Realm, which is closed in finally. If the workout is not found, "unknown" is
 * reported instead of a custom-workout label.
 */
package com.zenveria.seven.service.analytics.events;

import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;
import com.zenveria.seven.model.realm.DatabaseConfig;
import com.zenveria.seven.service.analytics.AnalyticsEvent;
import com.zenveria.seven.service.analytics.AnalyticsEventData;
import com.zenveria.seven.util.ErrorHandler;

import io.realm.Realm;

import java.util.HashMap;
import java.util.Map;

public class TodaysWorkoutCanceled extends AnalyticsEvent {

    private String circuitsText;
    private String workoutName;
    private String duration;

    public TodaysWorkoutCanceled(int circuitsCount, Integer workoutId, long duration) {
        // Singular only for exactly one circuit: 1 gives "1 Circuit", 2 gives "2 Circuits".
        circuitsText = String.valueOf(circuitsCount) + " " + (circuitsCount == 1 ? "Circuit" : "Circuits");
        Realm realm = null;
        try {
            realm = DatabaseConfig.getDefaultRealm();
            WorkoutManager workoutManager = WorkoutManager.newInstance(realm);
            // Looked up by backend id, not by the other id that WorkoutCanceled uses.
            RealmWorkout workout = workoutManager.getWorkoutByBackendId(workoutId);
            // Reports the name resource name when found and "unknown" otherwise; there is no
            // custom-workout distinction here.
            workoutName = (workout != null) ? workout.getNameResName() : "unknown";
            // The parameter duration shadows the field, so the long is divided here and the text
            // is written through this.duration; 125 gives 2 and "2 mins".
            int minutes = (int) Math.floor(duration / 60);
            this.duration = String.valueOf(minutes) + " " + (minutes == 1 ? "min" : "mins");
        } catch (Exception e) {
            // The exception is logged and swallowed, so fields not yet assigned stay null in the
            // emitted attributes.
            ErrorHandler.logError(e, "WorkoutCompleteAnalyticsEvent", true);
        } finally {
            if(realm != null) {
                realm.close();
            }
        }
    }

    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData eventData = new AnalyticsEventData(getEventName());
        eventData.putAttribute("Circuit", circuitsText);
        eventData.putAttribute("Workout", workoutName);
        eventData.putAttribute("Duration", duration);
        return eventData;
    }

    @Override
    public String getEventName() {
        return "Todays Workout Cancelled";
    }

    @Override
    public Map<String, String> getFlurryData() {
        Map<String, String> flurryData = new HashMap<>();
        flurryData.put("Circuit", circuitsText);
        flurryData.put("Workout", workoutName);
        flurryData.put("Duration", duration);
        return flurryData;
    }
}
