/*
 * Records a workout abandoned before the end as the "Workout Canceled" event. The constructor
 * formats the circuit count, workout name and elapsed minutes into display strings.
 */
package com.zenveria.seven.service.analytics.events.workout;

import androidx.annotation.NonNull;

import com.zenveria.seven.model.realm.DatabaseConfig;
import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;
import com.zenveria.seven.service.analytics.events.AnalyticsWorkoutNameRetriever;
import com.zenveria.seven.legacy.util.ErrorHandler;

import io.realm.Realm;

public class WorkoutCanceled extends AnalyticsEvent {

    public String duration;
    public String circuits;
    public String workout;


    @SuppressWarnings("ConstantConditions")
    public WorkoutCanceled(int circuits, Integer intendedWorkoutId, Long planWorkoutId, long durationSeconds) {
        // This is built before the Realm block, so it is set even if the lookup below fails. A
        // count of 1 gives "1 Circuit" and 4 gives "4 Circuits".
        this.circuits = String.valueOf(circuits) + " " + (circuits == 1 ? "Circuit" : "Circuits");

        Realm realm = null;
        try {
            realm = DatabaseConfig.getDefaultRealm();
            // Only whole minutes count: 150 seconds gives 2 and "2 mins", 60 gives "1 min", and 59
            // gives "0 mins".
            int durationMins = (int) Math.floor(durationSeconds / 60);

            workout = AnalyticsWorkoutNameRetriever.getNameIdentifier(realm, intendedWorkoutId, planWorkoutId);
            duration = String.valueOf(durationMins) + " " + (durationMins == 1 ? "min" : "mins");
        } catch (Exception e) {
            // On failure the error is logged, and workout and duration keep whatever was set
            // before the throw, which may be null.
            ErrorHandler.logError(e, "WorkoutCompleteAnalyticsEvent", true);
        } finally {
            // The default Realm is closed on every path, including when the lookup throws.
            if (realm != null) realm.close();
        }
    }

    @Override
    public @NonNull AnalyticsEventData getEventData() {
        AnalyticsEventData data = new AnalyticsEventData();
        data.putAttribute("Circuit", circuits);
        data.putAttribute("Workout", workout);
        data.putAttribute("Duration", duration);
        return data;
    }

    @Override
    public @NonNull String getEventName() {
        return "Workout Canceled";
    }
}
