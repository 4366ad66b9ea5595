/*
 * Shows a plan settings screen in Compose inside a fragment: a ComposeView observes the view
 * model's LiveData view state and shows a spinner while loading, then sections for goal,
 * difficulty, weekly schedule and reminders. Every user action goes out through a lambda to the
 * view model or to the plan selection activity, and new state comes back through the same
 * LiveData. The only state the screen keeps itself is which time a pending time picker should open
 * at. A reset-plan confirmation dialog follows a flag in the view state, which the drop-down menu
 * item turns on. The view model's init runs in a post after the view is built.
 */
package com.zenveria.seven.legacy.ui.screens.plansettings

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zenveria.seven.R
import com.zenveria.seven.model.data.remotemodel.enums.ROFitnessLevel
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType
import com.zenveria.seven.legacy.util.DateTimeUtils
import com.zenveria.seven.legacy.model.plans.Week
import com.zenveria.seven.legacy.model.plans.WeekDay
import com.zenveria.seven.service.notifications.reminder.TimeOfDay
import com.zenveria.seven.legacy.ui.customview.common.Chip
import com.zenveria.seven.legacy.ui.customview.common.CtaCard
import com.zenveria.seven.legacy.ui.customview.common.RoundChip
import com.zenveria.seven.ui.customview.plan.OpenPlanCard
import com.zenveria.seven.legacy.ui.customview.plan.SectionTitle
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.ui.dialog.timePickerDialog
import com.zenveria.seven.ui.theme.SevenSpacing
import kotlinx.collections.immutable.persistentListOf
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Gets its view model through Koin and hands the finished ComposeView to the base fragment, which
 * wraps it with setupWithBaseView.
 */
class PlanSettingsFragment : BrowsableBaseFragment() {
	private val viewModel by viewModel<PlanSettingsViewModel>()

	/**
	 * Assigned in onCreate, because activity result launchers have to be registered before the
	 * fragment is started.
	 */
	private lateinit var permissionLauncher: ActivityResultLauncher<String>

	@Composable
	internal fun planSettingsScreen() {
		// Holds null until the LiveData has emitted its first value, which is why the when below
		// needs a null branch.
		val planSettingsViewState by viewModel.planSettingsViewState.observeAsState()

		when (val viewState = planSettingsViewState) {
			// Draws nothing until the first state arrives.
			null -> {}
			PlanSettingsViewState.Loading -> {
				Box(
					modifier = Modifier.fillMaxSize(),
					contentAlignment = Alignment.TopStart
				) {
					androidx.compose.material3.CircularProgressIndicator(
						modifier = Modifier.align(alignment = Alignment.Center)
					)
				}
			}

			is PlanSettingsViewState.Ready -> {
				// The lambdas are passed by position, so their order must match the parameter
				// order of planSettingsReady; swapping two lambdas of the same type would still
				// compile.
				planSettingsReady(
					viewState,
					{ viewModel.selectDifficulty(it) },
					{ viewModel.updatedSelectedDays(it) },
					{ viewModel.setReminder(it) },
					{ viewModel.resetPlan() },
					{ viewModel.toggleResetPlanConfirmation(it) },
					{ WorkoutBrowsableActivity.startActivity(requireContext(), InnerFragmentType.SELECT_PLAN) },
					{ viewModel.toggleReminder(it) }
				)
			}
		}
	}

