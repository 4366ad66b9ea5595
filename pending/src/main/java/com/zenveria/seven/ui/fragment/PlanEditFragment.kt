/*
 * Builds a plan-setup screen as a recycler list from the stored workout-schedule config and
 * reminder preferences. Users can edit schedule days, reminder time, goal plan and difficulty.
 * getAdapterData rereads preferences on every refresh and adds items in a fixed order. Each item's
 * callback writes its value straight back to preferences and sets didChanges. onCreateView records
 * the starting plan and difficulty. onDestroyView acts only if didChanges is set: it reschedules
 * reminders, sends analytics comparing start and current values, shows a toast and flags the user
 * as locally changed.
 */
package com.zenveria.seven.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.zenveria.seven.ui.dialog.SimpleTimePickDialog
import com.zenveria.seven.ui.fragment.base.BaseRecyclerFragment
import com.zenveria.seven.ui.view.DismissibleCardView
import com.zenveria.seven.ui.view.SevenRecyclerView
import com.zenveria.seven.ui.view.SevenToast
import com.zenveria.seven.ui.view.SevenToastType
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.ui.viewutils.Spacing
import com.zenveria.seven.util.CommonUtils
import com.zenveria.seven.util.DateTimeUtils

class PlanEditFragment : BaseRecyclerFragment() {
    /**
     * Set by every edit except dismissing the reminder card, and it gates all the work in
     * onDestroyView.
     */
    private var didChanges = false
    /**
     * Assigned in onCreateView, so onDestroyView relies on onCreateView having run first.
     */
    private lateinit var startFitnessLevel: ROFitnessLevel
    /**
     * Null when the config has no plan; a null start value suppresses the PlanChanged event.
     */
    private var startPlan: ROPlanType? = null

    /**
     * Callers pass false when the list does not need rebuilding for the new value. The time picker
     * passes true because the button text is formatted from the time when the list is built.
     */
    private fun adapterDataChanged(refresh: Boolean){
        didChanges = true
        if(refresh) {
            refreshRecyclerView(DataDispatchMethod.SET_DATA_AND_REFRESH)
        }
    }

    /**
     * Builds a title followed by the difficulty chips, which start at the given level.
     */
    private fun getDifficultyItems(fitnessLevel: ROFitnessLevel)
    = listOf<AdapterItem<*>>(
        PlanEditTitleItem(getString(R.string.difficulty))
            .withSideMargins(getSpacing(Spacing.SIDE))
            .withBottomMargin(CommonUtils.getPxFromDp(requireContext(), 14f))
            .withTopMargin(getSpacing(Spacing.M)),
        PlanEditDifficultyChipsItem (fitnessLevel) { newRoFitnessLevel ->
            appPreferences.editWsConfig { this.fitnessLevel = newRoFitnessLevel }
            adapterDataChanged(false)
        }.withSideMargins(getSpacing(Spacing.SIDE))
    )

    private fun getDismissibleReminderCard(): AdapterItem<*> =
        DismissibleCardItem(
            this.getString(R.string.set_reminders),
            this.getString(
                R.string.get_notified_to_keep_your_goal_a_reality
            ),
            this.getString(R.string.set_reminder),
            null,
            object : DismissibleCardView.DismissibleCardClickListener {
                // Enabling notifications and rebuilding makes getAdapterData add the time items,
                // since they are shown only while notifications are enabled.
                override fun onActionClicked() {
                    appPreferences.editReminderPreferences {
                        isWorkoutNotificationsEnabled = true
                    }
                    didChanges = true
                    refreshRecyclerView()
                }
                // Does not set didChanges, so leaving after only a dismissal triggers no
                // reschedule, analytics or toast.
                override fun onDismissClicked() {
                    appPreferences.editReminderPreferences {
                        scheduleWorkoutsDismissed = true
                    }
                    refreshRecyclerView()
                }
                override fun onActionButtonClicked() = Unit //Not used

            }
        ).withSideMargins(getSpacing(Spacing.SIDE))

    /**
     * Called only when the config has a plan, so the goal chips always receive a non-null plan.
     */
    private fun getGoalItems(plan: ROPlanType)
    = listOf<AdapterItem<*>>(
        PlanEditTitleItem(getString(R.string.goal))
            .withSideMargins(getSpacing(Spacing.SIDE))
            .withBottomMargin(CommonUtils.getPxFromDp(requireContext(), 14f))
            .withTopMargin(getSpacing(Spacing.M)),
        PlanEditGoalChipsItem (plan){ newRoPlan ->
            appPreferences.editWsConfig { this.plan = newRoPlan }
            adapterDataChanged(false)
        }.withSideMargins(getSpacing(Spacing.SIDE))
    )

    /**
     * Receives a copy of planDays from getAdapterData, so changes reach the config only through
     * this callback.
     */
    private fun getScheduleItems(weekDays: MutableMap<Int, Boolean>)
    = listOf<AdapterItem<*>>(
        PlanEditTitleItem(getString(R.string.schedule))
            .withSideMargins(getSpacing(Spacing.SIDE))
            .withBottomMargin(CommonUtils.getPxFromDp(requireContext(), 14f))
            .withTopMargin(getSpacing(Spacing.M)),
        PlanEditDaysPickerItem (
            enabledWeekDays = weekDays,
        ) { enabledDays ->
            appPreferences.editWsConfig {
                planDays = enabledDays
                // This only sets the flag and does not refresh; the picker is left as it is.
                adapterDataChanged(false)
            }
            // Reads wsConfig after the edit block, so the event carries the updated days.
            analyticsController.sendEvent(
                WorkoutScheduleDaysChanged(
                    WorkoutScheduleConfig = appPreferences.wsConfig,
                    referrer = Referrer.WORKOUT_ROOT
                )
            )
        }.withSideMargins(getSpacing(Spacing.SIDE))
    )

