/*
 * Builds a Compose screen inside a fragment where the user changes the plan's goal, difficulty,
 * weekly schedule and reminder, and can reset the plan. The view model's LiveData drives the
 * screen: a Loading state shows a spinner, and a Ready state renders each section. User actions
 * come back as lambdas that call view model methods. Opening the reminder time picker goes through
 * a remembered pendingReminderTime value that a LaunchedEffect watches. A separate path runs when
 * notification permission is granted: the launcher registered in onCreate hands the result to the
 * view model, which may call requestReminderTime to open the picker directly.
 */
package com.zenveria.seven.ui.screens.plansettings

import android.Manifest
import android.content.DialogInterface
import android.os.Bundle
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
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.flowlayout.FlowRow
import com.google.android.material.timepicker.MaterialTimePicker
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.model.data.remotemodel.enums.ROFitnessLevel
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType
import com.zenveria.seven.model.plans.Week
import com.zenveria.seven.model.plans.WeekDay
import com.zenveria.seven.service.notifications.NotificationHelper
import com.zenveria.seven.service.notifications.reminder.TimeOfDay
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.ui.compose.theme.SevenTheme
import com.zenveria.seven.ui.compose.theme.destructiveAction
import com.zenveria.seven.ui.compose.theme.textLightTertiary
import com.zenveria.seven.ui.customview.common.Chip
import com.zenveria.seven.ui.customview.common.CtaCard
import com.zenveria.seven.ui.customview.common.RoundChip
import com.zenveria.seven.ui.customview.common.SevenToast
import com.zenveria.seven.legacy.ui.customview.common.SevenToastType
import com.zenveria.seven.ui.customview.plan.OpenPlanCard
import com.zenveria.seven.ui.customview.plan.SectionTitle
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.ui.screens.plansettings.PlanSettingsViewModel.ReminderState
import com.zenveria.seven.ui.screens.plansettings.PlanSettingsViewState.Loading
import com.zenveria.seven.ui.screens.plansettings.PlanSettingsViewState.Ready
import kotlinx.collections.immutable.persistentListOf
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Fragment that hosts the plan settings UI in a ComposeView wrapped by the base fragment's view,
 * and turns UI callbacks into view model calls.
 */
class PlanSettingsFragment : BrowsableBaseFragment() {

    /**
     * Resolved through Koin and scoped to this fragment, so every composable and event handler
     * here reads and writes the same view model instance.
     */
    private val viewModel: PlanSettingsViewModel by viewModel()

    //region Fragment lifecycle