	@Composable
	private fun planSettingsReady(
		viewState: PlanSettingsViewState.Ready,
		onPlanDifficultySelected: (ROFitnessLevel) -> Unit,
		onSelectedDaysChanged: (Set<WeekDay>) -> Unit,
		onReminderTimeChanged: (TimeOfDay) -> Unit,
		onResetPlanConfirmed: () -> Unit,
		onResetPlanDismissed: (Boolean) -> Unit,
		onPlanTypeClick: () -> Unit,
		onToggleReminderEnabled: (Boolean) -> Unit
	) {
		// A non-null value means a picker should open at that time. Both the select and the
		// dismiss callbacks set it back to null, so tapping again with the same time changes the
		// key and starts the effect once more.
		var timePickerTime by remember { mutableStateOf<TimeOfDay?>(null) }

		// Opens the time picker whenever a reminder time is pending
		LaunchedEffect(timePickerTime) {
			// A null key, on first composition or after a reset, opens nothing.
			val timeOfDay = timePickerTime ?: return@LaunchedEffect
			showTimePicker(
				timeOfDay,
				onTimeSelected = {
					timePickerTime = null
					onReminderTimeChanged(it)
				},
				onDismiss = { timePickerTime = null }
			)
		}

		Column(
			modifier = Modifier
				.fillMaxWidth(),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start
		) {
			sectionGoal(
				modifier = Modifier.padding(
					start = 16.dp,
					top = 16.dp,
					end = 16.dp
				), viewState.currentPlan, onPlanTypeClick
			)
			sectionDifficulty(
				modifier = Modifier.padding(
					start = 16.dp,
					top = 48.dp,
					end = 16.dp
				), viewState.currentDifficulty, onPlanDifficultySelected
			)

			sectionSchedule(
				modifier = Modifier.padding(
					start = 16.dp,
					top = 48.dp,
					end = 16.dp
				), viewState.selectedDays, onSelectedDaysChanged
			)

			// Only one reminder section is shown: an invitation to set one when none was ever set,
			// or the current time with an on/off switch.
			when (val reminderState = viewState.reminderState) {
				// A first reminder opens the picker at the current time of day.
				PlanSettingsViewModel.ReminderState.NeverSet -> sectionRemindersNotSet(
					modifier = Modifier
						.padding(
							start = 16.dp,
							top = 48.dp,
							end = 16.dp
						), { timePickerTime = TimeOfDay.now() })

				is PlanSettingsViewModel.ReminderState.Set -> sectionRemindersSet(
					modifier = Modifier
						.padding(
							start = 16.dp,
							top = 48.dp,
							end = 16.dp
						),
					timeOfDay = reminderState.timeOfDay,
					isEnabled = reminderState.isEnabled,
					onClick = { timePickerTime = reminderState.timeOfDay },
					onToggleReminderEnabled = onToggleReminderEnabled
				)
			}
		}

		// Dismissing the dialog, by tapping outside or pressing Cancel, calls the same callback
		// with false. Confirming only calls onResetPlanConfirmed.
		if (viewState.showResetPlanConfirmation) {
			androidx.compose.material3.AlertDialog(
				onDismissRequest = { onResetPlanDismissed(false) },
				confirmButton = {
					TextButton(onClick = onResetPlanConfirmed) {
						Text(text = stringResource(R.string.reset_plan))
					}
				},
				dismissButton = {
					TextButton(onClick = { onResetPlanDismissed(false) }) {
						Text(text = stringResource(android.R.string.cancel))
					}
				},
				text = { Text(text = stringResource(R.string.reset_plan_confirmation)) },
			)
		}
	}

	/**
	 * Uses the device's 12/24-hour setting for the picker and turns the picked hour and minute
	 * back into a TimeOfDay. The dialog is shown on the parent fragment manager without a tag.
	 */
	internal fun showTimePicker(
		timeOfDay: TimeOfDay,
		onTimeSelected: (TimeOfDay) -> Unit,
		onDismiss: () -> Unit
	) {
		timePickerDialog(
			timeOfDay.hour,
			timeOfDay.minute,
			DateFormat.is24HourFormat(requireContext()),
			{ hour, minute -> onTimeSelected(TimeOfDay(hour, minute)) },
			onDismiss
		).show(parentFragmentManager, null)
	}

	@Composable
	private fun sectionGoal(
		modifier: Modifier,
		plan: ROPlanType,
		onClick: () -> Unit
	) {
		Column(
			modifier = modifier,
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start
		) {
			SectionTitle(title = stringResource(id = R.string.goal))
			// The card shows the current plan type; tapping it opens plan selection in a new
			// activity.
			OpenPlanCard(
				plan,
				modifier = Modifier.padding(top = 16.dp),
				onTap = onClick
			)
		}
	}

	@Composable
	private fun sectionRemindersSet(
		modifier: Modifier,
		timeOfDay: TimeOfDay,
		isEnabled: Boolean,
		onClick: () -> Unit,
		onToggleReminderEnabled: (Boolean) -> Unit,
	) {
		Column(
			modifier = modifier,
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start
		) {
			SectionTitle(modifier = Modifier, title = stringResource(id = R.string.reminders))
			Row(
				modifier = Modifier
					.fillMaxWidth()
					.padding(top = 24.dp),
				horizontalArrangement = Arrangement.Start,
				verticalAlignment = Alignment.CenterVertically
			) {
				Text(
					text = stringResource(R.string.reminders),
					modifier = Modifier
						.weight(1f)
						.padding(start = 16.dp),
					style = MaterialTheme.typography.bodyLarge
				)
				// The switch only reports the requested value. It does not flip by itself, so its
				// position changes only once the view model sends a new reminder state.
				Switch(checked = isEnabled, onCheckedChange = onToggleReminderEnabled)
			}
			// Fades the time card in and out as the reminder is switched on or off; nothing is
			// drawn in its place while it is off.
			Crossfade(
				targetState = isEnabled,
				label = ""
			) { isEnabled ->
				if (isEnabled) {
					CtaCard(
						title = stringResource(id = R.string.remind_me_to_workout_at, DateTimeUtils.getLocalFormattedTimeOfDay(LocalContext.current, timeOfDay)),
						description = stringResource(R.string.tap_to_change_reminder_time),
						buttonText = stringResource(R.string.change_the_time),
						onClick = onClick, modifier = Modifier.fillMaxWidth()
							.padding(top = 16.dp)
					)
				}
			}
		}
	}

