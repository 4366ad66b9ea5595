/*
 * Drives the detail screen for one day of a 30-day challenge. It resolves the user's workout for
 * that day and publishes the challenge, its type, the workout and the instructor model as one
 * ChallengesData value. It also publishes whether the workout can be started. The click handlers
 * send the user to payment, to download handling, to exercise details or into the challenge. All
 * lateinit collaborators must be assigned before fetchAllData(challenge) or any click handler
 * runs. Once subscribed, the event bus listener reloads everything on day, config, download or
 * progression changes.
 */
package com.zenveria.seven.legacy.ui.screens.workout30daychallengeworkoutdetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.zenveria.seven.data.mapper.thirtyDayChallengeType
import com.zenveria.seven.data.mapper.toRemoteObject
import com.zenveria.seven.domain.model.ThirtyDayChallengeType
import com.zenveria.seven.domain.usecase.GetProgressionUseCase
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.model.data.simpletypes.STWorkout
import com.zenveria.seven.legacy.core.database.source.dbmanager.UserManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.model.data.simpletypesmanager.STWorkoutRetriever
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel
import com.zenveria.seven.model.data.remotemodel.objects.ROChallenge
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.legacy.core.resources.manager.Workout30DayChallengesManager
import com.zenveria.seven.legacy.model.data.remotemodelmanager.ROFeedItemsRetriever
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager
import com.zenveria.seven.model.eventbus.EventBus
import com.zenveria.seven.model.eventbus.EventType
import com.zenveria.seven.model.purchases.MembershipStatus
import com.zenveria.seven.legacy.model.util.WorkoutStartHandler
import com.zenveria.seven.legacy.model.util.WorkoutStartHandler.EvaluationResult
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.AnalyticsWorkoutNameRetriever
import com.zenveria.seven.service.analytics.events.workout.WorkoutStartTapped
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.legacy.ui.viewutils.PaymentScreenStarter

