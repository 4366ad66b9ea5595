/*
 * Turns each effect from the workout-details view model into a UI action: a call on the host
 * activity, or one of two handlers supplied at construction. Callers pass each effect they collect
 * to dispatch. Bottom-sheet and club-dialog effects always reach their handlers. Every other
 * effect needs the activity and is dropped with no error when it is null. The start effects differ
 * only in the trigger type and referrer they pass to the activity.
 */
package com.zenveria.seven.legacy.ui.screens.workoutdetails.legacy

import com.zenveria.seven.service.analytics.events.workout.WorkoutStartTapped
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.legacy.ui.viewutils.PaymentScreenStarter

/**
 * The activity may be null, for example when no host is attached. The two lambdas let the caller
 * decide how sheets and the club dialog are shown.
 */
class EffectDispatcher(
    private val activity: BaseActivity?,
    private val bottomSheetHandler: (WorkoutDetailsViewModelLegacy.BottomSheet) -> Unit,
    private val sevenClubDialogHandler: (() -> Unit) -> Unit,
) {
    /**
     * Handles exactly one effect per call and returns nothing, so any result shows up only as
     * navigation or UI work on the activity or the handlers.
     */
    suspend fun dispatch(effect: WorkoutDetailsViewModelLegacy.Effect) {
        when (effect) {
            WorkoutDetailsViewModelLegacy.Effect.NavigateToInviteFriend -> {
                // Each activity-bound branch repeats this null check, so an effect that arrives
                // while there is no activity is lost rather than queued.
                if (activity != null) {
                    WorkoutBrowsableActivity.startActivity(activity, InnerFragmentType.REFERRALS)
                }
            }

            is WorkoutDetailsViewModelLegacy.Effect.OpenWorkout -> {
                if (activity != null) {
                    activity.openWorkout(
                        effect.workout,
                        effect.referrer
                    )
                }
            }

            is WorkoutDetailsViewModelLegacy.Effect.ShowBottomSheet -> {
                // No activity check here: the handler is called even when activity is null.
                bottomSheetHandler(effect.bottomSheet)
            }

            is WorkoutDetailsViewModelLegacy.Effect.ShowJoinSevenClubDialog -> {
                // The effect's onShown callback goes to the handler unchanged, so the handler
                // decides when it runs.
                sevenClubDialogHandler(effect.onShown)
            }

            is WorkoutDetailsViewModelLegacy.Effect.StartWorkout -> {
                if (activity != null) {
                    activity.startWorkout(
                        effect.workout,
                        WorkoutStartTapped.TriggerType.WORKOUT_BUTTON,
                        effect.referrer
                    )
                }
            }

            is WorkoutDetailsViewModelLegacy.Effect.StartArenaWorkout -> {
                if (activity != null) {
                    // This overload takes the arena state first. Otherwise it matches
                    // StartWorkout, with the same trigger type and the referrer taken from the
                    // effect.
                    activity.startWorkout(
                        effect.arenaState,
                        effect.workout,
                        WorkoutStartTapped.TriggerType.WORKOUT_BUTTON,
                        effect.referrer
                    )
                }
            }

            is WorkoutDetailsViewModelLegacy.Effect.StartPlan -> {
                // Unlike the other start effects, the referrer here is fixed to WORKOUT_DETAILS
                // and the trigger is PLAN_DETAILS, whatever the effect was created with.
                if (activity != null) {
                    activity.startPlan(
                        effect.plan,
                        effect.workout,
                        WorkoutStartTapped.TriggerType.PLAN_DETAILS,
                        Referrer.WORKOUT_DETAILS
                    )
                }
            }

            is WorkoutDetailsViewModelLegacy.Effect.StartInstructorWorkout -> {
                if (activity != null) {
                    // Same call as StartWorkout, but the trigger type is INSTRUCTOR_CHALLENGE.
                    activity.startWorkout(
                        effect.workout,
                        WorkoutStartTapped.TriggerType.INSTRUCTOR_CHALLENGE,
                        effect.referrer
                    )
                }
            }

            WorkoutDetailsViewModelLegacy.Effect.HandleExercisesStillDownloading -> {
                if (activity != null) {
                    activity.handleExercisesStillDownloading()
                }
            }

            is WorkoutDetailsViewModelLegacy.Effect.NavigateToSevenClubInfo -> {
                if (activity != null) {
                    // Opens the payment screen with the effect's referrer and workout.
                    PaymentScreenStarter.openPaymentScreen(
                        activity,
                        effect.referrer,
                        effect.workout
                    )
                }
            }

            is WorkoutDetailsViewModelLegacy.Effect.NavigateToExerciseDetails -> {
                if (activity != null) {
                    // Passes the exercise ids as a JSON string, together with the selected index
                    // and name, so the exercise-details screen can locate the exercise.
                    WorkoutBrowsableActivity.startActivity(
                        activity,
                        InnerFragmentType.EXERCISE_DETAILS,
                        effect.exerciseIdsJson,
                        effect.exerciseIndex,
                        effect.exerciseName
                    )
                }
            }

            WorkoutDetailsViewModelLegacy.Effect.ShowNotEnoughExercisesToast -> {
                if (activity != null) {
                    activity.showNotEnoughExercisesToast()
                }
            }
        }
    }
}
