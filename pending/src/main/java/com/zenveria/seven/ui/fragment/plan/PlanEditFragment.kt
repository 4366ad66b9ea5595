/*
 * Builds a plan settings screen as a recycler list and saves each edit to app preferences as soon
 * as it is made. getAdapterData reads the stored workout config and reminder preferences, and the
 * get*Items helpers turn them into rows: a dismissible reminder card, a day picker, a time button,
 * goal chips and difficulty chips. Each row's callback writes its change back and sets didChanges.
 * When the view is destroyed, a set didChanges triggers the follow-up work: reminders are
 * rescheduled, plan and difficulty analytics are compared against the values captured in
 * onCreateView, a toast is shown and the user is marked as changed.
 */
package com.zenveria.seven.ui.fragment.plan

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.zenveria.seven.R
import com.zenveria.seven.model.data.dbmanager.UserManager
import com.zenveria.seven.model.data.remotemodel.enums.ROFitnessLevel
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType
import com.zenveria.seven.model.preferences.editReminderPreferences
import com.zenveria.seven.model.preferences.editWsConfig
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.settings.WorkoutScheduleDaysChanged
import com.zenveria.seven.service.analytics.events.settings.WorkoutScheduleTimeChanged
import com.zenveria.seven.service.analytics.events.workout.PlanChanged
import com.zenveria.seven.service.analytics.events.workout.PlanDifficultyChanged
import com.zenveria.seven.service.notifications.reminder.TimeOfDay
import com.zenveria.seven.service.notifications.reminder.schedulers.ReminderScheduler
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.ui.adapter.recycler.DataDispatchMethod
import com.zenveria.seven.ui.adapter.recycler.item.DismissibleCardItem
import com.zenveria.seven.ui.adapter.recycler.item.EmptyItem
import com.zenveria.seven.ui.adapter.recycler.item.PlanEditButtonItem
import com.zenveria.seven.ui.adapter.recycler.item.PlanEditDaysPickerItem
import com.zenveria.seven.ui.adapter.recycler.item.PlanEditDifficultyChipsItem
import com.zenveria.seven.ui.adapter.recycler.item.PlanEditGoalChipsItem
import com.zenveria.seven.ui.adapter.recycler.item.PlanEditTitleItem
import com.zenveria.seven.ui.customview.common.DismissibleCardView
import com.zenveria.seven.ui.customview.common.SevenToast
import com.zenveria.seven.legacy.ui.customview.common.SevenToastType
import com.zenveria.seven.ui.fragment.base.BaseRecyclerFragment
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.ui.viewutils.Spacing
import com.zenveria.seven.util.CommonUtils
import com.zenveria.seven.util.DateTimeUtils

class PlanEditFragment : BaseRecyclerFragment() {

    /**
     * Snapshot of the stored fitness level, taken in onCreateView before any edit; onDestroyView
     * compares it with the final value to decide whether to send PlanDifficultyChanged.
     */
    private lateinit var startFitnessLevel: ROFitnessLevel
    /**
     * Snapshot of the stored plan, or null if none was set; a null start means no PlanChanged
     * event is sent.
     */
    private var startPlan: ROPlanType? = null

    /**
     * Set by every edit callback except dismissing the reminder card, and read only in
     * onDestroyView to gate rescheduling, analytics and the toast.
     */
    private var didChanges: Boolean = false

    /**
     * Records that something changed; the list is rebuilt only when shouldRefresh is true, so rows
     * whose displayed text depends on the saved value can pass true.
     */
    private fun adapterDataChanged(shouldRefresh: Boolean) {
        didChanges = true
        if (shouldRefresh) {
            refreshRecyclerView(DataDispatchMethod.SET_DATA_AND_REFRESH)
        }
    }

    private fun getDifficultyItems(fitnessLevel: ROFitnessLevel): List<AdapterItem<*>> {
        return listOf(
            PlanEditTitleItem(getString(R.string.difficulty))
                .withSideMargins(getSpacing(Spacing.SIDE))
                .withBottomMargin(CommonUtils.getPxFromDp(requireContext(), 14f))
                .withTopMargin(getSpacing(Spacing.M)),
            PlanEditDifficultyChipsItem(fitnessLevel) { newFitnessLevel ->
                appPreferences.editWsConfig { this.fitnessLevel = newFitnessLevel }
                // Passes false, so the list is not rebuilt after a difficulty change.
                adapterDataChanged(false)
            }.withSideMargins(getSpacing(Spacing.SIDE))
        )
    }

