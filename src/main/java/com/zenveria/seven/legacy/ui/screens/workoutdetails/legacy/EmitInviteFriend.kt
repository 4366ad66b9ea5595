/*
 * Emits a navigate-to-invite-friend effect into the view model's mutableEffects flow.
 */
package com.zenveria.seven.legacy.ui.screens.workoutdetails.legacy

suspend fun WorkoutDetailsViewModelLegacy.EmitInviteFriend() =
    mutableEffects.emit(WorkoutDetailsViewModelLegacy.Effect.NavigateToInviteFriend)
