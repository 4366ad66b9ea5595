/*
 * Shows the plan setup screen as a recycler list of sections for schedule days, workout time, goal
 * and difficulty, with an optional reminder card on top. getAdapterData rebuilds every item from
 * appPreferences on each refresh, and each item's callback writes its choice back through an
 * editWsConfig or editReminderPreferences block using the companion helpers. Edits set didChanges,
 * and some of them also rebuild the list. onCreateView records the starting fitness level and
 * plan. onDestroyView uses that record: if anything changed, it reschedules reminders, sends
 * analytics for each difference, shows a toast and flags the user as locally changed.
 */
package com.zenveria.seven.legacy.ui.fragment.plan

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenveria.seven.R
import com.zenveria.seven.legacy.core.database.source.dbmanager.UserManager
import com.zenveria.seven.model.data.remotemodel.enums.ROFitnessLevel
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType
import com.zenveria.seven.model.preferences.editReminderPreferences
import com.zenveria.seven.model.preferences.editWsConfig
import com.zenveria.seven.legacy.model.workoutsession.WSConfig
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.settings.WorkoutScheduleDaysChanged
import com.zenveria.seven.service.analytics.events.settings.WorkoutScheduleTimeChanged
import com.zenveria.seven.service.analytics.events.workout.PlanChanged
import com.zenveria.seven.service.analytics.events.workout.PlanDifficultyChanged
import com.zenveria.seven.legacy.service.notifications.reminder.ReminderPreferences
import com.zenveria.seven.service.notifications.reminder.TimeOfDay
import com.zenveria.seven.legacy.service.notifications.reminder.schedulers.ReminderScheduler
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.ui.adapter.recycler.DataDispatchMethod
import com.zenveria.seven.ui.adapter.recycler.item.DismissibleCardItem
import com.zenveria.seven.ui.adapter.recycler.item.EmptyItem
import com.zenveria.seven.legacy.ui.adapter.recycler.item.PlanEditButtonItem
import com.zenveria.seven.ui.adapter.recycler.item.PlanEditDaysPickerItem
import com.zenveria.seven.ui.adapter.recycler.item.PlanEditDifficultyChipsItem
import com.zenveria.seven.ui.adapter.recycler.item.PlanEditGoalChipsItem
import com.zenveria.seven.ui.adapter.recycler.item.PlanEditTitleItem
import com.zenveria.seven.ui.view.DismissibleCardView
import com.zenveria.seven.legacy.ui.customview.common.SevenRecyclerView
import com.zenveria.seven.legacy.ui.customview.common.SevenToast
import com.zenveria.seven.legacy.ui.customview.common.SevenToastType
import com.zenveria.seven.legacy.ui.fragment.base.BaseRecyclerFragment
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.ui.viewutils.Spacing
import com.zenveria.seven.util.CommonUtils
import com.zenveria.seven.legacy.util.DateTimeUtils
import com.zenveria.seven.ui.dialog.timePickerDialog

class PlanEditFragment : BaseRecyclerFragment() {

    // *********************************************************************************************
    // region Properties
    // *********************************************************************************************

    var didChanges = false

    /**
     * Set in onCreateView and read in onDestroyView, so onCreateView must run first for that
     * access to work. It holds the level from when the view was created, not from each edit.
     */
    private lateinit var startFitnessLevel: ROFitnessLevel
    /**
     * Nullable starting plan. When it is null, onDestroyView sends no PlanChanged event, even if a
     * plan is chosen later.
     */
    private var startPlan: ROPlanType? = null