    /**
     * Initialize any components.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Activity result launchers must be registered before the fragment is started, so the
        // permission launcher is created here rather than when the user first taps "set reminder".
        super.onCreate(savedInstanceState)

        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { granted -> onNotificationPermissionResult(granted) }
    }

    /**
     * Initialize the user interface here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The ComposeView is composed lazily, so composeViewContent runs only once the view is
        // attached; the view model is available by then because it is a fragment-scoped delegate.
        val view = ComposeView(requireContext()).apply {
            setContent { composeViewContent() }
        }

        // Gives the base fragment's menu a single "reset plan" item; tapping it only opens the
        // confirmation dialog, and the reset happens when the dialog is confirmed.
        dropDownMenuItems = persistentListOf(
                ActionMenuItem(
                    title = getString(R.string.reset_plan),
                    onClick = { onResetPlanClicked() },
                    icon = R.drawable.ic_restart,
                    color = Color.Black,
                )
            )
        // The title is posted to the returned view, so setTitle runs after setupWithBaseView has
        // finished building the base layout and the view is attached.
        return setupWithBaseView(view).apply {
            post {
                setScreenTitle()
            }
        }
    }

    //endregion

    //region UI

    @Composable
    private fun composeViewContent() {
        SevenTheme {
            composeScreenLayout()
        }
    }

    @Composable
    private fun composeScreenLayout() {
        Box(
            contentAlignment = Alignment.TopStart,
        ) {
            // The column scrolls as a whole, and the 150dp bottom padding leaves empty space under
            // the last section so that it can be scrolled clear of anything overlaying the bottom
            // of the screen.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(bottom = 150.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                planSettingsScreen()
            }
        }
    }

    @Composable
    private fun planSettingsScreen() {
        // observeAsState starts as null until the LiveData emits, which is why the null branch
        // exists and draws nothing.
        when (val state = viewModel.planSettingsViewState.observeAsState().value) {
            Loading -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                ) {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }
            }

            is Ready -> {
                planSettingsReady(
                    ready = state,
                    onFitnessLevelSelected = {
                        viewModel.selectDifficulty(it)
                    },
                    onDaysSelected = { days ->
                        if (days.isEmpty()) {
                            // An empty day set never reaches the view model: the toast is shown
                            // and the stored selection stays as it was, so the chips keep showing
                            // the old days on the next recomposition.
                            SevenToast
                                .newInstance(requireContext())
                                .setType(SevenToastType.TOAST_ERROR)
                                .setTitle(requireContext().getString(R.string.no_days_selected))
                                .setSubtitle(requireContext().getString(R.string.select_at_least_one_day))
                                .show()
                        } else {
                            viewModel.updatedSelectedDays(days)
                        }
                    },
                    onReminderSet = { time ->
                        viewModel.setReminder(time)
                    },
                    onResetPlan = {
                        viewModel.resetPlan()
                    },
                    onResetConfirmation = {
                        viewModel.toggleResetPlanConfirmation(it)
                    },
                    onOpenPlan = {
                        WorkoutBrowsableActivity.startActivity(context, InnerFragmentType.SELECT_PLAN)
                    },
                    onReminderToggled = {
                        viewModel.toggleReminder(it)
                    },
                )
            }

            null -> Unit
        }
    }

    @Composable
    private fun planSettingsReady(
        ready: Ready,
        onFitnessLevelSelected: (ROFitnessLevel) -> Unit = {},
        onDaysSelected: (Set<WeekDay>) -> Unit = {},
        onReminderSet: (TimeOfDay) -> Unit = {},
        onResetPlan: () -> Unit = {},
        onResetConfirmation: (Boolean) -> Unit = {},
        onOpenPlan: () -> Unit = {},
        onReminderToggled: (Boolean) -> Unit = {},
    ) {
        // A request to open the time picker, holding the time the picker should start at; null
        // means no picker is pending. It is remembered per composition, so the event handlers
        // outside Compose receive it as a parameter instead of owning it.
        val pendingReminderTime = remember { mutableStateOf<TimeOfDay?>(null) }
        // Opens the time picker whenever a reminder time is requested
        LaunchedEffect(pendingReminderTime.value) {
            // The effect restarts whenever the key changes. When the key is reset to null, the
            // effect returns here without doing anything.
            val time = pendingReminderTime.value ?: return@LaunchedEffect
            showTimePicker(
                initialTimeOfDay = time,
                onTimeSelected = onReminderSet,
                onDismiss = {},
            )
            // Clearing the request is what lets the same time open the picker again. If a reminder
            // at 07:30 is edited twice, the second click would set 07:30 again; without the reset
            // the key would be unchanged and no picker would appear.
            pendingReminderTime.value = null
        }
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top
        ) {

            sectionGoal(
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp,
                    bottom = 0.dp
                ),
                type = ready.currentPlan,
                onClick = onOpenPlan
            )
            sectionDifficulty(
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 48.dp,
                    end = 16.dp,
                    bottom = 0.dp
                ),
                level = ready.currentDifficulty,
                onLevelChanged = onFitnessLevelSelected
            )
            sectionSchedule(
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 48.dp,
                    end = 16.dp,
                    bottom = 0.dp
                ),
                set = ready.selectedDays,
                onDaysChanged = onDaysSelected,
            )
            // Which reminders section appears depends only on whether a reminder was ever set. An
            // existing but disabled reminder still uses the Set branch, with its switch off.
            when (val state = ready.reminderState) {
                ReminderState.NeverSet -> {
                    sectionRemindersNotSet(
                        modifier = Modifier.padding(
                            start = 16.dp,
                            top = 48.dp,
                            end = 16.dp,
                            bottom = 0.dp,
                        ),
                        onClick = { onAddReminderClicked(pendingReminderTime) }
                    )
                }

                is ReminderState.Set -> {
                    sectionRemindersSet(
                        modifier = Modifier.padding(
                            start = 16.dp,
                            top = 48.dp,
                            end = 16.dp,
                            bottom = 0.dp,
                        ),
                        day = state.timeOfDay,
                        enabled = state.isEnabled,
                        onClick = { onEditReminderClicked(ready, pendingReminderTime) },
                        onCheckedChange = onReminderToggled,
                    )
                }
            }

        }
        // Whether the dialog is shown is owned by the view model flag, not local state, so the
        // dialog survives recomposition and is hidden only when the view model sets the flag back
        // to false.
        if (ready.showResetPlanConfirmation) {
            AlertDialog(
                onDismissRequest = { dismissResetDialog(onResetConfirmation) },
                confirmButton = { resetDialogConfirmButton(onResetPlan) },
                dismissButton = { resetDialogCancelButton(onResetConfirmation) },
                text = { },
            )
        }
    }

    /**
     * A tap outside the dialog or the back button only clears the confirmation flag, without the
     * tap sound the Cancel button plays.
     */
    private fun dismissResetDialog(onDismiss: (Boolean) -> Unit) = onDismiss(false)

