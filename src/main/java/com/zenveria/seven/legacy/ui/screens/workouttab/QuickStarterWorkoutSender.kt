/*
 * Emits StartQuickStarterWorkout on the model's effect channel only when a quick-starter workout
 * exists.
 */
package com.zenveria.seven.legacy.ui.screens.workouttab

class QuickStarterWorkoutSender(
    private val model: WorkoutTabViewModel,
) {
    suspend fun send() {
        model.quickStarterWorkout?.let {
            model.effectChannel.send(WorkoutTabUiEffect.StartQuickStarterWorkout(it))
        }
    }
}
