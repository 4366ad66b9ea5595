/*
 * Builds a "Workout Canceled" analytics event with three text attributes: circuit count, workout
 * label and whole-minute duration. The constructor formats all three once, and getEventData and
 * getFlurryData then emit them under the same keys. The default Realm is opened only to look up
 * the workout by its id, and it is closed in the finally block whether or not the lookup succeeds.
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

public class WorkoutCanceled extends AnalyticsEvent {
    private String circuitsText;
    private String workoutName;
    private String duration;

    public WorkoutCanceled(int circuitsCount, Integer workoutId, Long customWorkoutId,  long sessionTime) {
        // Singular only for exactly one, so 1 gives "1 Circuit" while 0 or 3 give "0 Circuits" and
        // "3 Circuits".
        circuitsText = String.valueOf(circuitsCount) + " " + (circuitsCount == 1 ? "Circuit" : "Circuits");
        RealmWorkout workout = null;
        Realm realm = null;
        try {
            realm = DatabaseConfig.getDefaultRealm();
            // Without a workout id no lookup happens, so workout stays null and the label is
            // chosen from customWorkoutId alone.
            if(workoutId != null) {
                WorkoutManager workoutManager = WorkoutManager.newInstance(realm);
                workout = workoutManager.getWorkoutBySevenId(workoutId);
            }
            if (workout != null) {
                // A found custom workout is reported under the generic "workout_custom" label
                // instead of its own name resource name.
                workoutName = workout.isCustom() ? "workout_custom" : workout.getNameResName();
            } else {
                // No workout found: a custom workout id yields "workout_custom_other", otherwise
                // "workout_custom".
                workoutName = customWorkoutId != null ? "workout_custom_other" : "workout_custom";
            }
            // The division is on longs, so the remainder is already dropped before floor; 150
            // seconds gives 2 and "2 mins", 60 gives "1 min", 59 gives "0 mins".
            int minutes = (int) Math.floor(sessionTime / 60);
            this.duration = String.valueOf(minutes) + " " + (minutes == 1 ? "min" : "mins");
        } catch (Exception e) {
            ErrorHandler.logError(e, "WorkoutCompleteAnalyticsEvent", true);
        } finally {
            // realm stays null when getDefaultRealm itself threw, so it is closed only if it was
            // opened.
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
        return "Workout Canceled";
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
