/*
 * Loads one completed workout session, either an in-app one or an external one, and turns it into
 * a SummaryData value posted through LiveData for the summary screen. Callers must assign the
 * lateinit managers first, then call fetchAllData with ids; later refreshes reuse the cached
 * sessions. The same cached sessions drive note saving, rating analytics and share events, and a
 * freestyle exercise list can be saved as a new custom workout. While subscribed, event-bus and
 * sync callbacks reload the cached sessions by id and re-post the summary, and they report a
 * changed difficulty rating through a listener.
 */
package com.zenveria.seven.ui.screens.workoutcompletesummary

import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zenveria.seven.legacy.core.database.entity.OthersWorkout
import com.zenveria.seven.legacy.core.database.entity.Plan
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.legacy.core.database.entity.WorkoutSessionExternal
import com.zenveria.seven.legacy.core.database.entity.WorkoutSessionSeven
import com.zenveria.seven.model.data.dbmanager.ExerciseManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.OthersWorkoutManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionExternalManager
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.legacy.core.network.model.enums.ROActivity
import com.zenveria.seven.model.data.remotemodel.enums.RODifficultyFeedback
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType
import com.zenveria.seven.model.data.resource.Workout30DayChallenge
import com.zenveria.seven.model.data.resource.Workout30DayChallengesManager
import com.zenveria.seven.model.data.simpletypes.STWorkout
import com.zenveria.seven.model.data.simpletypesmanager.STExerciseManager
import com.zenveria.seven.model.eventbus.DataChangeManager
import com.zenveria.seven.model.eventbus.EventBus
import com.zenveria.seven.model.eventbus.EventType
import com.zenveria.seven.model.plans.PlanWeekDataManager
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.social.Share
import com.zenveria.seven.service.analytics.events.workout.CustomWorkoutCreated
import com.zenveria.seven.service.analytics.events.workout.WorkoutRated
import com.zenveria.seven.service.analytics.events.workout.WorkoutRatedChallenge
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.util.UnitLocale

class WorkoutCompleteSummaryViewModel(private val appPreferences: AppPreferences) : ViewModel() {

    /**
     * Each lateinit manager must be assigned before the first call that uses it; reading one while
     * unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var analyticsController: AnalyticsController
    lateinit var dataChangeManager: DataChangeManager
    lateinit var apiCoordinator: ApiCoordinator
    lateinit var workoutManager: WorkoutManager
    lateinit var exerciseManager: ExerciseManager
    lateinit var workoutSessionSevenManager: WorkoutSessionSevenManager
    lateinit var workoutSessionExternalManager: WorkoutSessionExternalManager
    lateinit var stExerciseManager: STExerciseManager
    lateinit var planWeekDataManager: PlanWeekDataManager
    lateinit var othersWorkoutManager: OthersWorkoutManager

    companion object {
        /**
         * Data-change event types that the shared listener object is subscribed to and later
         * unsubscribed from, so both calls use the same list.
         */
        private val eventTypes = arrayOf(
                EventType.CONFIG_CHANGE,
                EventType.WORKOUTS_CHANGED,
                EventType.PROGRESSION_CHANGED
        )

        private val apiEventTypes = arrayOf(
                ApiEventType.SYNC_COMPLETE_RESULT
        )