    // *********************************************************************************************
    // endregion
    // *********************************************************************************************

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_recycler_view, container, false)
        // Must be assigned before setupWithBaseView, because the base class's refresh methods work
        // on recyclerView.
        recyclerView = view.findViewById<SevenRecyclerView>(R.id.recyclerView)

        title = getString(R.string.plan_setup)

        // These are read before any callback can edit the config, so the later comparison measures
        // the net change made while this view existed. If the view is recreated, the baseline is
        // taken again.
        startFitnessLevel = appPreferences.wsConfig.fitnessLevel
        startPlan = appPreferences.wsConfig.plan

        return setupWithBaseView(view)
    }

    /**
     * Records that something changed so onDestroyView does its follow-up work. With false, the
     * list is not rebuilt, and the tapped item keeps whatever state it already shows until the
     * next refresh.
     */
    private fun adapterDataChanged(refreshImmediately: Boolean) {
        didChanges = true
        if (refreshImmediately) {
            refreshRecyclerView(DataDispatchMethod.SET_DATA_AND_REFRESH)
        }
    }

    override fun onResume() {
        super.onResume()
        // Posting queues the refresh on the view's message queue, so it runs after the current
        // resume work instead of during it.
        recyclerView.post {
            refreshOnResume(this)
        }
    }

    /**
     * Items are built in a fixed order: optional reminder card, schedule, time (only when workout
     * notifications are on), goal (only when a plan exists), difficulty, then a bottom spacer. For
     * example, with notifications off, no plan and the card hidden, the list has five items: two
     * for the schedule, two for difficulty and the spacer.
     */
    override fun getAdapterData(): MutableList<AdapterItem<*>> {
        val wsConfig = appPreferences.wsConfig
        val plan = wsConfig.plan
        // The intermediate default is used only to choose a chip to show. Nothing writes it back
        // to the config.
        val fitnessLevel = wsConfig.fitnessLevel ?: ROFitnessLevel.LEVEL_INTERMEDIATE
        val reminderPreferences = appPreferences.reminderPreferences
        val mainRemindersEnabled = reminderPreferences.isWorkoutNotificationsEnabled
        val workoutTime = reminderPreferences.workoutTimeOfTheDay

        val allData = mutableListOf<AdapterItem<*>>()

        if (reminderPreferences.shouldShowScheduleWorkoutsItem) {
            allData.add(getDismissibleReminderCard())
        }

        // toMutableMap hands the picker a new map, so the item never holds the config's own map
        // instance.
        allData.addAll(getScheduleItems(wsConfig.planDays.toMutableMap()))

        if (mainRemindersEnabled) {
            allData.addAll(getTimeItems(workoutTime))
        }

        if (plan != null) {
            allData.addAll(getGoalItems(plan))
        }

        allData.addAll(getDifficultyItems(fitnessLevel))

        val emptyBottomItem = EmptyItem().withHeight(getSpacing(Spacing.M))

        allData.add(emptyBottomItem)

        return allData
    }

    // *********************************************************************************************
    // region Data
    // *********************************************************************************************

    // *********************************************************************************************
    // Schedule
    // *********************************************************************************************

    private fun getDismissibleReminderCard(): AdapterItem<*> {
        // On dismiss, the card sets the dismissed flag and refreshes, but leaves didChanges alone.
        // On its action, it turns on workout notifications, marks a change and refreshes. The
        // rebuilt list then includes the time section, since getAdapterData adds it only when
        // notifications are on.
        return DismissibleCardItem(
            getString(R.string.set_reminders),
            getString(R.string.get_notified_to_keep_your_goal_a_reality),
            getString(R.string.set_reminder),
            null,
            object : DismissibleCardView.DismissibleCardClickListener {
                override fun onDismissClicked() {
                    appPreferences.editReminderPreferences { dismissScheduleWorkouts(this) }
                    refreshOnResume(this@PlanEditFragment)
                }

                // This callback does nothing, so only the other two callbacks change any state.
                override fun onActionButtonClicked() {
                }

                override fun onActionClicked() {
                    appPreferences.editReminderPreferences { enableWorkoutNotifications(this) }
                    didChanges = true
                    refreshRecyclerView()
                }
            }
        ).withSideMargins(getSpacing(Spacing.SIDE))
    }

    // *********************************************************************************************

    private fun getScheduleItems(planDays: Map<Int, Boolean>): List<AdapterItem<*>> {
        val titleItem = PlanEditTitleItem(getString(R.string.schedule))
            .withSideMargins(getSpacing(Spacing.SIDE))
            .withBottomMargin(CommonUtils.getPxFromDp(requireContext(), 14f))
            .withTopMargin(getSpacing(Spacing.M))

        // Each picked set of days goes straight to saveScheduleDays. The days are saved on every
        // change, not on leaving the screen.
        val daysItem = PlanEditDaysPickerItem(
            planDays,
            { days -> saveScheduleDays(days) }
        ).withSideMargins(getSpacing(Spacing.SIDE))

        return listOf(titleItem, daysItem)
    }

    // *********************************************************************************************

    private fun saveScheduleDays(days: Map<Int, Boolean>) {
        // setPlanDaysInConfig sets didChanges inside the edit block and does not rebuild the list.
        // The analytics event runs after the block, so it reads the config with the new days
        // already in it.
        appPreferences.editWsConfig { setPlanDaysInConfig(days, this@PlanEditFragment, this) }
        analyticsController.sendEvent(
            WorkoutScheduleDaysChanged(
                appPreferences.wsConfig,
                Referrer.WORKOUT_ROOT
            )
        )
    }

    // *********************************************************************************************

    private fun getTimeItems(workoutTime: TimeOfDay): List<AdapterItem<*>> {
        val titleItem = PlanEditTitleItem(getString(R.string.time))
            .withSideMargins(getSpacing(Spacing.SIDE))
            .withBottomMargin(CommonUtils.getPxFromDp(requireContext(), 14f))
            .withTopMargin(getSpacing(Spacing.M))

        val timeString =
            DateTimeUtils.getLocalFormattedTimeOfDay(context, workoutTime)!!
        // The button's label is the stored time in local format. Tapping it opens a picker preset
        // to that same time, and the chosen time arrives in saveWorkoutTime.
        val buttonItem = PlanEditButtonItem(
            timeString,
            { showTimePickerDialog(workoutTime, this) }
        ).withSideMargins(getSpacing(Spacing.SIDE))

        return listOf(titleItem, buttonItem)
    }

    // *********************************************************************************************

    private fun saveWorkoutTime(hour: Int, minute: Int) {
        // Hour and minute come straight from the picker callback.
        val selectedTime = TimeOfDay(hour, minute)
        appPreferences.editReminderPreferences { setWorkoutTimeOfDay(selectedTime, this) }
        analyticsController.sendEvent(WorkoutScheduleTimeChanged(selectedTime))
        // Passes true so the list is rebuilt and the time button shows the newly chosen time right
        // away.
        adapterDataChanged(true)
    }

    // *********************************************************************************************
    // Goal
    // *********************************************************************************************

    private fun getGoalItems(plan: ROPlanType): List<AdapterItem<*>> {
        val titleItem = PlanEditTitleItem(getString(R.string.goal))
            .withSideMargins(getSpacing(Spacing.SIDE))
            .withBottomMargin(CommonUtils.getPxFromDp(requireContext(), 14f))
            .withTopMargin(getSpacing(Spacing.M))

        val chipsItem = PlanEditGoalChipsItem(
            plan,
            { selectedPlan -> applyPlanGoal(selectedPlan) }
        ).withSideMargins(getSpacing(Spacing.SIDE))

        return listOf(titleItem, chipsItem)
    }

    // *********************************************************************************************

    private fun applyPlanGoal(plan: ROPlanType) {
        // Stores the goal without rebuilding the list. No analytics event is sent here, because
        // PlanChanged is reported once in onDestroyView against the starting plan.
        appPreferences.editWsConfig { setPlanInConfig(plan, this) }
        adapterDataChanged(false)
    }

    // *********************************************************************************************
    // Difficulty
    // *********************************************************************************************

    private fun getDifficultyItems(fitnessLevel: ROFitnessLevel): List<AdapterItem<*>> {
        val titleItem = PlanEditTitleItem(getString(R.string.difficulty))
            .withSideMargins(getSpacing(Spacing.SIDE))
            .withBottomMargin(CommonUtils.getPxFromDp(requireContext(), 14f))
            .withTopMargin(getSpacing(Spacing.M))

        val chipsItem = PlanEditDifficultyChipsItem(
            fitnessLevel,
            { selectedLevel -> applyFitnessLevel(selectedLevel) }
        ).withSideMargins(getSpacing(Spacing.SIDE))

        return listOf(titleItem, chipsItem)
    }

    // *********************************************************************************************

    private fun applyFitnessLevel(fitnessLevel: ROFitnessLevel) {
        // Stores the level without rebuilding. PlanDifficultyChanged is likewise sent only from
        // onDestroyView.
        appPreferences.editWsConfig { setFitnessLevelInConfig(fitnessLevel, this) }
        adapterDataChanged(false)
    }

    // *********************************************************************************************
    // endregion
    // *********************************************************************************************

    // *********************************************************************************************
    // region On View Destroyed
    // *********************************************************************************************

    override fun onDestroyView() {
        super.onDestroyView()

        // All follow-up work depends on the flag. Dismissing the reminder card alone does not set
        // it, so that alone leads to no rescheduling and no toast.
        if (didChanges) {
            // The primary workout snooze is cleared and every reminder is rescheduled, so the new
            // days and time take effect in the scheduled reminders.
            appPreferences.clearPrimaryWorkoutSnooze()
            ReminderScheduler.getInstance(baseActivity).rescheduleAllReminders()

            val wsConfig = appPreferences.wsConfig
            // Compares the baseline with the current level. Changing the level and then back again
            // sends no event.
            if (startFitnessLevel != wsConfig.fitnessLevel) {
                AnalyticsController.instance.sendEvent(
                    PlanDifficultyChanged(
                        startFitnessLevel,
                        wsConfig.fitnessLevel,
                        Referrer.PLAN_SETUP
                    )
                )
            }

            // Copying the mutable property into a local value lets Kotlin smart-cast it to
            // non-null for the check and for the event.
            val startPlanSafe = startPlan
            if (startPlanSafe != null && startPlanSafe != wsConfig.plan) {
                AnalyticsController.instance.sendEvent(
                    PlanChanged(
                        startPlanSafe,
                        wsConfig.plan,
                        Referrer.PLAN_SETUP
                    )
                )
            }

            // The toast gets the fragment's lifecycle and appears only when the flag is set, after
            // the analytics events.
            SevenToast.newInstance(requireActivity(), lifecycle)
                .setType(SevenToastType.TOAST_SUCCESS_INFO)
                .setTitle(getString(R.string.schedule_updated))
                .setSubtitle(getString(R.string.enjoy_new_workouts))
                .show()

            // Runs last, after the preferences have been updated and the events sent.
            UserManager.newInstance(realm).setLocalChangeOnUser()
        }
    }

    // *********************************************************************************************
    // endregion
    // *********************************************************************************************

    // *********************************************************************************************
    // region Static
    // *********************************************************************************************

    companion object {
        /**
         * The companion helpers take the fragment, config or preferences as parameters. The edit
         * lambdas pass their receiver in as `this`, and the fragment is passed with its label.
         * This one also sets didChanges through the fragment, because it is called from inside the
         * edit block.
         */
        private fun setPlanDaysInConfig(days: Map<Int, Boolean>, fragment: PlanEditFragment, wsConfig: WSConfig) {
            wsConfig.planDays = days.toMutableMap()
            fragment.adapterDataChanged(false)
        }

        private fun dismissScheduleWorkouts(preferences: ReminderPreferences) {
            preferences.scheduleWorkoutsDismissed = true
        }

        /**
         * The picker follows the device's 12- or 24-hour setting. It is shown on the parent
         * fragment manager with no tag, and its result goes to saveWorkoutTime through a bound
         * function reference.
         */
        internal fun showTimePickerDialog(day: TimeOfDay, fragment: PlanEditFragment) {
            val dialog = timePickerDialog(
                day.hour,
                day.minute,
                DateFormat.is24HourFormat(fragment.context),
                fragment::saveWorkoutTime
            )
            dialog.show(fragment.parentFragmentManager, null)
        }

        private fun setWorkoutTimeOfDay(selectedTime: TimeOfDay, preferences: ReminderPreferences) {
            preferences.workoutTimeOfTheDay = selectedTime
        }

        /**
         * Rebuilds the list through the base class with its default dispatch method, unlike
         * adapterDataChanged(true), which asks for SET_DATA_AND_REFRESH.
         */
        private fun refreshOnResume(fragment: PlanEditFragment) {
            fragment.refreshRecyclerView()
        }

        private fun setPlanInConfig(plan: ROPlanType, wsConfig: WSConfig) {
            wsConfig.plan = plan
        }

        private fun setFitnessLevelInConfig(fitnessLevel: ROFitnessLevel, wsConfig: WSConfig) {
            wsConfig.fitnessLevel = fitnessLevel
        }

        private fun enableWorkoutNotifications(preferences: ReminderPreferences) {
            preferences.isWorkoutNotificationsEnabled = true
        }
    }

    // *********************************************************************************************
    // endregion
    // *********************************************************************************************
}
