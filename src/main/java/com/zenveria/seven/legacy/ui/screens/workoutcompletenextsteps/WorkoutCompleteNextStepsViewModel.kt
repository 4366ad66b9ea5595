/*
 * Decides which post-workout next steps to offer and acts on the user's choices. Its three
 * lateinit collaborators are set by the fragment before subscribeToEventBus and fetchAllData are
 * called. fetchAllData reads preferences and the in-memory completedSteps and posts the result to
 * nextSteps. Each row tap, login result or token event changes preferences or completedSteps and
 * then calls fetchAllData again. On the done tap, completedSteps is sent to analytics.
 */
package com.zenveria.seven.legacy.ui.screens.workoutcompletenextsteps

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.preferences.editReminderPreferences
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.workout.NextStepsDoneTappedEvent
import com.zenveria.seven.service.analytics.events.workout.WorkoutCompleteEvent
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.legacy.ui.activity.WorkoutCompleteActivity
import com.zenveria.seven.ui.adapter.recycler.item.NextStepsItem
import com.zenveria.seven.legacy.ui.fragment.base.BaseFragment
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.legacy.ui.viewutils.LoginHandler

class WorkoutCompleteNextStepsViewModel(
    private val appPreferences: AppPreferences
) : ViewModel() {

    data class NextStepsData(
            val showCreateAccount: Boolean,
            val showCreateReminders: Boolean
    )

    companion object {
        /**
         * Token-acquire results are the only bus events this class listens for, and the same array
         * is used to unsubscribe.
         */
        private val subscribedEventTypes = arrayOf(ApiEventType.ACQUIRE_TOKEN_RESULT)
    }

    lateinit var loginHandler: LoginHandler
    lateinit var apiCoordinator: ApiCoordinator
    lateinit var analyticsController: AnalyticsController

    // Subscriber registered on the event bus, used again when unsubscribing
    private var busSubscriber: ApiUiEventBus.AcquireTokenResultListener? = null

    /**
     * This records steps that were tapped or skipped and is reported on the done tap. A step is
     * added on every click, so it can appear more than once.
     */
    private val completedSteps = ArrayList<NextStepsItem.NextStepsState>()
    private val nextStepsData = MutableLiveData<NextStepsData>()
    val nextSteps: LiveData<NextStepsData>
        get() = nextStepsData

    /**
     * The profile row shows only when the user is logged out and the preference still asks. For
     * example, a user who is logged out and has never skipped gets true, but logging in makes it
     * false. The reminders row also hides once SCHEDULE_WORKOUTS is in completedSteps.
     */
    fun fetchAllData() {
        val showCreateAccount = !appPreferences.isUserLoggedInToApi() &&
                appPreferences.shouldAskCreateProfileNextSteps()
        val showCreateReminders = appPreferences.getReminderPreferences().shouldShowScheduleWorkoutsItem &&
                !completedSteps.contains(NextStepsItem.NextStepsState.SCHEDULE_WORKOUTS)
        // postValue lets the bus callback publish from any thread, and observers receive the value
        // on the main thread.
        nextStepsData.postValue(NextStepsData(showCreateAccount, showCreateReminders))
    }

    fun onLoginFail() {
        // This removes one PROFILE entry so a failed login is not reported as completed.
        completedSteps.remove(NextStepsItem.NextStepsState.PROFILE)
    }

    fun onNextStepItemClick(
            state: NextStepsItem.NextStepsState,
            skipped: Boolean,
            baseFragment: BaseFragment,
            activity: WorkoutCompleteActivity
    ) {
        // On the skipped path the step is recorded, the dismissal is saved in preferences and the
        // data is refreshed. It returns before the tap analytics event.
        if (skipped) {
            completedSteps.add(state)
            when (state) {
                NextStepsItem.NextStepsState.PROFILE -> appPreferences.setShouldAskCreateProfileNextSteps(false)
                NextStepsItem.NextStepsState.SCHEDULE_WORKOUTS -> appPreferences.editReminderPreferences { scheduleWorkoutsDismissed = true }
                else -> {}
            }
            fetchAllData()
            return
        }

        when (state) {
            NextStepsItem.NextStepsState.PROFILE -> {
                // This opens login selection and sends the tap event. Whether the profile row
                // hides depends on the login state that fetchAllData reads later.
                loginHandler.launchSelectLoginDialog(Referrer.WORKOUT_COMPLETE, true)
                analyticsController.sendEvent(WorkoutCompleteEvent(WorkoutCompleteEvent.Type.NEXT_STEPS_CREATE_PROFILE_TAPPED))
            }
            NextStepsItem.NextStepsState.SCHEDULE_WORKOUTS -> {
                // The host activity moves to the scheduling step. The entry in completedSteps
                // below then hides the reminders row.
                activity.navigateToStep(WorkoutCompleteActivity.WorkoutCompleteStep.SCHEDULE_WORKOUTS)
                analyticsController.sendEvent(WorkoutCompleteEvent(WorkoutCompleteEvent.Type.NEXT_STEPS_SCHEDULE_TAPPED))
            }
            else -> {}
        }

        completedSteps.add(state)
        fetchAllData()
    }

    fun passedActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        loginHandler.handleActivityResult(requestCode, resultCode, data)
        // This refreshes after the login handler has processed the result, so the profile row
        // reflects the new login state.
        fetchAllData()
    }

    fun sendAnalyticsEvents() {
        analyticsController.sendEvent(NextStepsDoneTappedEvent(completedSteps))
    }

    fun subscribeToEventBus() {
        val apiUiEventBus = apiCoordinator.apiUiEventBus
        // The listener hands the token result to the login handler and then refreshes the rows.
        busSubscriber = ApiUiEventBus.AcquireTokenResultListener { success ->
            loginHandler.handleTokenAcquired(success)
            fetchAllData()
        }
        apiUiEventBus.subscribeToEvents(busSubscriber, *subscribedEventTypes)
    }

    fun unsubscribeFromEventBus() {
        // busSubscriber is null here if subscribeToEventBus was never called.
        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(busSubscriber, *subscribedEventTypes)
    }

}