    @Composable
    private fun resetDialogCancelButton(onDismiss: (Boolean) -> Unit) {
        TextButton(onClick = { confirmResetDialogDismiss(onDismiss) }) {
            Text("Cancel")
        }
    }

    /**
     * Cancel plays the tap sound, then sends false so the view model hides the dialog.
     */
    private fun confirmResetDialogDismiss(onDismiss: (Boolean) -> Unit) {
        SoundManager.getInstance().playTapSound()
        onDismiss(false)
    }

    @Composable
    private fun resetDialogConfirmButton(onConfirm: () -> Unit) {
        TextButton(
            onClick = { confirmResetDialogConfirm(onConfirm) },
            colors = ButtonDefaults.textButtonColors(
                contentColor = MaterialTheme.colorScheme.destructiveAction,
            ),
        ) {
            Text(text = "Reset")
        }
    }

    /**
     * Confirming plays the tap sound and calls the reset callback. It does not send false for the
     * confirmation flag itself, so hiding the dialog afterwards depends on what resetPlan does to
     * the state.
     */
    private fun confirmResetDialogConfirm(onConfirm: () -> Unit) {
        SoundManager.getInstance().playTapSound()
        onConfirm()
    }

    @Composable
    fun sectionSchedule(
        modifier: Modifier = Modifier,
        set: Set<WeekDay>,
        onDaysChanged: (Set<WeekDay>) -> Unit,
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SectionTitle(
                text = stringResource(R.string.schedule)
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // One chip per weekday, in the order Week.weekDaysFromMonday gives. Each chip has
                // weight 1f, so they share the row width equally whatever their labels.
                Week.weekDaysFromMonday.forEach { day ->
                    val isSelected = set.contains(day)
                    val title = day.getFirstLetter()
                    RoundChip(
                        isSelected = isSelected,
                        text = title,
                        onCheckChanged = {
                            toggleDay(
                                onDaysChanged,
                                set,
                                day,
                                it
                            )
                        },
                        modifier = Modifier.weight(1f)
                    )
                }
            }
        }
    }

    /**
     * Builds the new selection for a single chip change and hands the whole set to the caller. For
     * example, with {MON, WED} selected, unchecking WED sends {MON}; unchecking the only selected
     * day sends an empty set, which the caller turns into a toast.
     */
    private fun toggleDay(
        onDaysChanged: (Set<WeekDay>) -> Unit,
        set: Set<WeekDay>,
        day: WeekDay,
        checked: Boolean,
    ) {
        SoundManager.getInstance().playTapSound()
        // Works on a copy so the set held by the current Ready state is never mutated; the view
        // model receives a new set.
        val updatedSet = set.toMutableSet()
        if (checked) {
            updatedSet.add(day)
        } else {
            updatedSet.remove(day)
        }
        onDaysChanged(updatedSet)
    }

    @Composable
    fun sectionDifficulty(
        modifier: Modifier = Modifier,
        level: ROFitnessLevel,
        onLevelChanged: (ROFitnessLevel) -> Unit,
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SectionTitle(
                text = stringResource(R.string.difficulty)
            )

            FlowRow(
                modifier = Modifier
                    .padding(top = 16.dp),
                mainAxisSpacing = 8.dp,
                crossAxisSpacing = 8.dp,
            ) {
                fitnessLevelChips(level, onLevelChanged)
            }
        }
    }

    @Composable
    private fun fitnessLevelChips(level: ROFitnessLevel, onLevelChanged: (ROFitnessLevel) -> Unit) {
        // One chip for every ROFitnessLevel constant, in declaration order. Exactly one is marked
        // selected: the one equal to the current level.
        ROFitnessLevel.values().forEach { fitnessLevel ->
            val isSelected = fitnessLevel == level
            val title = stringResource(fitnessLevel.titleRes)
            Chip(
                isSelected = isSelected,
                onCheckChanged = { isChecked ->
                    SoundManager.getInstance().playTapSound()
                    if (isChecked) {
                        // Only a check reports a change. Unchecking the current level plays the
                        // sound but changes nothing, so a difficulty always stays selected in the
                        // view model.
                        onLevelChanged(fitnessLevel)
                    }
                },
                text = title,
            )
        }
    }

    @Composable
    private fun sectionGoal(
        modifier: Modifier = Modifier,
        type: ROPlanType,
        onClick: () -> Unit,
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SectionTitle(
                text = stringResource(R.string.goal)
            )

            // A tap on the card goes to onOpenPlan, which starts the browsable activity on the
            // plan selection screen instead of editing the goal here.
            OpenPlanCard(
                type = type,
                modifier = Modifier.padding(top = 16.dp),
                onClick = onClick,
            )
        }
    }

    @Composable
    fun sectionRemindersNotSet(
        modifier: Modifier = Modifier,
        onClick: () -> Unit,
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SectionTitle(
                text = stringResource(R.string.reminders)
            )

            // The button routes to onAddReminderClicked, which checks notification permission
            // before any picker can open.
            CtaCard(
                title = stringResource(id = R.string.set_reminders),
                description = stringResource(id = R.string.people_who_set_reminders),
                buttonTitle = stringResource(id = R.string.set_reminder),
                onClickButton = onClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
            )
        }
    }

    @Composable
    fun sectionRemindersSet(
        modifier: Modifier = Modifier,
        day: TimeOfDay,
        enabled: Boolean,
        onClick: () -> Unit,
        onCheckedChange: (Boolean) -> Unit,
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SectionTitle(
                modifier = Modifier,
                text = stringResource(R.string.reminders)
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 0.dp,
                        top = 24.dp,
                        end = 0.dp,
                        bottom = 0.dp
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.reminders),
                    modifier = Modifier
                        .weight(1f)
                        .padding(
                            start = 16.dp
                        ),
                    style = MaterialTheme.typography.bodyLarge,
                )
                // The switch forwards the new value straight to the view model's toggleReminder,
                // with no tap sound. The displayed value changes only when the view model emits a
                // new state.
                Switch(
                    checked = enabled,
                    onCheckedChange = onCheckedChange,
                )
            }
            // The lambda's parameter is the state being drawn. During the fade, the outgoing and
            // incoming content each render their own enabled value instead of both using the new
            // one.
            Crossfade(targetState = enabled, label = "") {
                remindersSetContent(onClick, day, it)
            }
        }
    }

    @Composable
    private fun remindersSetContent(
        onClick: () -> Unit,
        day: TimeOfDay,
        enabled: Boolean
    ) {
        // When enabled, this shows the time row with an edit button. When disabled, it shows a
        // divider and the same encouragement text as the not-set card.
        if (enabled) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 0.dp,
                        top = 14.dp,
                        end = 0.dp,
                        bottom = 0.dp
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.time),
                    modifier = Modifier
                        .weight(1f)
                        .padding(
                            start = 16.dp,
                        ),
                    style = MaterialTheme.typography.bodyLarge,
                )
                // Plays the tap sound, then runs the edit callback, which sets pendingReminderTime
                // to the stored reminder time so the picker opens at that time.
                FilledTonalButton(onClick = { onEditTimeClicked(onClick) }) {
                    timeChipLabel(day)
                }
            }
        } else {
            Divider(modifier = Modifier.padding(top = 8.dp))
            Text(
                text = stringResource(id = R.string.people_who_set_reminders),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 0.dp,
                        top = 24.dp,
                        end = 0.dp,
                        bottom = 0.dp
                    ),
                color = MaterialTheme.colorScheme.textLightTertiary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }

    private fun onEditTimeClicked(onClick: () -> Unit) {
        SoundManager.getInstance().playTapSound()
        onClick()
    }

    @Composable
    private fun RowScope.timeChipLabel(day: TimeOfDay) {
        // The label uses the same formatting as the notification text, so the time shown here
        // matches the reminder.
        Text(
            text = day.formattedForNotificationText(),
            fontSize = 16.sp,
            style = MaterialTheme.typography.bodyMedium,
        )
    }

    //endregion

    //region UI helpers

    private fun setScreenTitle() {
        // Uses the base fragment's setTitle. It is called from a posted runnable so that the base
        // view already exists.
        setTitle(resources.getString(R.string.plan_setup))
    }

    //endregion

    //region Events

    private fun onResetPlanClicked() {
        // Opening the dialog is only a state change: the view model's flag is set, and
        // planSettingsReady shows the AlertDialog on the next Ready emission.
        viewModel.toggleResetPlanConfirmation(true)
    }

    /**
     * Assigned in onCreate before any view exists, and read only by requestNotificationPermission.
     */
    private var permissionLauncher: ActivityResultLauncher<String>? = null

    /**
     * A denial is ignored. On a grant, the view model decides whether to call requestReminderTime.
     * That path opens the picker directly, because the composable's pendingReminderTime is not
     * reachable from here.
     */
    private fun onNotificationPermissionResult(granted: Boolean) {
        if (granted) {
            viewModel.handleNotificationAccepted(::requestReminderTime)
        }
    }

    //endregion

    //region Time Picker

    private fun showTimePicker(
        initialTimeOfDay: TimeOfDay,
        onTimeSelected: (TimeOfDay) -> Unit,
        onDismiss: () -> Unit
    ) {
        // Builds the picker starting at the given hour and minute with the app's picker theme
        // overlay.
        val picker = MaterialTimePicker.Builder()
            .setHour(initialTimeOfDay.hour)
            .setMinute(initialTimeOfDay.minute)
            .setTheme(R.style.ThemeOverlay_App_TimePicker)
            .build()
        // Only the positive button delivers a time; cancel and dismiss leave the reminder
        // unchanged.
        picker.addOnPositiveButtonClickListener {
            onTimePicked(onTimeSelected, picker, it)
        }
        picker.addOnDismissListener {
            onTimePickerDismissed(onDismiss, it)
        }
        // Shown in the parent fragment manager with no tag, so nothing here finds or reuses an
        // existing picker.
        picker.show(parentFragmentManager, null)
    }

    private fun onTimePicked(
        onTimeSelected: (TimeOfDay) -> Unit,
        picker: MaterialTimePicker,
        it: View?
    ) {
        // Plays the tap sound, then builds the TimeOfDay from the picker's final hour and minute,
        // not from the initial time.
        SoundManager.getInstance().playTapSound()
        onTimeSelected(
            TimeOfDay(
                hour = picker.hour,
                minute = picker.minute
            )
        )
    }

    /**
     * The dialog argument is unused. Both callers in this class pass an empty onDismiss.
     */
    private fun onTimePickerDismissed(
        onDismiss: () -> Unit,
        it: DialogInterface
    ) {
        onDismiss()
    }

    /**
     * The picker request is set only when the helper returns true, and it starts at the current
     * time. Otherwise nothing changes here; the lambda passed in can start the permission request,
     * whose result arrives in onNotificationPermissionResult.
     */
    private fun onAddReminderClicked(pendingReminderTime: MutableState<TimeOfDay?>) {
        val granted = NotificationHelper.getNotificationPermission(context, activity) {
            requestNotificationPermission()
        }
        if (granted) {
            pendingReminderTime.value = TimeOfDay.now()
        }
    }

    private fun onEditReminderClicked(
        ready: Ready,
        pendingReminderTime: MutableState<TimeOfDay?>
    ) {
        // The cast holds because this is only called from the click handler built inside the
        // ReminderState.Set branch, with the same Ready value.
        pendingReminderTime.value = (ready.reminderState as ReminderState.Set).timeOfDay
    }

    private fun requestNotificationPermission() {
        // Asks for POST_NOTIFICATIONS through the launcher registered in onCreate; the answer is
        // delivered to onNotificationPermissionResult.
        permissionLauncher?.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    private fun requestReminderTime() {
        // Opens the picker immediately at the current time and saves the choice through the view
        // model's setReminder, the same call planSettingsReady wires to onReminderSet.
        showTimePicker(
            initialTimeOfDay = TimeOfDay.now(),
            onTimeSelected = { viewModel.setReminder(it) },
            onDismiss = {},
        )
    }

    //endregion


    companion object {

        /**
         * A factory with no arguments; the fragment needs no bundle, because all of its state
         * comes from the view model.
         */
        @JvmStatic
        fun newInstance() = PlanSettingsFragment()


    }
}
