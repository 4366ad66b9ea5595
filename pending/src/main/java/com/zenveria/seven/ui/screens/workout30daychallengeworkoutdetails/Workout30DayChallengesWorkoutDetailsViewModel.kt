/*
 * Loads one 30-day-challenge day's workout for the current user and publishes it to the screen
 * through two LiveData streams: the challenge data and whether the workout can be started.
 * fetchAllData(challenge) must be called first. It stores the challenge and workout that every
 * later refresh, click handler and event callback reads. Event-bus callbacks re-run the same
 * refresh for the stored challenge. Click handlers check the workout again before opening the
 * membership page, the download handling, exercise details or the challenge start.
 */
package com.zenveria.seven.ui.screens.workout30daychallengeworkoutdetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.model.data.dbmanager.UserManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel
import com.zenveria.seven.model.data.remotemodel.objects.ROChallenge
import com.zenveria.seven.model.data.remotemodelmanager.ROFeedItemsRetriever
import com.zenveria.seven.model.data.resource.Workout30DayChallenge
import com.zenveria.seven.model.data.resource.Workout30DayChallengesManager
import com.zenveria.seven.model.data.simpletypes.STWorkout
import com.zenveria.seven.model.data.simpletypesmanager.STWorkoutRetriever
import com.zenveria.seven.model.eventbus.DataChangeManager
import com.zenveria.seven.model.eventbus.EventBus
import com.zenveria.seven.model.eventbus.EventType
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.purchases.MembershipStatus
import com.zenveria.seven.model.util.WorkoutStartHandler
import com.zenveria.seven.model.workoutsession.WSConfig
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.AnalyticsWorkoutNameRetriever
import com.zenveria.seven.service.analytics.events.workout.WorkoutStartTapped
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.ui.viewutils.SevenClubInfoStarter

