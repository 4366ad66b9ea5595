/*
 * Builds the data for a completed-workout summary screen and carries out the actions offered
 * there. fetchAllData with ids loads a Seven session, an external session and a freestyle exercise
 * list into fields. postSummary then turns them into one SummaryData posted to summary, preferring
 * the Seven session, then the external one, and otherwise the latest stored Seven session.
 * Sharing, note saving, freestyle saving and rating analytics read those same fields, so they act
 * only after fetchAllData has run. subscribeToEventBus registers listeners that reload the
 * sessions and repost the summary when data changes, and unsubscribeFromEventBus removes them.
 */
package com.zenveria.seven.legacy.ui.screens.workoutcompletesummary

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenveria.seven.data.mapper.thirtyDayChallengeType
import com.zenveria.seven.domain.model.ThirtyDayChallengeType
import com.zenveria.seven.legacy.core.database.entity.OthersWorkout
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.legacy.core.database.entity.WorkoutSessionExternal
import com.zenveria.seven.legacy.core.database.entity.WorkoutSessionSeven
import com.zenveria.seven.model.data.simpletypes.STWorkout
import com.zenveria.seven.legacy.core.database.source.dbmanager.ExerciseManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.OthersWorkoutManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionExternalManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.model.data.simpletypesmanager.STExerciseManager
import com.zenveria.seven.legacy.core.network.model.enums.ROActivity
import com.zenveria.seven.model.data.remotemodel.enums.RODifficultyFeedback
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager
import com.zenveria.seven.model.eventbus.EventBus
import com.zenveria.seven.model.eventbus.EventType
import com.zenveria.seven.model.plans.PlanWeekDataManager
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.social.Share
import com.zenveria.seven.service.analytics.events.workout.CustomWorkoutCreated
import com.zenveria.seven.service.analytics.events.workout.WorkoutRated
import com.zenveria.seven.service.analytics.events.workout.WorkoutRatedChallenge
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.util.UnitLocale
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import unnamed.SyncCompleteCallback