        /**
         * Runs when a sync finishes: it reloads whichever cached session exists by its id and
         * re-posts the summary. The rating is compared against the old session object, and the
         * listener is told only when the rating changed to a non-null value.
         */
        private fun onSyncComplete(viewModel: WorkoutCompleteSummaryViewModel, success: Boolean, hasNewSessions: Boolean) {
            val oldWorkoutSessionSeven = viewModel.workoutSessionSeven
            if (oldWorkoutSessionSeven != null) {
                val newWorkoutSessionSeven = viewModel.workoutSessionSevenManager.getWorkoutSessionSevenById(oldWorkoutSessionSeven.id)
                if (newWorkoutSessionSeven.userDifficultyFeedback != oldWorkoutSessionSeven.userDifficultyFeedback) {
                    newWorkoutSessionSeven.userDifficultyFeedback?.let {
                        viewModel.feedbackChangedListener?.onFeedbackChanged(it)
                    }
                }
                // The cache must take the reloaded session before fetchAllData, because
                // postSummary reads the cached field.
                viewModel.workoutSessionSeven = newWorkoutSessionSeven
                viewModel.fetchAllData()
            }

            val oldWorkoutSessionExternal = viewModel.workoutSessionExternal
            if (oldWorkoutSessionExternal != null) {
                val newWorkoutSessionExternal = viewModel.workoutSessionExternalManager.getWorkoutSessionExternalById(oldWorkoutSessionExternal.id)
                viewModel.workoutSessionExternal = newWorkoutSessionExternal
                viewModel.fetchAllData()
            }
        }
    }

    /**
     * One summary for the screen; in-app sessions fill workout or othersWorkout, and external
     * sessions fill externalWorkout, externalWorkoutType and distance.
     */
    data class SummaryData(
            val circuits: Int,
            val duration: Int,
            val distance: UnitLocale.Distance,
            val calories: Int,
            val note: String?,
            val workout: RealmWorkout?,
            val externalWorkout: WorkoutSessionExternal?,
            val othersWorkout: OthersWorkout?,
            val externalWorkoutType: ROActivity?,
            val challengeData: ChallengeData?,
            val arenaDay: Int?
    )

    data class ChallengeData(
            val day: Int,
            val level: Int,
            val challenge: Workout30DayChallenge
    )

    /**
     * Written with postValue, so it can be updated from any thread; observers see only the latest
     * posted value.
     */
    private val summaryData = MutableLiveData<SummaryData>()
    val summary: LiveData<SummaryData> = summaryData

    /**
     * At most one of these sessions is expected to drive the summary; postSummary gives the in-app
     * session priority when both are set.
     */
    private var workoutSessionSeven: WorkoutSessionSeven? = null
    private var workoutSessionExternal: WorkoutSessionExternal? = null
    private var freestyleWorkout: STWorkout? = null

    private var eventBusListener: Any? = null
    private var apiEventListener: Any? = null

    /**
     * Last known rating of the in-app session, used by onWorkoutChanged to detect a change after a
     * reload.
     */
    private var difficultyFeedback: RODifficultyFeedback? = null
    private var feedbackChangedListener: OnDifficultyFeedbackChangedListener? = null

    fun setOnFeedbackChangedListener(feedbackChangedListener: OnDifficultyFeedbackChangedListener?) {
        this.feedbackChangedListener = feedbackChangedListener
    }

    /**
     * An id of -1 means no session of that kind, so a call with (12, -1, emptyList()) loads and
     * caches only in-app session 12. This overload posts directly and does not check demonstration
     * mode.
     */
    fun fetchAllData(sevenWorkoutId: Int, externalWorkoutId: Int, freestyleExercises: List<Int>) {
        if (sevenWorkoutId != -1) {
            workoutSessionSeven = workoutSessionSevenManager.getWorkoutSessionSevenById(sevenWorkoutId)
            difficultyFeedback = workoutSessionSeven?.userDifficultyFeedback
        }

        if(externalWorkoutId != -1) {
            workoutSessionExternal = workoutSessionExternalManager.getWorkoutSessionExternalById(externalWorkoutId)
        }

        // Each id is looked up in the resource exercise list, and the order of the given ids is
        // kept.
        if (freestyleExercises.isNotEmpty()) {
            freestyleWorkout = STWorkout().apply {
                exercises = freestyleExercises.map { exerciseId ->
                    com.zenveria.seven.model.data.resource.ExerciseManager.ALL_EXERCISES.firstOrNull { it.id == exerciseId }
                }
            }
        }

        postSummary()
    }

    /**
     * Refreshes from the sessions already cached, unless demonstration mode replaces them with a
     * fixed summary.
     */
    fun fetchAllData() {
        if (appPreferences.isInDemonstrationMode)
            postDemoSummary()
        else
            postSummary()
    }

    /**
     * Picks the source in order: cached in-app session, then cached external session, then the
     * latest in-app session from the manager when neither is cached.
     */
    private fun postSummary() {
        val wss = workoutSessionSeven
        val wse = workoutSessionExternal
        val challenge = wss?.challenge
        // Challenge data is built only when the session has a challenge and its challengeId
        // resolves to a known challenge; otherwise the summary has no challenge data.
        val challengeData = if (wss != null && challenge != null)
            Workout30DayChallengesManager.getWorkoutChallengeForId(challenge.challengeId)?.let { workout30DayChallenge ->
                    ChallengeData(challenge.day, challenge.level, workout30DayChallenge)
            }
        else
            null

        if (wss != null) {
            // When the session has no built-in workout but has a custom workout id, the workout is
            // looked up among others' workouts by that id as a remote id.
            val othersWorkout = if (wss.workout == null && wss.customWorkoutId != null)
                othersWorkoutManager.getWorkoutByRemoteId(wss.customWorkoutId!!.toLong())
            else null

            val summary = SummaryData(wss.circuits, wss.durationTotal,
                    UnitLocale.Distance(0f),
                    workoutSessionSeven?.workoutSession?.caloriesActive ?: 0,
                    wss.workoutSession?.note, wss.workout, null, othersWorkout,
                    null, challengeData, wss.arenaDay)
            summaryData.postValue(summary)
        } else if (wse != null) {
            // External sessions have no circuits, and the stored distance is divided by 1000, so a
            // distance of 5000 is shown as 5.0.
            val summary = SummaryData(0, wse.workoutSession.durationTotal,
                    UnitLocale.Distance(wse.distance / 1000f),
                    workoutSessionExternal?.workoutSession?.caloriesActive ?: 0,
                    wse.workoutSession?.note, null, wse,
                    null, wse.activityType, null, null)
            summaryData.postValue(summary)
        } else {
            workoutSessionSevenManager.latestWorkoutSessionSeven.let {
                val summary = SummaryData(it.circuits, it.durationTotal,
                        UnitLocale.Distance(0f),
                        it.workoutSession?.caloriesActive ?: 0,
                        it.workoutSession?.note, it.workout, null, null,
                        null, it.challenge?.let { latestChallenge ->
                            Workout30DayChallengesManager.getWorkoutChallengeForId(latestChallenge.challengeId)?.let { workout30DayChallenge ->
                                ChallengeData(latestChallenge.day, latestChallenge.level, workout30DayChallenge)
                            }
                        }, it.arenaDay)
                summaryData.postValue(summary)
            }
        }
    }

    /**
     * Fixed demonstration values, plus one workout read by local id from the workout manager; no
     * cached session is used.
     */
    private fun postDemoSummary() {
        val demoSummary = SummaryData(1, 470,
                UnitLocale.Distance(0f), 230,
                null,
                workoutManager.getWorkoutByLocalId(11), null,
                null, null, null,
                null)

        summaryData.postValue(demoSummary)
    }

    interface OnDifficultyFeedbackChangedListener {
        fun onFeedbackChanged(difficultyFeedback: RODifficultyFeedback)
    }

    interface OnFreestyleWorkoutSavedListener {
        fun onFreestyleWorkoutSaved()
    }

    interface OnShareClickedListener {
        fun onShareClicked(summaryData: SummaryData)
    }

    fun onShareClicked(listener: OnShareClickedListener) {
        // Does nothing until a summary has been delivered; the listener gets the summary first,
        // then one share event goes to the app's analytics and one predefined "share" event
        // carries the option value.
        summary.value?.let { summaryData ->
            listener.onShareClicked(summaryData)
            val option = Share.Option.WORKOUT
            analyticsController.sendEvent(
                    com.zenveria.seven.service.analytics.events.social.Share(option, Referrer.WORKOUT_SESSION_COMPLETE)
            )
            val bundle = bundleOf(
                    "content" to option.value
            )

            analyticsController.firebaseSendPredefinedEvent(
                    "share", bundle
            )
        }
    }

    /**
     * Copies the cached freestyle exercises into a new custom workout with the given name and
     * saves it, then notifies the listener and records the creation.
     */
    fun saveFreestyleWorkout(customWorkoutName: String, listener: OnFreestyleWorkoutSavedListener) {

        // Without a freestyle workout from fetchAllData there is nothing to save, and the listener
        // is not called.
        val freestyleWorkout = freestyleWorkout ?: return

        // Each exercise is fetched again through exerciseManager by its id, so the new workout
        // holds the manager's exercise objects rather than the resource entries.
        val mappedExercises = freestyleWorkout.exercises.map { exercise ->
            exerciseManager.getExerciseById(exercise.id)
        }

        workoutManager.setupNewCustomWorkout().apply {
            getExercises().addAll(mappedExercises)
            this.customName = customWorkoutName
            this.customDescription = freestyleWorkout.customDescription
            this.nameResName = freestyleWorkout.nameResName
            this.iconSuffixName = freestyleWorkout.iconSuffixName
            // Saving happens inside apply, after every field is set, so the stored workout is
            // complete.
            workoutManager.saveWorkout(this)
        }

        listener.onFreestyleWorkoutSaved()

        // The event records whether a non-blank name was given and how many exercises were saved.
        analyticsController.sendEvent(
                CustomWorkoutCreated(false, false, customWorkoutName.isNotBlank(), mappedExercises.size)
        )
    }

    /**
     * Only the note changes: every other field is passed its current value from the cached
     * session.
     */
    fun saveWorkoutNote(note: String?) {
        workoutSessionSeven?.let {
            workoutSessionSevenManager.editWorkoutSessionSevenLocally(
                    it, note, it.workoutSession?.caloriesActive,
                    it.userDifficultyFeedback, false
            )
            // Returning here means that when an in-app session is cached, a cached external
            // session's note is left alone.
            return
        }

        workoutSessionExternal?.let {
            workoutSessionExternalManager.editWorkoutSessionExternalLocally(
                    it, it.workoutSession.timestamp, it.workoutSession.durationTotal,
                    it.distance, it.workoutSession?.caloriesActive,
                    it.workoutSession.heartRateAverage, it.sourceId, it.sourcePackage,
                    it.sourceName, it.activityName, it.activityType,
                    note, false
            )
        }
    }

    /**
     * Sends one rating event only when an in-app session is cached and has a difficulty rating;
     * sessions without a challenge count as workouts and the rest as challenges.
     */
    fun sendAnalytics() {
        workoutSessionSeven?.let {
            it.userDifficultyFeedback?.let { userDifficultyFeedback ->
                if (it.challenge == null) { // workout
                    val plan: Plan? = it.plan
                    val roPlan: ROPlanType? = plan?.roPlan

                    // The count of workouts completed in the current plan week is sent along with
                    // the plan type and plan week.
                    val completedWorkouts = planWeekDataManager.numCompletedWorkoutsOnCurrentWeek
                    analyticsController.sendEvent(WorkoutRated(userDifficultyFeedback, roPlan, it.planWeek, completedWorkouts, Referrer.WC_SUMMARY, it.isRandomWorkout))
                } else { // challenge
                    it.challenge?.let { roChallenge ->
                        analyticsController.sendEvent(WorkoutRatedChallenge(userDifficultyFeedback, roChallenge, Referrer.WC_SUMMARY))
                    }
                }
            }
        }
    }

    /**
     * Must be paired with unsubscribeFromEventBus, which removes the exact listener objects stored
     * here.
     */
    fun subscribeToEventBus() {
        val eventBus = dataChangeManager.eventBus
        // A single object implements several listener interfaces; each callback re-posts the
        // summary, and onWorkoutChanged first reloads the cached sessions.
        eventBusListener = object : EventBus.DayChangedListener, EventBus.ConfigChangeListener, EventBus.ProgressionChangeListener, EventBus.WorkoutChangeListener {
            override fun onDayChanged() {
                fetchAllData()
            }

            override fun onProgressionChanged() {
                fetchAllData()
            }

            override fun onWorkoutChanged() {
                val oldWorkoutSessionSeven = workoutSessionSeven
                if (oldWorkoutSessionSeven != null) {
                    val newWorkoutSessionSeven = workoutSessionSevenManager.getWorkoutSessionSevenById(oldWorkoutSessionSeven.id)

                    // The listener fires only when the cached feedback differs from the reloaded
                    // session. The cache then takes the reloaded value, which is
                    // reported only if it is non-null.
                    if (difficultyFeedback != newWorkoutSessionSeven.userDifficultyFeedback) {
                        difficultyFeedback = newWorkoutSessionSeven.userDifficultyFeedback
                        difficultyFeedback?.let {
                            feedbackChangedListener?.onFeedbackChanged(it)
                        }
                    }

                    // As in onSyncComplete, the cache must hold the reloaded session before the
                    // summary is rebuilt.
                    workoutSessionSeven = newWorkoutSessionSeven
                    fetchAllData()
                }

                val oldWorkoutSessionExternal = workoutSessionExternal
                if (oldWorkoutSessionExternal != null) {
                    workoutSessionExternal = workoutSessionExternalManager.getWorkoutSessionExternalById(oldWorkoutSessionExternal.id)
                    fetchAllData()
                }
            }

            override fun onWorkoutConfigChanged() {
                fetchAllData()
            }

        }
        // The object is registered only for the types in eventTypes.
        eventBus.subscribeToEvents(eventBusListener!!, *eventTypes)

        val apiUiEventBus = apiCoordinator.apiUiEventBus
        // The lambda passes this view model to the companion helper, which updates the cached
        // sessions through it.
        apiEventListener = ApiUiEventBus.SyncCompleteListener { success, hasNewSessions ->
            onSyncComplete(this, success, hasNewSessions)
        }
        apiUiEventBus.subscribeToEvents(apiEventListener!!, *apiEventTypes)
    }

    /**
     * Passes the stored listener objects so the buses can match what subscribeToEventBus
     * registered.
     */
    fun unsubscribeFromEventBus() {
        val eventBus = dataChangeManager.eventBus
        eventBus.unsubscribeFromEvents(eventBusListener, *eventTypes)

        val apiUiEventBus = apiCoordinator.apiUiEventBus
        apiUiEventBus.unsubscribeFromEvents(apiEventListener, *apiEventTypes)
    }
}