class Workout30DayChallengesWorkoutDetailsViewModel(
    private val appPreferences: AppPreferences,
) : ViewModel() {

    companion object {
        /**
         * Both subscribeToEventBus and unsubscribeFromEventBus spread this one array, so the set
         * of events removed always matches the set added.
         */
        private val subscribedEvents = arrayOf(
            EventType.DAY_CHANGED,
            EventType.CONFIG_CHANGE,
            EventType.DOWNLOAD_COMPLETED,
            EventType.PROGRESSION_CHANGED
        )
    }

    /**
     * Stays null until fetchAllData(challenge) runs, so event refreshes and the start button do
     * nothing before then. Each refresh replaces it with the challenge that workoutManager
     * resolves.
     */
    private var currentChallenge: ROChallenge? = null

    /**
     * This can still be null when passed to evaluateWorkoutCanBeStarted and to the start and
     * membership calls.
     */
    private var workout: RealmWorkout? = null

    private var hasProgressed: Boolean = false

    private val _challenges = MutableLiveData<ChallengesData>()
    val challenges: LiveData<ChallengesData> = _challenges

    /**
     * Every evaluation the click handlers make is posted here, so the start control follows the
     * latest check rather than only the one from loading.
     */
    private val _workoutStartState =
        MutableLiveData<WorkoutStartHandler.EvaluationResult>()
    val workoutStartState: LiveData<WorkoutStartHandler.EvaluationResult> = _workoutStartState


    /**
     * These lateinit dependencies must be assigned before any fetch, click or subscribe call.
     * Reading one unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var workoutManager: WorkoutManager

    lateinit var userManager: UserManager

    lateinit var roFeedItemsRetriever: ROFeedItemsRetriever

    lateinit var workoutSessionSevenManager: WorkoutSessionSevenManager

    lateinit var dataChangeManager: DataChangeManager

    lateinit var workoutStartHandler: WorkoutStartHandler

    lateinit var analyticsController: AnalyticsController

    /**
     * Holds the listener object so that unsubscribeFromEventBus can pass the same instance it
     * registered.
     */
    private var subscriber: Any? = null

    private fun postChallengesData() {
        // Both the challenge and its workout must already be loaded. Otherwise the method returns
        // without posting anything.
        if (currentChallenge == null || workout == null) return

        // Get challenge model for current challenge
        val roChallenge: ROChallenge = workoutManager
            .getActiveChallengeByIdOrDefault(currentChallenge!!.challengeId)
        // Stores the resolved challenge so later clicks and refreshes use it, for example one
        // whose day has moved on after a progression event.
        currentChallenge = roChallenge

        // If the current user has no remote id, the id falls back to 1 and that id is used to pick
        // the workout.
        val userId: Int =
            userManager.getCurrentUser(true).syncable?.remoteId?.toInt() ?: 1
        workout = Workout30DayChallengesManager.getWorkoutForChallenge(roChallenge, userId)

        hasProgressed = (roChallenge.day > 1) || hasProgressed

        // Only known challenges are posted.
        var notifyChallenge: Int? = null
        // Only the seven challenge ids listed here lead to a post. For any other id,
        // notifyChallenge stays null and observers keep their previous value.
        when (roChallenge.challengeId) {
            Workout30DayChallengesManager.CHALLENGES_FULL_BODY.id ->
                notifyChallenge = 59
            Workout30DayChallengesManager.CHALLENGES_UPPER_BODY.id ->
                notifyChallenge = 60
            Workout30DayChallengesManager.CHALLENGES_LOWER_BODY.id ->
                notifyChallenge = 62
            Workout30DayChallengesManager.CHALLENGES_CORE.id ->
                notifyChallenge = 61
            Workout30DayChallengesManager.CHALLENGES_FAT_BURN.id ->
                notifyChallenge = 63
            Workout30DayChallengesManager.CHALLENGES_CARDIO.id ->
                notifyChallenge = 64
            Workout30DayChallengesManager.CHALLENGES_STRENGTH.id ->
                notifyChallenge = 65
        }

        // Continue to notify if not null.
        if (notifyChallenge != null) {
            // Get workout challenge for current challenge & notify.
            val challenge30Days =
                Workout30DayChallengesManager.getWorkoutChallengeForId(roChallenge.challengeId)
            // A second filter: if the manager has no 30-day challenge for this id, nothing is
            // posted either.
            if (challenge30Days != null) {
                val wsConfig: WSConfig = appPreferences.wsConfig
                _challenges.postValue(
                    ChallengesData(
                        currentChallenge = roChallenge,
                        challenge = challenge30Days,
                        workout = STWorkoutRetriever.getSTWorkoutFromWorkout(workout),
                        instructorModel = wsConfig.instructorModel
                    )
                )
            }
        }
    }

    data class ChallengesData(
        val currentChallenge: ROChallenge,
        val challenge: Workout30DayChallenge,
        val workout: STWorkout,
        val instructorModel: ROInstructorModel
    )


    /**
     * Posts the handler's verdict exactly as returned. Observers get it asynchronously through
     * postValue.
     */
    private fun postWorkoutStartState() {
        val result: WorkoutStartHandler.EvaluationResult =
            workoutStartHandler.evaluateWorkoutCanBeStarted(workout, false)
        _workoutStartState.postValue(result)
    }

    /**
     * The event-bus callbacks use this overload. Unlike the public one, it keeps the stored
     * challenge and workout and only re-posts both streams. postChallengesData then re-resolves
     * both of them.
     */
    private fun fetchAllData() {
        if (currentChallenge == null) return
        postChallengesData()
        postWorkoutStartState()
    }

    /**
     * This is the entry point. It stores the challenge, loads its workout for the current user,
     * then posts the challenge data followed by the start state.
     */
    fun fetchAllData(challenge: ROChallenge) {
        currentChallenge = challenge

        // Load workout.
        val userId: Int = userManager.getCurrentUser(true).syncable?.remoteId?.toInt() ?: 1
        workout = Workout30DayChallengesManager.getWorkoutForChallenge(challenge, userId)

        postChallengesData()
        postWorkoutStartState()
    }

    /**
     * This path does not check membership itself; it relies only on the handler's verdict. When
     * the verdict is neither locked nor downloading nor not downloaded, it opens exercise details
     * with the exercise ids as JSON, the tapped index as a string and the workout's analytics
     * name.
     */
    fun onExerciseClicked(baseActivity: BaseActivity, exerciseIndex: Int) {
        val evaluationResult =
            workoutStartHandler.evaluateWorkoutCanBeStarted(workout, false)
        // Both download states send the user to the same download handling. Locked opens the
        // membership page with the workout attached.
        when (evaluationResult) {
            WorkoutStartHandler.EvaluationResult.WORKOUT_LOCKED -> {
                SevenClubInfoStarter.openSevenClubInfoPage(
                    baseActivity,
                    Referrer.CHALLENGE_DETAIL,
                    workout
                )
                return
            }
            WorkoutStartHandler.EvaluationResult.WORKOUT_NOT_DOWNLOADED,
            WorkoutStartHandler.EvaluationResult.WORKOUT_DOWNLOADING -> {
                baseActivity.handleExercisesStillDownloading()
                return
            }
            else -> {}
        }

        // Otherwise, launch exercise details
        WorkoutBrowsableActivity.startActivity(
            baseActivity,
            InnerFragmentType.EXERCISE_DETAILS,
            Gson().toJson(workout!!.exerciseIds),
            exerciseIndex.toString(),
            AnalyticsWorkoutNameRetriever.getNameIdentifierRegular(workout!!)
        )
    }

    fun onStartWorkoutClicked(baseActivity: BaseActivity) {
        currentChallenge ?: return

        // Non-members go to the membership page before any evaluation, so nothing is posted to
        // workoutStartState for them.
        if (!MembershipStatus.isUserMember()) {
            SevenClubInfoStarter.openSevenClubInfoPage(
                baseActivity,
                Referrer.CHALLENGE_DAY
            )
            return
        }

        val workoutStartState: WorkoutStartHandler.EvaluationResult =
            workoutStartHandler.evaluateWorkoutCanBeStarted(workout, false)

        // Each verdict has its own response. Only EVALUATION_OK actually starts the challenge,
        // passing the stored challenge and workout with the CHALLENGE_DAY trigger and referrer.
        when (workoutStartState) {
            WorkoutStartHandler.EvaluationResult.EVALUATION_OK -> baseActivity.startChallenge(
                currentChallenge!!,
                workout,
                WorkoutStartTapped.TriggerType.CHALLENGE_DAY,
                Referrer.CHALLENGE_DAY
            )
            WorkoutStartHandler.EvaluationResult.WORKOUT_DOWNLOADING -> baseActivity.handleExercisesStillDownloading()
            WorkoutStartHandler.EvaluationResult.WORKOUT_LOCKED -> SevenClubInfoStarter.openSevenClubInfoPage(
                baseActivity,
                Referrer.CHALLENGE_DAY,
                workout
            )
            WorkoutStartHandler.EvaluationResult.NOT_ENOUGH_EXERCISES -> baseActivity.showNotEnoughExercisesToast()
            // A not-downloaded workout is posted as WORKOUT_DOWNLOADING, so the screen shows the
            // download as in progress once the handler is called. The early return stops the line
            // below from overwriting that state with WORKOUT_NOT_DOWNLOADED.
            WorkoutStartHandler.EvaluationResult.WORKOUT_NOT_DOWNLOADED -> {
                baseActivity.handleExercisesStillDownloading()
                _workoutStartState.postValue(WorkoutStartHandler.EvaluationResult.WORKOUT_DOWNLOADING)
                return
            }
            else -> {}
        }
        // Every other verdict, including ones the when ignores, is posted unchanged.
        _workoutStartState.postValue(workoutStartState)
    }

    /**
     * All four callbacks ignore their arguments and call the private fetchAllData. For example,
     * onAllAssetsDownloaded(false, true) still triggers a full refresh.
     */
    fun subscribeToEventBus() {
        val listener = object :
            EventBus.DayChangedListener,
            EventBus.ConfigChangeListener,
            EventBus.AllDownloadsCompleteListener,
            EventBus.ProgressionChangeListener {
            override fun onAllAssetsDownloaded(success: Boolean, notifyUser: Boolean) {
                fetchAllData()
            }

            override fun onDayChanged() {
                fetchAllData()
            }

            override fun onWorkoutConfigChanged() {
                fetchAllData()
            }

            override fun onProgressionChanged() {
                fetchAllData()
            }
        }
        subscriber = listener
        dataChangeManager.eventBus.subscribeToEvents(
            listener,
            *subscribedEvents
        )
    }

    /**
     * This unsubscribes whatever object subscriber holds at the moment, which is the last listener
     * created by subscribeToEventBus.
     */
    fun unsubscribeFromEventBus() {
        dataChangeManager.eventBus.unsubscribeFromEvents(subscriber, *subscribedEvents)
    }
}