	@Composable
	private fun sectionRemindersNotSet(
		modifier: Modifier,
		onClick: () -> Unit
	) {
		Column(
			modifier = modifier,
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start
		) {
			SectionTitle(title = stringResource(id = R.string.reminders))
			CtaCard(
				title = stringResource(id = R.string.set_reminders),
				description = stringResource(id = R.string.people_who_set_reminders),
				buttonText = stringResource(R.string.set_reminder),
				onClick = {
					onClick()
				}, modifier = Modifier.fillMaxWidth()
					.padding(top = 16.dp)
			)
		}
	}

	@Composable
	private fun sectionSchedule(
		modifier: Modifier,
		selectedDays: Set<WeekDay>,
		onSelectedDaysChanged: (Set<WeekDay>) -> Unit
	) {
		Column(
			modifier = modifier,
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start
		) {
			SectionTitle(title = stringResource(id = R.string.schedule))
			Row(
				modifier = Modifier
					.fillMaxWidth()
					.padding(top = 16.dp),
				horizontalArrangement = Arrangement.spacedBy(8.dp),
				verticalAlignment = Alignment.Top
			) {
				// Shows one chip per day starting on Monday. Each chip takes an equal share of the
				// row width through weight(1f).
				Week.weekDaysFromMonday.forEach { weekDay ->
					val isSelected = selectedDays.contains(weekDay)

					// Each tap sends a whole new set, not one day. For example, with {Monday,
					// Wednesday} selected, tapping Wednesday sends {Monday} and tapping Friday
					// sends {Monday, Wednesday, Friday}.
					RoundChip(
						checked = isSelected,
						modifier = Modifier
							.weight(1f),
						onCheckedChange = {
							// Toggles this day within the selected days
							onSelectedDaysChanged(
								if (weekDay in selectedDays) selectedDays - weekDay else selectedDays + weekDay
							)
						},
						label = weekDay.getFirstLetter()
					)
				}
			}
		}
	}

	@Composable
	private fun sectionDifficulty(
		modifier: Modifier,
		currentPlanDifficulty: ROFitnessLevel,
		onPlanDifficultySelected: (ROFitnessLevel) -> Unit
	) {
		Column(
			modifier = modifier,
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start
		) {
			SectionTitle(title = stringResource(id = R.string.difficulty))

			androidx.compose.foundation.layout.FlowRow(
				modifier = Modifier
					.padding(top = 16.dp),
				horizontalArrangement = Arrangement.spacedBy(SevenSpacing.xSmall),
				verticalArrangement = Arrangement.spacedBy(SevenSpacing.xSmall)
			) {
				// Lists every fitness level in declaration order and checks only the one equal to
				// the current difficulty.
				ROFitnessLevel.entries.forEach { fitnessLevel ->
					Chip(
						checked = fitnessLevel == currentPlanDifficulty,
						onCheckedChange = {
							if (fitnessLevel != currentPlanDifficulty) {
								// Tapping the chip that is already selected does nothing, so the
								// view model is only told about real changes.
								onPlanDifficultySelected(fitnessLevel)
							}
						},
						label = fitnessLevel.getTitle(LocalContext.current)
					)
				}
			}
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// The screen is composed from the observed state alone, so recomposition follows LiveData
		// updates with no manual view binding.
		val composeView = ComposeView(requireContext())
		composeView.setContent {
			planSettingsScreen()
		}

		// Adds a reset item to the base fragment's drop-down menu. It only asks for the
		// confirmation dialog, and the reset itself happens when the dialog is confirmed.
		dropDownMenuItems = (
			persistentListOf(
				BrowsableBaseFragment.ActionMenuItem(
					title = getString(R.string.reset_plan),
					onClick = {
						viewModel.toggleResetPlanConfirmation(true)
					},
					iconTint = Color.Black,
					icon = R.drawable.ic_restart
				)
			)
		)

		return setupWithBaseView(composeView).apply {
			// Posting defers init until after the view has been returned and set up, so loading
			// starts once the screen exists.
			post {
				viewModel.init()
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// When notification permission is granted, the view model is told, and its callback opens
		// a picker at the current time whose result is saved as the reminder. A refusal does
		// nothing.
		permissionLauncher =
			registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
				if (isGranted) viewModel.handleNotificationAccepted {
					showTimePicker(TimeOfDay.now(), { viewModel.setReminder(it) }, {})
				}
			}
	}

	companion object {
		/**
		 * Creates the fragment with no arguments, since all of its state comes from the view
		 * model.
		 */
		@JvmStatic
		fun newInstance() = PlanSettingsFragment()
	}
}