class Workout30DayChallengesWorkoutDetailsViewModel(
    private val appPreferences: AppPreferences,
    private val getProgression: GetProgressionUseCase
) : ViewModel() {

    companion object {
        /**
         * The same array is passed to both subscribe and unsubscribe, so the two calls always
         * cover the same event types.
         */
        private val subscribedEvents =
            arrayOf(
                EventType.DAY_CHANGED,
                EventType.CONFIG_CHANGE,
                EventType.DOWNLOAD_COMPLETED,
                EventType.PROGRESSION_CHANGED
            )
    }

    /**
     * Posting these four values together lets an observer render a consistent snapshot instead of
     * combining separate streams.
     */
    data class ChallengesData(
        val currentChallenge: ROChallenge,
        val challengeType: ThirtyDayChallengeType,
        val workout: STWorkout,
        val instructorModel: ROInstructorModel
    )

    private val mutableChallenges = MutableLiveData<ChallengesData>()
    val challenges: LiveData<ChallengesData> = mutableChallenges

    /**
     * Holds the latest start evaluation; onStartWorkoutClicked may post WORKOUT_DOWNLOADING here
     * in place of the WORKOUT_NOT_DOWNLOADED it actually received.
     */
    private val mutableWorkoutStartState = MutableLiveData<WorkoutStartHandler.EvaluationResult>()
    val workoutStartState: LiveData<WorkoutStartHandler.EvaluationResult> = mutableWorkoutStartState

    /**
     * Both stay null until the public fetchAllData runs, and each reload replaces them with values
     * derived from the latest progression.
     */
    private var currentChallenge: ROChallenge? = null
    private var workout: RealmWorkout? = null

    // listener registered on the event bus, kept so it can be unsubscribed again
    private var subscriber: Any? = null

    /**
     * Sticky flag: once a day above 1 is seen it stays true, so day 3 followed by a reload showing
     * day 1 still leaves it true.
     */
    private var hasProgressed = false

    /**
     * These are set from outside after construction; touching any of them before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var roFeedItemsRetriever: ROFeedItemsRetriever
    lateinit var userManager: UserManager
    lateinit var workoutManager: WorkoutManager
    lateinit var workoutSessionSevenManager: WorkoutSessionSevenManager
    lateinit var workoutStartHandler: WorkoutStartHandler

    lateinit var analyticsController: AnalyticsController
    lateinit var dataChangeManager: DataChangeManager

    /**
     * Event-driven reload that does nothing until a challenge has been given, so bus events
     * arriving early are ignored.
     */
    private fun fetchAllData() {
        currentChallenge?.let {
            loadChallengeData()
            val result =
                workoutStartHandler.evaluateWorkoutCanBeStarted(workout, false)
            mutableWorkoutStartState.postValue(result)
        }
    }

    private fun loadChallengeData() {
        if (currentChallenge != null && workout != null) {
            // Re-reads the challenge from progression by its type, so the day shown follows
            // progress made elsewhere; toRemoteObject is stamped with the current time.
            val challenge = getProgression().get30DayChallenge(currentChallenge!!.thirtyDayChallengeType())
            currentChallenge = challenge.toRemoteObject(System.currentTimeMillis())
            currentChallenge!!.apply {
                workout = Workout30DayChallengesManager.getWorkoutForChallenge(
                    this, userManager.getCurrentUser(true).syncable?.remoteId?.toInt() ?: 1
                )

                // An OR with the previous value, so progress is never cleared by a later reload.
                hasProgressed = day > 1 || hasProgressed

                mutableChallenges.postValue(
                    ChallengesData(
                        this,
                        challenge.challengeType,
                        STWorkoutRetriever.getSTWorkoutFromWorkout(workout)!!,
                        appPreferences.wsConfig.instructorModel
                    )
                )
            }
        }
    }

    /**
     * Public entry point. The workout is resolved before loadChallengeData because that method
     * does nothing while workout is null.
     */
    fun fetchAllData(challenge: ROChallenge) {
        this.currentChallenge = challenge

        workout = Workout30DayChallengesManager.getWorkoutForChallenge(
            challenge, userManager.getCurrentUser(true).syncable?.remoteId?.toInt() ?: 1
        )

        // This recomputes the workout from the freshly loaded challenge, so the start evaluation
        // below uses the current day's workout.
        loadChallengeData()

        val result =
            workoutStartHandler.evaluateWorkoutCanBeStarted(workout, false)
        mutableWorkoutStartState.postValue(result)
    }

    /**
     * Locked workouts lead to payment with the CHALLENGE_DETAIL referrer, and missing downloads go
     * to the activity's download handler. Every other result, including NOT_ENOUGH_EXERCISES,
     * opens exercise details.
     */
    fun onExerciseClicked(baseActivity: BaseActivity, exerciseIndex: Int) {
        val result = workoutStartHandler.evaluateWorkoutCanBeStarted(workout, false)
        when (result) {
            EvaluationResult.WORKOUT_LOCKED -> {
                PaymentScreenStarter.openPaymentScreen(
                    baseActivity,
                    Referrer.CHALLENGE_DETAIL
                )
            }

            EvaluationResult.WORKOUT_DOWNLOADING,
            EvaluationResult.WORKOUT_NOT_DOWNLOADED -> {
                baseActivity.handleExercisesStillDownloading()
            }

            else -> {
                // Exercise ids are passed as a JSON string and the tapped index as text; workout!!
                // throws if no fetch has run yet.
                WorkoutBrowsableActivity.startActivity(
                    baseActivity,
                    InnerFragmentType.EXERCISE_DETAILS,
                    Gson().toJson(workout!!.exerciseIds),
                    exerciseIndex.toString(),
                    AnalyticsWorkoutNameRetriever.getNameIdentifierRegular(workout!!)
                )
            }
        }
    }

    fun onStartWorkoutClicked(baseActivity: BaseActivity) {
        if (currentChallenge == null) return
        // Membership is checked before evaluation, so non-members reach payment without the
        // workout being passed along.
        if (!MembershipStatus.isUserMember()) {
            PaymentScreenStarter.openPaymentScreen(baseActivity, Referrer.CHALLENGE_DAY)
            return
        }
        val result = workoutStartHandler.evaluateWorkoutCanBeStarted(workout, false)
        when (result) {
            EvaluationResult.EVALUATION_OK -> {
                baseActivity.startChallenge(
                    currentChallenge!!,
                    workout,
                    WorkoutStartTapped.TriggerType.CHALLENGE_DAY,
                    Referrer.CHALLENGE_DAY
                )
            }

            EvaluationResult.WORKOUT_LOCKED -> {
                PaymentScreenStarter.openPaymentScreen(
                    baseActivity,
                    Referrer.CHALLENGE_DAY,
                    workout
                )
            }

            EvaluationResult.NOT_ENOUGH_EXERCISES -> baseActivity.showNotEnoughExercisesToast()
            EvaluationResult.WORKOUT_DOWNLOADING -> {
                baseActivity.handleExercisesStillDownloading()
            }

            // The early return keeps the final post from overwriting WORKOUT_DOWNLOADING with
            // WORKOUT_NOT_DOWNLOADED.
            EvaluationResult.WORKOUT_NOT_DOWNLOADED -> {
                baseActivity.handleExercisesStillDownloading()
                mutableWorkoutStartState.postValue(EvaluationResult.WORKOUT_DOWNLOADING)
                return
            }

            else -> {}
        }
        // OK, locked, not-enough-exercises, downloading and any unlisted results are published
        // unchanged.
        mutableWorkoutStartState.postValue(result)
    }

    /**
     * A single anonymous object implements all four listener interfaces, and every callback
     * triggers the same full reload.
     */
    fun subscribeToEventBus() {
        val eventBus = dataChangeManager.eventBus
        val listener = object : EventBus.DayChangedListener, EventBus.ConfigChangeListener,
            EventBus.ProgressionChangeListener, EventBus.AllDownloadsCompleteListener {
            override fun onAllAssetsDownloaded(success: Boolean, notifyUser: Boolean) {
                fetchAllData()
            }

            override fun onDayChanged() {
                fetchAllData()
            }

            override fun onProgressionChanged() {
                fetchAllData()
            }

            override fun onWorkoutConfigChanged() {
                fetchAllData()
            }
        }
        // The listener is kept so unsubscribeFromEventBus can remove this exact object.
        subscriber = listener
        eventBus.subscribeToEvents(listener, *subscribedEvents)
    }

    fun unsubscribeFromEventBus() {
        dataChangeManager.eventBus.unsubscribeFromEvents(subscriber, *subscribedEvents)
    }
}
