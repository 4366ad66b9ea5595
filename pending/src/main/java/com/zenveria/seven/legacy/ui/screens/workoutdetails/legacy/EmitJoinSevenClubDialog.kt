/*
 * Emits a join-club dialog effect whose callback invokes onJoinSevenClubClicked on this view
 * model.
 */
package com.zenveria.seven.legacy.ui.screens.workoutdetails.legacy

suspend fun WorkoutDetailsViewModelLegacy.EmitJoinSevenClubDialog() =
    mutableEffects.emit(
        WorkoutDetailsViewModelLegacy.Effect.ShowJoinSevenClubDialog {
            onJoinSevenClubClicked()
        }
    )
