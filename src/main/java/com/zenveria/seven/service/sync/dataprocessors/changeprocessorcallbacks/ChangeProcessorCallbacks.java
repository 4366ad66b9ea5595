/*
 * Notifications that change processors send after applying sync results, one for each kind of
 * changed data.
 */
package com.zenveria.seven.service.sync.dataprocessors.changeprocessorcallbacks;

public interface ChangeProcessorCallbacks {

    void onWorkoutSessionChanges();
    void onUserDataChanged();
    void onAchievementUnlocked();
    void onCustomWorkoutsChanges();
    void onWorkoutAccessChanged();

    void onHeartsConsumed();
}