    /**
     * The dialog opens at the time captured when the list was built, which is why a change must
     * rebuild the list.
     */
    private fun getTimeItems(time: TimeOfDay)
    = listOf<AdapterItem<*>>(
        PlanEditTitleItem(getString(R.string.time))
            .withSideMargins(getSpacing(Spacing.SIDE))
            .withBottomMargin(CommonUtils.getPxFromDp(requireContext(), 14f))
            .withTopMargin(getSpacing(Spacing.M)),
        PlanEditButtonItem (
            text = DateTimeUtils.getLocalFormattedTimeOfDay(context, time),
            listener = {
                SimpleTimePickDialog(requireContext()).show(time) { newTimeOfDay ->
                    appPreferences.editReminderPreferences { workoutTimeOfTheDay = newTimeOfDay}
                    analyticsController.sendEvent(WorkoutScheduleTimeChanged(newTimeOfDay))
                    adapterDataChanged(true)
                }
            }
        ).withSideMargins(getSpacing(Spacing.SIDE))
    )

    /**
     * Item order is: optional reminder card, schedule, time (only when notifications are on), goal
     * (only when a plan exists), difficulty, then a bottom spacer.
     */
    override fun getAdapterData(): MutableList<AdapterItem<*>> {
        val wsConfig = appPreferences.wsConfig
        val plan = wsConfig.plan
        // A missing difficulty is shown as intermediate, but that default is not written back
        // unless the user picks a chip.
        val fitnessLevel = wsConfig.fitnessLevel ?: ROFitnessLevel.LEVEL_INTERMEDIATE
        val reminderPreferences = appPreferences.reminderPreferences
        val workoutTime = reminderPreferences.workoutTimeOfTheDay
        val workoutNotification = reminderPreferences.isWorkoutNotificationsEnabled

        return mutableListOf<AdapterItem<*>>().apply {
            if(reminderPreferences.shouldShowScheduleWorkoutsItem)
                add(getDismissibleReminderCard())

            addAll(getScheduleItems(wsConfig.planDays.toMutableMap()))

            if(workoutNotification)
                addAll(getTimeItems(workoutTime))

            if(plan != null)
                addAll(getGoalItems(plan))

            addAll(getDifficultyItems(fitnessLevel))

            add(EmptyItem().withHeight(getSpacing(Spacing.M)))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The base view setup must run before recyclerView is assigned and the toolbar title is
        // set.
        val view: View = setupWithBaseView(inflater, container, R.layout.fragment_recycler_view, true)
        recyclerView = view.findViewById<SevenRecyclerView>(R.id.recyclerView)
        sevenAppBarLayout?.changeToolbarTitle(getString(R.string.plan_setup))


        //Save start values for analytics
        startFitnessLevel = appPreferences.wsConfig.fitnessLevel
        // These snapshots are compared with the final config in onDestroyView to decide which
        // analytics events to send.
        startPlan = appPreferences.wsConfig.plan
        return view
    }

    /**
     * super runs first; the rest uses only preferences, the activity and the fragment lifecycle,
     * not the destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if(didChanges) {
            // The snooze is cleared before rescheduling, so the recomputed reminders follow the
            // edited days and time.
            appPreferences.clearPrimaryWorkoutSnooze()
            ReminderScheduler.getInstance(baseActivity).rescheduleAllReminders()
            with(appPreferences.wsConfig) {

                //For analytics
                if(startFitnessLevel != fitnessLevel) {
                    AnalyticsController.getInstance().sendEvent(
                        PlanDifficultyChanged(
                            from = startFitnessLevel,
                            to = fitnessLevel,
                            referrer = Referrer.PLAN_SETUP
                        )
                    )
                }
                // A plan only counts as changed from a non-null start, and that null check is what
                // keeps the `!!` below from throwing.
                if(startPlan != null && startPlan != plan) {
                    AnalyticsController.getInstance().sendEvent(
                        PlanChanged(
                            from = startPlan!!,
                            to = plan,
                            referrer = Referrer.PLAN_SETUP
                        )
                    )
                }
            }
            // The toast is tied to the fragment's lifecycle and shown on the hosting activity.
            SevenToast.newInstance(requireActivity(), lifecycle)
                .setType(SevenToastType.TOAST_SUCCESS_INFO)
                .setTitle(getString(R.string.schedule_updated))
                .setSubtitle(getString(R.string.enjoy_new_workouts))
                .show()
            // Marks the stored user as having local changes after the preference edits.
            UserManager.newInstance(realm).setLocalChangeOnUser()
        }
    }

    override fun onResume() {
        super.onResume()
        // Posting defers the rebuild until the view has finished the work already queued, and it
        // rereads preferences so the list matches their current values.
        recyclerView.post {
            refreshRecyclerView()
        }
    }
}
