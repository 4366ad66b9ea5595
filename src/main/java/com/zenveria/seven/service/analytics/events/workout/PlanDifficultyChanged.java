/*
 * Records a fitness-level change within a plan as the "Plan Difficulty Changed" event, keeping the
 * enums themselves and turning them into strings only when getEventData runs.
 */
package com.zenveria.seven.service.analytics.events.workout;

import androidx.annotation.NonNull;

import com.zenveria.seven.model.data.remotemodel.enums.ROFitnessLevel;
import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;
import com.zenveria.seven.ui.viewmodels.Referrer;

public class PlanDifficultyChanged extends AnalyticsEvent {

    public ROFitnessLevel fromLevel;
    public ROFitnessLevel toLevel;
    public Referrer referrer;

    /**
     * All three arguments must be non-null, since getEventData calls getValue on each without
     * checks.
     */
    public PlanDifficultyChanged(@NonNull ROFitnessLevel fromLevel, @NonNull ROFitnessLevel toLevel, @NonNull Referrer referrer) {
        this.fromLevel = fromLevel;
        this.toLevel = toLevel;
        this.referrer = referrer;
    }

    @Override
    public @NonNull AnalyticsEventData getEventData() {
        AnalyticsEventData data = new AnalyticsEventData();
        data.putAttribute("From", fromLevel.getValue());
        data.putAttribute("To", toLevel.getValue());
        // Change is rebuilt from the current fields on every call, so reassigning fromLevel or
        // toLevel after construction changes it too.
        data.putAttribute("Change", fromLevel.getValue() + " to " + toLevel.getValue());
        data.putAttribute("Referrer", referrer.getValue());
        return data;
    }

    @Override
    public @NonNull String getEventName() {
        return "Plan Difficulty Changed";
    }
}
