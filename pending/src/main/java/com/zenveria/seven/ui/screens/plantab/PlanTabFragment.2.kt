package com.zenveria.seven.ui.screens.plantab

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.model.data.core.Plan
import com.zenveria.seven.model.data.core.Workout
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType
import com.zenveria.seven.model.instructor.Instructor
import com.zenveria.seven.model.plans.WeekDay
import com.zenveria.seven.service.analytics.events.plan.PlanSettingsTapped
import com.zenveria.seven.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.ui.activity.base.BaseActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.ui.compose.theme.destructiveAction
import com.zenveria.seven.ui.customview.common.SevenPrimaryButton
import com.zenveria.seven.ui.customview.plan.PlanBadgeWhite
import com.zenveria.seven.ui.fragment.base.BaseFragment
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.ui.viewutils.SevenClubInfoStarter

class PlanTabFragment :
    BaseFragment() {

    /**
     * Only clears the dialog flag after the tap sound, and runs no action of its own.
     */
    @Suppress("ComposableNaming")
    @Composable
    private fun notDoneDismissButton(state: MutableState<Boolean>) {
        TextButton(
            onClick = {
                SoundManager.getInstance().playTapSound()
                state.setDialogFlag(false)
            },
        ) {
            Text(text = stringResource(R.string.not_done))
        }
    }

    @Suppress("ComposableNaming")
    @Composable
    private fun workoutNotDoneButton(onClick: () -> Unit, state: MutableState<Boolean>) {
        TextButton(
            colors = ButtonDefaults.textButtonColors(
                contentColor = MaterialTheme.colorScheme.destructiveAction,
            ),
            onClick = {
                SoundManager.getInstance().playTapSound()
                onClick()
                state.setDialogFlag(false)
            },
        ) {
            Text(text = stringResource(R.string.not_done))
        }
    }

    private fun showSheet(state: MutableState<Boolean>) {
        state.setDialogFlag(true)
    }

    private fun hideSheet(state: MutableState<Boolean>) {
        state.setFlagState(false)
    }

    private fun enableFlagWithTapSound(state: MutableState<Boolean>) {
        SoundManager.getInstance().playTapSound()
        state.setFlagState(true)
    }

    @Suppress("ComposableNaming")
    @Composable
    private fun ColumnScope.unlockPlanCard(plan: Plan, onUnlockPlanClick: () -> Unit) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Both children of this column take weight 1f and split the height evenly. The header
            // is capped at 250dp even when its half is larger.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .heightIn(max = 250.dp)
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                // Crop fills the whole header box, so the artwork may be trimmed at the edges but
                // is never letterboxed.
                Image(
                    modifier = Modifier.fillMaxSize(),
                    painter = painterResource(id = R.drawable.locked_plan_header),
                    contentDescription = "locked plan header",
                    contentScale = ContentScale.Crop
                )
                // Drawn after the image, so the badge sits on top of it at the bottom centre. A
                // plan with no rOPlan falls back to the lose-weight badge.
                PlanBadgeWhite(
                    modifier = Modifier
                        .size(96.dp)
                        .align(Alignment.BottomCenter),
                    roPlan = plan.rOPlan ?: ROPlanType.LoseWeight
                )
            }
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    modifier = Modifier.padding(top = 8.dp),
                    text = stringResource(R.string.keep_progressing),
                    style = MaterialTheme.typography.titleLarge
                )
                Text(
                    modifier = Modifier.padding(top = 4.dp),
                    text = stringResource(id = R.string.join_seven_club_to_unlock_plan),
                    style = MaterialTheme.typography.bodyLarge,
                    textAlign = TextAlign.Center
                )
                SevenPrimaryButton(
                    modifier = Modifier.padding(top = 24.dp),
                    onClick = onUnlockPlanClick,
                    text = R.string.unlock,
                    icon = painterResource(id = R.drawable.ic_lock_open)
                )
            }
        }
    }

    /**
     * Does nothing when the host activity is absent or not a BaseActivity, so a tap after
     * detaching starts no workout.
     */
    private fun startWorkoutInActivity(workout: Workout, isCircuit: Boolean) {
        (activity as? BaseActivity)?.let { baseActivity ->
            viewModel.startWorkout(workout, baseActivity, isCircuit)
        }
    }

    private fun favoriteWorkoutAction(workout: Workout) {
        viewModel.favoriteWorkout(workout)
    }

    private fun removeScheduledWorkout(day: WeekDay) {
        viewModel.removeWorkoutFromSchedule(day)
    }

    private fun addExtraWorkoutDay(day: WeekDay) {
        viewModel.addExtraWorkout(day)
    }

    private fun selectInstructor(instructor: Instructor) {
        viewModel.updateInstructor(instructor)
    }

    private fun openPlanSettings() {
        // The event is sent before the settings screen is launched.
        analyticsController.sendEvent(PlanSettingsTapped)
        WorkoutBrowsableActivity.startActivity(context, InnerFragmentType.PLAN_SETTINGS, true)
    }

    private fun openSevenClubInfo() {
        (activity as? BaseActivity)?.let {
            // PLAN_CARD records this card as the place the info page was opened from.
            SevenClubInfoStarter.openSevenClubInfoPage(it, Referrer.PLAN_CARD)
        }
    }

    private fun setCircuit(circuit: Int) {
        viewModel.updateCircuit(circuit)
    }

    /**
     * Reads the current set. Called during composition, the read makes the caller recompose on
     * change.
     */
    private fun MutableState<Set<WeekDay>>.readDaySelection(): Set<WeekDay> {
        return this.value
    }

    private val State<WeekDay>.readSelectedDay: WeekDay
        get() = this.value

    /**
     * Replaces the whole set rather than changing it in place, so state readers see a new value.
     */
    private fun MutableState<Set<WeekDay>>.setDaySelection(daySelection: Set<WeekDay>) {
        this.value = daySelection
    }
}
