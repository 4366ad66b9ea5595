/*
 * Listener that sync change processors notify after applying server data;
 * ChangeProcessorWorkoutAccess calls onWorkoutAccessChanged once per received create or update
 * record.
 */
package com.zenveria.seven.service.api.components.sync.changeprocessorcallbacks;

public interface ChangeProcessorCallbacks {
    public void onExerciseAccessChanged();
    public void onWorkoutAccessChanged();
    public void onCustomWorkoutsChanges();
    public void onUserDataChanged();
    public void onWorkoutSessionChanges();
    public void onHeartsConsumed();
    public void onAchievementsChanged();
    public void onChallengePauseStatusChanged();
}