    private fun getDismissibleReminderCard(): AdapterItem<*> {
        return DismissibleCardItem(
            getString(R.string.set_reminders),
            getString(R.string.get_notified_to_keep_your_goal_a_reality),
            getString(R.string.set_reminder),
            null,
            object: DismissibleCardView.DismissibleCardClickListener {
                // Turning notifications on changes the isWorkoutNotificationsEnabled gate in
                // getAdapterData, so the refresh can add the time row.
                override fun onActionClicked() {
                    appPreferences.editReminderPreferences { this.workoutNotificationsEnabled = true }
                    didChanges = true
                    refreshRecyclerView()
                }

                override fun onActionButtonClicked() {}

                // Dismissal does not set didChanges, so leaving the screen after only a dismissal
                // skips rescheduling and the toast.
                override fun onDismissClicked() {
                    appPreferences.editReminderPreferences { this.scheduleWorkoutsDismissed = true }
                    refreshRecyclerView()
                }
            }
        ).withSideMargins(getSpacing(Spacing.SIDE))
    }

    private fun getGoalItems(plan: ROPlanType): List<AdapterItem<*>> {
        return listOf(
            PlanEditTitleItem(getString(R.string.goal))
                .withSideMargins(getSpacing(Spacing.SIDE))
                .withBottomMargin(CommonUtils.getPxFromDp(requireContext(), 14f))
                .withTopMargin(getSpacing(Spacing.M)),
            PlanEditGoalChipsItem(plan) { newPlan ->
                appPreferences.editWsConfig { this.plan = newPlan }
                adapterDataChanged(false)
            }.withSideMargins(getSpacing(Spacing.SIDE))
        )
    }

    private fun getScheduleItems(planDays: Map<Int, Boolean>): List<AdapterItem<*>> {
        return listOf(
            PlanEditTitleItem(getString(R.string.schedule))
                .withSideMargins(getSpacing(Spacing.SIDE))
                .withBottomMargin(CommonUtils.getPxFromDp(requireContext(), 14f))
                .withTopMargin(getSpacing(Spacing.M)),
            PlanEditDaysPickerItem(planDays) { planDays ->
                appPreferences.editWsConfig { this.planDays = planDays
                    // Runs inside the config edit block, after planDays has been assigned.
                    adapterDataChanged(false)
                }
                // The event reads appPreferences.wsConfig after the edit, so it carries the
                // updated days.
                analyticsController.sendEvent(
                    WorkoutScheduleDaysChanged(
                        appPreferences.wsConfig,
                        Referrer.WORKOUT_ROOT
                    )
                )
            }.withSideMargins(getSpacing(Spacing.SIDE))
        )
    }

    private fun getTimeItems(workoutTime: TimeOfDay): List<AdapterItem<*>> {
        return listOf(
            PlanEditTitleItem(getString(R.string.time))
                .withSideMargins(getSpacing(Spacing.SIDE))
                .withBottomMargin(CommonUtils.getPxFromDp(requireContext(), 14f))
                .withTopMargin(getSpacing(Spacing.M)),
            PlanEditButtonItem(DateTimeUtils.getLocalFormattedTimeOfDay(context, workoutTime)) {
                // The picker opens at the time stored when the list was last built, which is why
                // the confirm handler rebuilds the list.
                val picker = MaterialTimePicker.Builder()
                    .setHour(workoutTime.hour)
                    .setMinute(workoutTime.minute)
                    .setTheme(R.style.ThemeOverlay_App_TimePicker)
                    .setInputMode(MaterialTimePicker.INPUT_MODE_CLOCK)
                    .setTimeFormat(if (DateFormat.is24HourFormat(context)) TimeFormat.CLOCK_24H else TimeFormat.CLOCK_12H)
                    .build()

                // Runs only when the user confirms; cancelling the picker leaves preferences and
                // didChanges untouched.
                picker.addOnPositiveButtonClickListener {
                    val newTimeOfDay = TimeOfDay(picker.hour, picker.minute)
                    appPreferences.editReminderPreferences { this.workoutTimeOfTheDay = newTimeOfDay }
                    analyticsController.sendEvent(WorkoutScheduleTimeChanged(newTimeOfDay))
                    // Passes true so the button label is reformatted from the new TimeOfDay.
                    adapterDataChanged(true)
                }
                // Shown with no tag through the parent fragment manager.
                picker.show(parentFragmentManager, null)
            }.withSideMargins(getSpacing(Spacing.SIDE))
        )
    }

