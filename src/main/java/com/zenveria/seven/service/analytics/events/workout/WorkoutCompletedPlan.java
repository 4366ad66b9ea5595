/*
 * Records a workout finished inside a plan as the "Workout Completed (Plan)" event, with plan,
 * week, workout, difficulty and three account flags. Strings are resolved in the constructor,
 * while the flags stay booleans until getEventData renders them through the base-class yes/no
 * helper.
 */
package com.zenveria.seven.service.analytics.events.workout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.model.data.remotemodel.enums.ROFitnessLevel;
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType;
import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;
import com.zenveria.seven.service.analytics.events.AnalyticsWorkoutNameRetriever;

public class WorkoutCompletedPlan extends AnalyticsEvent {

    public String plan;
    public int week;
    public String workout;
    public boolean clubMember;
    public boolean accountCreated;
    public boolean purchasesMade;
    public String difficulty;

    /**
     * Plan and workout must be non-null because both are dereferenced here; only difficulty may be
     * null.
     */
    public WorkoutCompletedPlan(ROPlanType plan, int week, @NonNull RealmWorkout workout, boolean clubMember, boolean accountCreated, boolean purchasesMade, @Nullable ROFitnessLevel difficulty) {
        this.plan = plan.getValue();
        this.week = week;
        // This uses getNameIdentifierRegular on the workout object, not the Realm and id lookup
        // that WorkoutComplete uses.
        this.workout = AnalyticsWorkoutNameRetriever.getNameIdentifierRegular(workout);
        this.clubMember = clubMember;
        this.accountCreated = accountCreated;
        this.purchasesMade = purchasesMade;
        // A missing difficulty is sent as a lowercase "none".
        this.difficulty = difficulty != null? difficulty.getValue() : "none";
    }

    @Override
    public @NonNull AnalyticsEventData getEventData() {
        AnalyticsEventData data = new AnalyticsEventData();
        data.putAttribute("Plan", plan);
        // The week is sent as text, so week 4 becomes "4".
        data.putAttribute("Week", String.valueOf(week));
        data.putAttribute("Workout", workout);
        data.putAttribute("Club Member", getYesNoFromBool(clubMember));
        data.putAttribute("AccountCreated", getYesNoFromBool(accountCreated));
        data.putAttribute("Purchases Made", getYesNoFromBool(purchasesMade));
        data.putAttribute("Difficulty", difficulty);
        return data;
    }

    @Override
    public @NonNull String getEventName() {
        return "Workout Completed (Plan)";
    }
}