@HiltViewModel
class WorkoutCompleteSummaryViewModel
    @Inject
    constructor(private val appPreferences: AppPreferences) : ViewModel() {
        @Inject lateinit var dataChangeManager: DataChangeManager

        @Inject lateinit var apiCoordinator: ApiCoordinator

        @Inject lateinit var workoutManager: WorkoutManager

        @Inject lateinit var exerciseManager: ExerciseManager

        @Inject lateinit var othersWorkoutManager: OthersWorkoutManager

        @Inject lateinit var planWeekDataManager: PlanWeekDataManager

        @Inject lateinit var workoutSessionSevenManager: WorkoutSessionSevenManager

        @Inject
        lateinit var workoutSessionExternalManager: WorkoutSessionExternalManager

        @Inject lateinit var stExerciseManager: STExerciseManager

        @Inject lateinit var analyticsController: AnalyticsController

        // Day and level of the session's thirty-day challenge, with the type mapped from the
        // challenge by thirtyDayChallengeType; built only when the session has a challenge.
        data class ChallengeData(
            val day: Int,
            val level: Int,
            val challengeType: ThirtyDayChallengeType,
        )

        // Snapshot rendered by the screen. For a Seven session, workout is set, or othersWorkout
        // when the session has no local workout, and distance is zero. For an external session,
        // externalWorkout, externalWorkoutType and a converted distance are set, and circuits is
        // 0.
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
            val arenaDay: Int?,
        )

        // Written only through postValue, so posts may come from any thread; if several are posted
        // before the main thread runs, observers see only the last.
        private val mutableSummary = MutableLiveData<SummaryData>()
        val summary: LiveData<SummaryData> = mutableSummary

        // Set by fetchAllData with a non -1 id and replaced by a reloaded copy in
        // onWorkoutChanged; postSummary, saveWorkoutNote and sendAnalytics all read it.
        @JvmField internal var workoutSessionSeven: WorkoutSessionSeven? = null
        @JvmField internal var workoutSessionExternal: WorkoutSessionExternal? = null
        // Created only when fetchAllData receives a non-empty exercise list; while it is null,
        // saveFreestyleWorkout returns without saving.
        private var freestyleWorkout: STWorkout? = null

        // Last difficulty feedback seen; onWorkoutChanged compares a reloaded session against it
        // to decide whether to notify feedbackChangedListener.
        private var difficultyFeedback: RODifficultyFeedback? = null

        // Copies both fields into locals so each branch works on one consistent reference. The
        // Seven branch returns early, so when both sessions are loaded the external one is ignored
        // here.
        private fun postSummary(finishFreestyle: Boolean) {
            val workoutSession = workoutSessionSeven
            val externalWorkoutSession = workoutSessionExternal

            val challengeData =
                workoutSession?.challenge?.let {
                    ChallengeData(it.day, it.level, it.thirtyDayChallengeType())
                }

            // Looked up only when the session has no local workout, using customWorkoutId as a
            // remote id; e.g. workout null and customWorkoutId 42 gives getWorkoutByRemoteId(42L),
            // and either both null or a workout present gives null.
            val communityWorkout =
                if (workoutSession?.workout == null) {
                    workoutSession?.customWorkoutId?.let {
                        othersWorkoutManager.getWorkoutByRemoteId(it.toLong())
                    }
                } else {
                    null
                }

            if (workoutSession != null) {
                // finishFreestyle is true only on the fetchAllData call with ids, so event-driven
                // refreshes do not write the config again; the config is read, changed and saved
                // back.
                if (finishFreestyle && workoutSession.workout?.isFreestyle == true) {
                    val wsConfig = appPreferences.wsConfig
                    wsConfig.isFreestyleFinished = true
                    appPreferences.saveWSConfig(wsConfig)
                }

                val circuits = workoutSession.circuits
                val duration = workoutSession.durationTotal
                val distance = UnitLocale.Distance(0f)
                val calories = workoutSession.workoutSession?.caloriesActive ?: 0
                val workout = workoutSession.workout
                val note = workoutSession.workoutSession?.note
                val externalInfo: ROActivity? = null
                val arenaDay = workoutSession.arenaDay

                // externalWorkout is passed as null here even if workoutSessionExternal was also
                // loaded.
                mutableSummary.postValue(SummaryData(circuits, duration, distance, calories, note, workout, null, communityWorkout, externalInfo, challengeData, arenaDay))
                return
            }

            if (externalWorkoutSession != null) {
                val circuits = 0
                val duration = externalWorkoutSession.workoutSession.durationTotal
                // Distance is stored in meters
                val distance = UnitLocale.Distance(externalWorkoutSession.distance!! / 1000.toFloat())
                val calories = externalWorkoutSession.workoutSession?.caloriesActive ?: 0
                val workout = null
                val note = externalWorkoutSession.workoutSession?.note
                val externalInfo: ROActivity? = externalWorkoutSession.activityType

                mutableSummary.postValue(SummaryData(circuits, duration, distance, calories, note, workout, externalWorkoutSession, null, externalInfo, null, null))
            } else {
                // Reached when neither session field is set, for example when the no-argument
                // fetchAllData runs before any ids were loaded; the summary then shows the most
                // recent stored Seven session.
                val lastSession = workoutSessionSevenManager.latestWorkoutSessionSeven

                val circuits = lastSession.circuits
                val duration = lastSession.durationTotal
                val distance = UnitLocale.Distance(0f)
                val calories = lastSession.workoutSession?.caloriesActive ?: 0
                val workout = lastSession.workout
                val note = lastSession.workoutSession?.note
                val externalInfo: ROActivity? = null
                val arenaDay = lastSession.arenaDay
                val lastChallengeData = lastSession.challenge?.let {
                    ChallengeData(it.day, it.level, it.thirtyDayChallengeType())
                }

                // externalWorkoutSession is always null in this branch, so externalWorkout is null
                // in the posted data.
                mutableSummary.postValue(SummaryData(circuits, duration, distance, calories, note, workout, externalWorkoutSession, null, externalInfo, lastChallengeData, arenaDay))
            }
        }

        interface OnFreestyleWorkoutSavedListener {
            fun onFreestyleWorkoutSaved()
        }

        interface OnShareClickedListener {
            fun onShareClicked(summaryData: SummaryData)
        }

        interface OnDifficultyFeedbackChangedListener {
            fun onFeedbackChanged(feedback: RODifficultyFeedback)
        }

        // Called from onWorkoutChanged only when a reloaded session's feedback differs from the
        // stored one and is not null.
        @JvmField internal var feedbackChangedListener: OnDifficultyFeedbackChangedListener? = null

        // Does nothing until a summary value has reached summary, since postValue delivers later.
        // Otherwise it hands the current snapshot to the listener, then sends the app's Share
        // event and a predefined "share" event whose content is the option's value.
        fun onShareClicked(listener: OnShareClickedListener) {
            summary.value?.let {
                listener.onShareClicked(it)

                val option = Share.Option.WORKOUT
                analyticsController.sendEvent(
                    Share(
                        option, Referrer.WORKOUT_SESSION_COMPLETE,
                    ),
                )

                val bundle = Bundle()
                bundle.putString("content", option.value)
                analyticsController.firebaseSendPredefinedEvent("share", bundle)
            }
        }

        // Builds a new custom workout from the freestyle exercise ids. Each id is resolved through
        // the injected exerciseManager, and the name fields are copied from the freestyle workout.
        // The workout is saved before the listener and the analytics event run.
        fun saveFreestyleWorkout(
            customWorkoutName: String,
            listener: OnFreestyleWorkoutSavedListener,
        ) {
            val freestyle = freestyleWorkout ?: return

            val allExercises = freestyle.exercises.map { exerciseManager.getExerciseById(it.id) }
            val customWorkout = workoutManager.setupNewCustomWorkout()
            customWorkout.exercises.addAll(allExercises)
            customWorkout.customName = customWorkoutName
            customWorkout.customDescription = freestyle.customDescription
            customWorkout.nameResName = freestyle.nameResName
            customWorkout.iconSuffixName = freestyle.iconSuffixName
            workoutManager.saveWorkout(customWorkout)

            listener.onFreestyleWorkoutSaved()

            // The third flag records whether the user typed a non-blank name, and the last
            // argument is the number of exercises added.
            analyticsController.sendEvent(CustomWorkoutCreated(false, false, customWorkoutName.isNotBlank(), allExercises.size))
        }

        // -1 means no id for either session type, and each id is loaded independently, so both
        // fields can end up set. An empty list leaves freestyleWorkout unchanged. The final post
        // marks a freestyle Seven workout as finished.
        fun fetchAllData(
            sevenWorkoutId: Int,
            externalWorkoutId: Int,
            freestyleExercises: List<Int>,
        ) {
            if (sevenWorkoutId != -1) {
                workoutSessionSeven = workoutSessionSevenManager.getWorkoutSessionSevenById(sevenWorkoutId)
                // Seeds the baseline that onWorkoutChanged compares against.
                difficultyFeedback = workoutSessionSeven?.userDifficultyFeedback
            }

            if (externalWorkoutId != -1) {
                workoutSessionExternal = workoutSessionExternalManager.getWorkoutSessionExternalById(externalWorkoutId)
            }

            if (freestyleExercises.isNotEmpty()) {
                freestyleWorkout = STWorkout()
                // Each id is matched against the static ALL_EXERCISES list, a separate source from
                // the injected exerciseManager; an id with no match becomes a null entry.
                freestyleWorkout?.exercises =
                    freestyleExercises.map { id ->
                        com.zenveria.seven.model.data.resource.ExerciseManager.ALL_EXERCISES.firstOrNull { it.id == id }
                    }
            }

            postSummary(true)
        }

        // Refresh path used by the event listeners. In demonstration mode it posts fixed values
        // and a workout fetched by a fixed local id, independent of any loaded session. Otherwise
        // it reposts from the current fields without touching the freestyle config.
        fun fetchAllData() {
            if (appPreferences.isInDemonstrationMode) {
                val someDistanceInMeters = 0f
                val distance = UnitLocale.Distance(someDistanceInMeters)

                val circuits = 1
                val duration = 470
                val calories = 230
                val workout = workoutManager.getWorkoutByLocalId(11)
                val note: String? = null
                val externalWorkoutSession: WorkoutSessionExternal? = null
                val othersWorkout: OthersWorkout? = null
                val arenaDay: Int? = null
                val externalWorkoutType: ROActivity? = null
                val challengeData: ChallengeData? = null

                val newData =
                    SummaryData(
                        circuits, duration, distance, calories, note, workout, externalWorkoutSession, othersWorkout,
                        externalWorkoutType, challengeData, arenaDay,
                    )
                mutableSummary.postValue(newData)
            } else {
                postSummary(false)
            }
        }

        // Sends nothing unless a Seven session is loaded and has difficulty feedback. A session
        // without a challenge sends WorkoutRated with plan, plan week, completed workouts this
        // week and the random flag. A challenge session sends WorkoutRatedChallenge.
        fun sendAnalytics() {
            val session = workoutSessionSeven ?: return
            session.userDifficultyFeedback?.let { feedback ->
                if (session.challenge == null) {
                    val type = session.plan?.roPlan
                    val weeks = planWeekDataManager.numCompletedWorkoutsOnCurrentWeek
                    val week = session.planWeek
                    val isRandomWorkout = session.isRandomWorkout

                    analyticsController.sendEvent(WorkoutRated(feedback, type, week, weeks, Referrer.WC_SUMMARY, isRandomWorkout))
                } else {
                    session.challenge?.let { challenge ->
                        analyticsController.sendEvent(
                            WorkoutRatedChallenge(
                                feedback,
                                challenge,
                                Referrer.WC_SUMMARY,
                            ),
                        )
                    }
                }
            }
        }

        fun setOnFeedbackChangedListener(feedbackChangedListener: OnDifficultyFeedbackChangedListener?) {
            this.feedbackChangedListener = feedbackChangedListener
        }

        // The Seven session takes precedence and returns early. Its calories and difficulty
        // feedback are passed back unchanged, so only the note differs. An external session is
        // rewritten with every current field copied and the new note.
        fun saveWorkoutNote(note: String) {
            workoutSessionSeven?.let {
                workoutSessionSevenManager.editWorkoutSessionSevenLocally(
                    it, note,
                    it.workoutSession?.caloriesActive, it.userDifficultyFeedback, false,
                )
                return
            }

            workoutSessionExternal?.let {
                workoutSessionExternalManager.editWorkoutSessionExternalLocally(
                    it, it.workoutSession.timestamp,
                    it.workoutSession.durationTotal, it.distance, it.workoutSession.caloriesActive,
                    it.workoutSession.heartRateAverage, it.sourceId, it.sourcePackage, it.sourceName,
                    it.activityName, it.activityType, note, false,
                )
            }
        }

        /**
         * EventBus subscriptions
         */

        private var subscriber: Any? = null

        // Kept so unsubscribeFromEventBus can remove the same instance that was registered.
        private var apiEventListener: SyncCompleteCallback? = null

        // Each call creates new listener objects and overwrites the stored references, so pair
        // each call with unsubscribeFromEventBus before subscribing again. Day and progression
        // changes simply refresh the summary.
        fun subscribeToEventBus() {
            val eventBus = dataChangeManager.eventBus
            subscriber =
                object : EventBus.DayChangedListener, EventBus.ProgressionChangeListener, EventBus.WorkoutChangeListener {
                    override fun onDayChanged() {
                        fetchAllData()
                    }

                    override fun onProgressionChanged() {
                        fetchAllData()
                    }

                    // Reloads each loaded session by its id before refreshing. When both sessions
                    // are loaded, fetchAllData runs twice.
                    override fun onWorkoutChanged() {
                        val workoutSession = workoutSessionSeven
                        if (workoutSession != null) {
                            val newSession = workoutSessionSevenManager.getWorkoutSessionSevenById(workoutSession.id)

                            // A change to null updates difficultyFeedback but does not notify the
                            // listener.
                            if (difficultyFeedback != newSession.userDifficultyFeedback) {
                                difficultyFeedback = newSession.userDifficultyFeedback
                                difficultyFeedback?.let {
                                    feedbackChangedListener?.onFeedbackChanged(it)
                                }
                            }

                            // Replaced before fetchAllData so postSummary reads the reloaded
                            // session.
                            workoutSessionSeven = newSession
                            fetchAllData()
                        }

                        workoutSessionExternal?.let {
                            workoutSessionExternal = workoutSessionExternalManager.getWorkoutSessionExternalById(it.id)
                            fetchAllData()
                        }
                    }
                }
            eventBus.subscribeToEvents(subscriber, *eventTypes)

            val apiUiEventBus = apiCoordinator.apiUiEventBus
            // The callback receives this ViewModel and is registered for apiEventTypes on the API
            // UI bus.
            apiEventListener = SyncCompleteCallback(this, 1.toByte())
            apiUiEventBus.subscribeToEvents(apiEventListener, *apiEventTypes)
        }

        // Removes the listener instances stored by the most recent subscribeToEventBus call.
        fun unsubscribeFromEventBus() {
            dataChangeManager.eventBus.unsubscribeFromEvents(subscriber, *eventTypes)
            apiCoordinator.apiUiEventBus.unsubscribeFromEvents(apiEventListener, *apiEventTypes)
        }

        companion object {
            /**
             * Array with all the event types this ViewModel wants to subscribe to.
             *
             * Subscribing to an event type means that we want to be notified about all
             * events of that type from the [EventBus]. The classes that require this
             * should also implement the corresponding event listener. If you need to
             * subscribe to a new type of event, just add the event type to the array
             */
            private val eventTypes =
                arrayOf(
                    EventType.WORKOUTS_CHANGED,
                    EventType.PROGRESSION_CHANGED,
                )

            /**
             * Sync completion is the only API event delivered to apiEventListener.
             */
            private val apiEventTypes = arrayOf(ApiEventType.SYNC_COMPLETE_RESULT)
        }
    }