    override fun getAdapterData(): List<AdapterItem<*>> {
        val wsConfig = appPreferences.wsConfig
        val plan = wsConfig.plan
        // A missing fitness level is shown as intermediate; the default is only used for display
        // and is not written back.
        val fitnessLevel = wsConfig.fitnessLevel ?: ROFitnessLevel.LEVEL_INTERMEDIATE

        val reminderPreferences = appPreferences.reminderPreferences
        val isWorkoutNotificationsEnabled = reminderPreferences.isWorkoutNotificationsEnabled
        val workoutTimeOfDay = reminderPreferences.workoutTimeOfTheDay

        // Row order is reminder card, schedule, time, goal, difficulty, then a bottom spacer.
        return arrayListOf<AdapterItem<*>>().apply {
            if (reminderPreferences.shouldShowScheduleWorkoutsItem) {
                add(getDismissibleReminderCard())
            }

            // toMutableMap gives the picker its own copy, so the map it works on is separate from
            // the config's map until the callback saves it.
            addAll(getScheduleItems(wsConfig.planDays.toMutableMap()))
            // The time row appears only while workout notifications are enabled.
            if (isWorkoutNotificationsEnabled) {
                addAll(getTimeItems(workoutTimeOfDay))
            }
            // With no stored plan, the goal section is left out entirely.
            if (plan != null) {
                addAll(getGoalItems(plan))
            }
            addAll(getDifficultyItems(fitnessLevel))

            // Trailing spacer of Spacing.M height below the last section.
            add(EmptyItem().withHeight(getSpacing(Spacing.M)))
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_recycler_view, container, false)
        recyclerView = view.findViewById(R.id.recyclerView)
        setTitle(getString(R.string.plan_setup))

        // Captured here, before any row callback can run, so onDestroyView compares against the
        // state the screen opened with.
        startFitnessLevel = appPreferences.wsConfig.fitnessLevel
        startPlan = appPreferences.wsConfig.plan

        return setupWithBaseView(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Nothing below runs if the user only viewed the screen or only dismissed the reminder
        // card.
        if (didChanges) {
            appPreferences.clearPrimaryWorkoutSnooze()

            // Rescheduling reminders
            val reminderScheduler = ReminderScheduler.getInstance(getBaseActivity())
            // Reminders are rebuilt once on exit rather than after each edit, covering day, time
            // and enable changes together.
            reminderScheduler.rescheduleAllReminders()

            val wsConfig = appPreferences.wsConfig

            if (startFitnessLevel != wsConfig.fitnessLevel) {
                AnalyticsController.getInstance().sendEvent(PlanDifficultyChanged(startFitnessLevel, wsConfig.fitnessLevel, Referrer.PLAN_SETUP))
            }
            // The startPlan null check means that setting a plan for the first time sends no
            // PlanChanged event.
            if (startPlan != null && startPlan != wsConfig.plan) {
                AnalyticsController.getInstance().sendEvent(PlanChanged(startPlan, wsConfig.plan, Referrer.PLAN_SETUP))
            }

            // The toast is tied to the fragment's lifecycle.
            SevenToast.newInstance(requireActivity(), lifecycle).setType(SevenToastType.TOAST_SUCCESS_INFO)
                .setTitle(getString(R.string.schedule_updated))
                .setSubtitle(getString(R.string.enjoy_new_workouts))
                .show()
            // Flags the user record through UserManager after the plan edits have been saved.
            UserManager.newInstance(realm).setLocalChangeOnUser()
        }
    }

    override fun onResume() {
        super.onResume()

        // Posting to the recycler view delays the rebuild until the view's message queue runs, and
        // it picks up preference changes made while the screen was not resumed.
        recyclerView.post {
            refreshRecyclerView()
        }
    }

}
