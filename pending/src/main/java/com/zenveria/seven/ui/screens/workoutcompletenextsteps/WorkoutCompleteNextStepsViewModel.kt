/*
 * Decides which follow-up prompts to show after a workout and publishes them as LiveData. Every
 * action that could change the answer ends in publishNextSteps: a prompt tapped or skipped, an
 * activity result, or a token result from the API event bus. publishNextSteps recomputes both
 * flags from AppPreferences and from the steps recorded in completedNextSteps. The three lateinit
 * collaborators must be assigned before any method that uses them runs. subscribeToEventBus must
 * run before unsubscribeFromEventBus so that the stored listener can be removed.
 */
package com.zenveria.seven.ui.screens.workoutcompletenextsteps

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
import com.zenveria.seven.ui.activity.WorkoutCompleteActivity
import com.zenveria.seven.ui.adapter.recycler.item.NextStepsItem.NextStepsState
import com.zenveria.seven.ui.fragment.base.BaseFragment
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.ui.viewutils.LoginHandler

class WorkoutCompleteNextStepsViewModel(
    private val appPreferences: AppPreferences
) : ViewModel() {

    /**
     * Steps the user tapped or skipped on this screen, in tap order. Repeats are kept, and
     * sendAnalyticsEvents sends the list as it stands.
     */
    private val completedNextSteps = mutableListOf<NextStepsState>()

    data class NextStepsData(
        val showCreateAccount: Boolean,
        val showCreateReminders: Boolean
    )

    private val mutableNextSteps = MutableLiveData<NextStepsData>()
    val nextSteps: LiveData<NextStepsData> = mutableNextSteps

    lateinit var apiCoordinator: ApiCoordinator
    lateinit var analyticsController: AnalyticsController
    lateinit var loginHandler: LoginHandler

    /**
     * Holds the listener registered in subscribeToEventBus so the same instance can be handed back
     * when unsubscribing.
     */
    private var eventSubscriber: Any? = null

    companion object {
        private val subscribedEvents = arrayOf(
            ApiEventType.ACQUIRE_TOKEN_RESULT,
        )
    }

    private fun publishNextSteps() {
        // A recorded PROFILE step does not hide this prompt; only being logged in or the stored
        // preference does.
        val showCreateAccountNextStep = !appPreferences.isUserLoggedInToApi() &&
                appPreferences.shouldAskCreateProfileNextSteps()

        val showCreateReminderNextStep = appPreferences.reminderPreferences.shouldShowScheduleWorkoutsItem &&
                !completedNextSteps.contains(NextStepsState.SCHEDULE_WORKOUTS)

        // postValue delivers on the main thread, so if several posts arrive before it runs,
        // observers see only the latest value.
        mutableNextSteps.postValue(NextStepsData(showCreateAccountNextStep, showCreateReminderNextStep))
    }


    fun fetchAllData() {
        publishNextSteps()
    }

    /**
     * remove drops only the first PROFILE entry, so a PROFILE entry recorded by an earlier tap
     * stays in the list.
     */
    fun onLoginFail() {
        // Undo the profile step recorded when the login dialog was launched
        completedNextSteps.remove(NextStepsState.PROFILE)
    }

    fun onNextStepItemClick(
        state: NextStepsState,
        skipped: Boolean,
        baseFragment: BaseFragment,
        activity: WorkoutCompleteActivity
    ) {
        // A skip records the step and also writes a preference, while a tap only records the step
        // for this session.
        if (skipped) {
            completedNextSteps.add(state)
            when (state) {
                NextStepsState.PROFILE -> appPreferences.setShouldAskCreateProfileNextSteps(false)
                NextStepsState.SCHEDULE_WORKOUTS -> appPreferences.editReminderPreferences {
                    scheduleWorkoutsDismissed = true
                }
            }
            fetchAllData()
        } else {
            when (state) {
                NextStepsState.PROFILE -> {
                    loginHandler.launchSelectLoginDialog(Referrer.WORKOUT_COMPLETE, true)
                    analyticsController.sendEvent(
                        WorkoutCompleteEvent(
                            WorkoutCompleteEvent.Type.NEXT_STEPS_CREATE_PROFILE_TAPPED
                        )
                    )

                }

                NextStepsState.SCHEDULE_WORKOUTS -> {
                    activity.navigateToStep(WorkoutCompleteActivity.WorkoutCompleteStep.SCHEDULE_WORKOUTS)
                    analyticsController.sendEvent(
                        WorkoutCompleteEvent(WorkoutCompleteEvent.Type.NEXT_STEPS_SCHEDULE_TAPPED)
                    )
                }
            }
            // The step is recorded after the action is launched; if login then fails, onLoginFail
            // takes the PROFILE entry back out.
            completedNextSteps.add(state)
            fetchAllData()
        }
    }

    fun passedActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The handler processes the login result first, so publishNextSteps reads the preferences
        // afterwards.
        loginHandler.handleActivityResult(requestCode, resultCode, data)
        fetchAllData()
    }

    fun sendAnalyticsEvents() {
        analyticsController.sendEvent(
            NextStepsDoneTappedEvent(
                completedNextSteps
            )
        )
    }

    private fun onAcquireTokenResult(success: Boolean) {
        loginHandler.handleTokenAcquired(success)

        fetchAllData()
    }

    fun subscribeToEventBus() {
        // The lambda calls onAcquireTokenResult, which passes the result to the login handler and
        // then republishes the prompts.
        val listener = ApiUiEventBus.AcquireTokenResultListener { success -> onAcquireTokenResult(success) }
        eventSubscriber = listener
        apiCoordinator.apiUiEventBus.subscribeToEvents(
            listener,
            *subscribedEvents
        )
    }

    fun unsubscribeFromEventBus() {
        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
            eventSubscriber,
            *subscribedEvents
        )
    }

}
