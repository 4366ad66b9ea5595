/*
 * Holds the 30-day challenge on screen, refreshes it from the progression use case, and publishes
 * two things through LiveData: a ChallengesData snapshot and the result of checking whether the
 * challenge workout can start. fetchAllData stores the challenge and then runs loadChallengeData
 * before loadWorkoutStartState, because the second reads the challenge object that the first
 * replaces. Taps on days, start and join go to listener callbacks, the payment screen or
 * BaseActivity methods, depending on login, membership and the start evaluation.
 * subscribeToEventBus pairs with unsubscribeFromEventBus and reruns both loads on app events. The
 * mutable challenge and joinedChallenge fields are the state these paths share.
 */
package com.zenveria.seven.legacy.ui.screens.workout30daychallenges

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zenveria.seven.data.mapper.thirtyDayChallengeType
import com.zenveria.seven.data.mapper.toRemoteObject
import com.zenveria.seven.domain.model.ThirtyDayChallengeType
import com.zenveria.seven.domain.usecase.GetProgressionUseCase
import com.zenveria.seven.model.repositories.achievements.AchievementsRepository
import com.zenveria.seven.legacy.core.database.entity.Achievement
import com.zenveria.seven.legacy.core.database.source.dbmanager.UserManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType
import com.zenveria.seven.model.data.remotemodel.enums.ChallengeState
import com.zenveria.seven.model.data.remotemodel.objects.ROActivityFeed
import com.zenveria.seven.model.data.remotemodel.objects.ROChallenge
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.legacy.core.resources.manager.Workout30DayChallengesManager
import com.zenveria.seven.legacy.model.data.remotemodelmanager.ROFeedItemsRetriever
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager
import com.zenveria.seven.model.eventbus.EventBus
import com.zenveria.seven.model.eventbus.EventType
import com.zenveria.seven.model.purchases.MembershipStatus
import com.zenveria.seven.legacy.model.util.WorkoutStartHandler
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.workout.WorkoutStartTapped
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.legacy.ui.viewutils.PaymentScreenStarter

import javax.inject.Inject

/**
 * Only three collaborators arrive through the constructor; the rest are lateinit fields injected
 * by setter, so they must be set before fetchAllData, any click handler or subscribeToEventBus
 * runs, or reading them throws.
 */
class Workout30DayChallengesViewModel constructor(
    private val achievementsRepository: AchievementsRepository,
    private val appPreferences: AppPreferences,
    private val getProgressionUseCase: GetProgressionUseCase,
) : ViewModel() {

    /**
     * Snapshot posted to challenges. joinedChallenge is copied in when the snapshot is built, so a
     * later change to the flag reaches observers only after loadChallengeData posts a new
     * snapshot.
     */
    data class ChallengesData(
        val currentChallenge: ROChallenge,
        val challengeType: ThirtyDayChallengeType,
        val challengeAchievement: Achievement,
        val joinedChallenge: Boolean,
    )

    // region Listeners for activity
    interface OnShowToastNotEnoughExercisesListener {

        /**
         * These callbacks are all invoked with a safe call, so if the activity has not set a
         * listener the action is silently dropped.
         */
        fun showToastNotEnoughExercises()
    }

    interface OnOpenExerciseDetailsListener {

        fun openExerciseDetails(
            challenge: ROChallenge
        )
    }

    interface OpenFeedItemListener {

        fun openFeedItem(feedItem: ROFeedItem)
    }

    interface SevenClubInfoStarterListener {

        fun sevenClubInfoStarter()
    }

    interface StartChallengeWorkoutListener {
        fun startWorkout(
            challenge: ROChallenge
        )
    }

    // endregion

    // region Main and other view models
    private val challengesLiveData = MutableLiveData<ChallengesData>()
    /**
     * Values are set with postValue, which delivers on the main thread and may merge quick
     * successive posts into the last one.
     */
    val challenges: LiveData<ChallengesData> = challengesLiveData

    private val workoutStartStateLiveData = MutableLiveData<WorkoutStartHandler.EvaluationResult>()
    /**
     * Holds the latest evaluation, set by loadWorkoutStartState and by onStartWorkoutClicked.
     */
    val workoutStartState: LiveData<WorkoutStartHandler.EvaluationResult> = workoutStartStateLiveData
    // endregion

    // region Member variables
    private var challenge: ROChallenge? = null
    /**
     * Becomes true when the user joins or when the refreshed challenge is past day 1, and goes
     * back to false when loadChallengeData sees a level change.
     */
    private var joinedChallenge: Boolean = false
    // endregion

    // region Event bus
    companion object {
        /**
         * Must match the listener interfaces implemented in subscribeToEventBus; subscribing and
         * unsubscribing both use this same array.
         */
        private val eventTypes = arrayOf(
                EventType.CONFIG_CHANGE,
                EventType.DAY_CHANGED,
                EventType.DOWNLOAD_COMPLETED,
                EventType.PROGRESSION_CHANGED,
                EventType.WORKOUTS_CHANGED
        )

        private val apiEventTypes = arrayOf(
                ApiEventType.FEED_ACTIVITY_SINGLE_ACQUIRED
        )
    }
    // endregion

    // region API event bus
    private var eventBusListener: EventBus.DayChangedListener?
            = null
    /**
     * Both listeners are kept as fields so unsubscribeFromEventBus can pass the exact instances it
     * registered.
     */
    private var apiEventListener: ApiUiEventBus.FeedSingleActivityListener?
            = null
    // endregion

    // region Listeners for presentation purpose only
    var onShowToastNotEnoughExercisesListener: OnShowToastNotEnoughExercisesListener?
            = null
    var onOpenExerciseDetailsListener: OnOpenExerciseDetailsListener?
            = null
    var openFeedItemListener: OpenFeedItemListener?
            = null
    /**
     * Called from onDayClicked for a member tapping a day past 30.
     */
    var startChallengeWorkoutListener: StartChallengeWorkoutListener?
            = null
    var sevenClubInfoStarterListener: SevenClubInfoStarterListener?
            = null
    // endregion

    // region Private helpers
    // Loads challenge info based on the passed ROChallenge.
    private fun loadChallengeData() {
        // Copied to a local so the null check smart-casts; with no challenge set, nothing is
        // loaded or posted.
        val prevChallenge = challenge

        prevChallenge ?: return

        val oldChallengeType = prevChallenge.level
        // Fetches fresh progression for the same challenge type and converts it using the current
        // time. The field is then replaced, so day and level come from progression, not from the
        // object passed to fetchAllData.
        val thirtyDayChallengeProperties = getProgressionUseCase().get30DayChallenge(prevChallenge.thirtyDayChallengeType())
        val updatedRoChallenge = thirtyDayChallengeProperties.toRemoteObject(System.currentTimeMillis())
        challenge = updatedRoChallenge

        // Resets joinedChallenge to false if a new challenge level is detected.
        if (updatedRoChallenge.level != oldChallengeType) {
            joinedChallenge = false
        }

        // Marks the challenge as joined once the user has progressed beyond day 1.
        if (updatedRoChallenge.day > 1) {
            // Runs after the level-change reset. A new level that is already on day 3 first sets
            // the flag to false and then ends up true. On day 1 of a new level it stays false
            // until the user joins.
            joinedChallenge = true
        }

        // Local achievement id for each challenge type
        val achievementLocalId = when (thirtyDayChallengeProperties.challengeType) {
            // The when has a branch for every ThirtyDayChallengeType, so adding a type needs a new
            // branch here.
            ThirtyDayChallengeType.FullBody -> 59
            ThirtyDayChallengeType.UpperBody -> 60
            ThirtyDayChallengeType.LowerBody -> 62
            ThirtyDayChallengeType.Core -> 61
            ThirtyDayChallengeType.FatBurn -> 63
            ThirtyDayChallengeType.Cardio -> 64
            ThirtyDayChallengeType.Strength -> 65
        }
        // If no achievement exists for the id, the elvis return exits before posting, and
        // observers keep the previous snapshot.
        val challengeData = ChallengesData(
            updatedRoChallenge,
            updatedRoChallenge.thirtyDayChallengeType(),
            achievementsRepository.getAchievementByLocalId(achievementLocalId) ?: return,
            joinedChallenge
        )

        challengesLiveData.postValue(challengeData)
    }

    /**
     * Resolves the workout using the current user's remote id, falling back to 1 when the user has
     * no syncable or remote id, then posts the evaluation result.
     */
    private fun loadWorkoutStartState() {
        val currentChallenge = challenge ?: return
        val userMusclesToWorkouts = Workout30DayChallengesManager.getWorkoutForChallenge(
            currentChallenge,
            userManager.getCurrentUser(true).syncable?.remoteId?.toInt() ?: 1
        )

        workoutStartHandler.evaluateWorkoutCanBeStarted(userMusclesToWorkouts, false).also {
            workoutStartStateLiveData.postValue(it)
        }
    }
    // endregion

    // region Lateinit variables
    //needed to make all challenge data
    lateinit var userManager: UserManager
        @Inject set

    lateinit var workoutManager: WorkoutManager
        @Inject set
    lateinit var workoutSessionSevenManager: WorkoutSessionSevenManager
        @Inject set

    lateinit var apiCoordinator: ApiCoordinator
        @Inject set

    lateinit var roFeedItemsRetriever: ROFeedItemsRetriever
        @Inject set

    lateinit var analyticsController: AnalyticsController
        @Inject set

    lateinit var dataChangeManager: DataChangeManager
        @Inject set
    lateinit var workoutStartHandler: WorkoutStartHandler
        @Inject set
    // endregion

    fun fetchAllData(
        challenge: ROChallenge,
    ) {
        this.challenge = challenge
        // Order matters: loadWorkoutStartState must read the refreshed challenge set by
        // loadChallengeData.
        loadChallengeData()
        loadWorkoutStartState()
    }

    /**
     * The when takes the first branch that matches. With the current day at 5: day 3 while logged
     * in opens history. Day 3 while logged out, for a member, matches no branch and does nothing.
     * Day 7 shows the toast. A non-member gets club info for any day that is not completed
     * history, including days above 30.
     */
    fun onDayClicked(
        day: Int,
    ) {
        val thisChallenge = challenge ?: return

        when {
            // click on a completed day
            day < thisChallenge.day && appPreferences.isUserLoggedInToApi -> {
                // Builds a temporary ACTIVE challenge for the tapped day only to look up that
                // day's stored session.
                val clickedSession = workoutManager.getSessionForDay(
                    ROChallenge(
                        thisChallenge.challengeId,
                        day,
                        thisChallenge.level,
                        ChallengeState.ACTIVE
                    )
                )

                val session = clickedSession?.workoutSession
                // Missing session or sync data
                if (clickedSession == null || session == null) {
                    // With no session for a past day, the challenge's workouts are reset and no
                    // feed item is requested.
                    workoutSessionSevenManager.resetChallengeWorkouts(thisChallenge.challengeId)
                    return
                }

                // Only the first feed item is used. Its activity id is sent as a command, and the
                // item is opened only if the FEED_ACTIVITY_SINGLE_ACQUIRED listener from
                // subscribeToEventBus is registered when the response arrives.
                val feedItems = roFeedItemsRetriever.getActivityFeedForWorkoutSessions(arrayListOf(session.id))
                if (feedItems.size == 0) {
                    return
                }

                val activityId = feedItems[0].activityResourceId
                activityId ?: return

                apiCoordinator.initCommand(
                    SocialCoordinator.Command.GET_FEED_ACTIVITY_FOR_RESOURCE,
                    activityId.toLong(),
                    ROActivityType.WORKOUT_SESSION_SEVEN
                )
            }
            // non membership user
            !MembershipStatus.isUserMember() -> sevenClubInfoStarterListener?.sevenClubInfoStarter()
            // day past the end of the 30 day challenge
            day > 30 -> {
                startChallengeWorkoutListener?.startWorkout(
                    thisChallenge
                )
            }
            // click on a future day
            day > thisChallenge.day -> {
                onShowToastNotEnoughExercisesListener?.showToastNotEnoughExercises()
            }
            // click on current challenge day
            day == thisChallenge.day -> {
                onOpenExerciseDetailsListener?.openExerciseDetails(
                    thisChallenge
                )
            }
        }
    }

    /**
     * Runs the same membership and evaluation checks as loadWorkoutStartState, but acts on the
     * result through the given activity.
     */
    fun onStartWorkoutClicked(
        activity: BaseActivity
    ) {
        val currentChallenge = challenge ?: return

        // day 31 is handled as a day click
        if (currentChallenge.day == 31) {
            // onDayClicked(31) with current day 31 skips the completed-day branch because 31 is
            // not below 31. It then either shows club info or calls startChallengeWorkoutListener.
            onDayClicked(31)
            return
        }

        // non membership user
        if (!MembershipStatus.isUserMember()) {
            sevenClubInfoStarterListener?.sevenClubInfoStarter()
            return
        }

        val userMusclesToWorkouts = Workout30DayChallengesManager.getWorkoutForChallenge(
            currentChallenge,
            userManager.getCurrentUser(true).syncable?.remoteId?.toInt() ?: 1
        )

        // WORKOUT_DOWNLOADING posts its value and returns early, skipping the final post. Every
        // other result, including ones not listed here, reaches the post at the end.
        workoutStartHandler.evaluateWorkoutCanBeStarted(userMusclesToWorkouts, false).also {
            when (it) {
                WorkoutStartHandler.EvaluationResult.WORKOUT_LOCKED -> {
                    PaymentScreenStarter.openPaymentScreen(activity, Referrer.CHALLENGE_DAY, userMusclesToWorkouts)
                }
                WorkoutStartHandler.EvaluationResult.NOT_ENOUGH_EXERCISES -> {
                    activity.showNotEnoughExercisesToast()
                }
                WorkoutStartHandler.EvaluationResult.WORKOUT_NOT_DOWNLOADED -> {
                    activity.handleExercisesStillDownloading()
                }
                WorkoutStartHandler.EvaluationResult.WORKOUT_DOWNLOADING -> {
                    activity.handleExercisesStillDownloading()
                    workoutStartStateLiveData.postValue(WorkoutStartHandler.EvaluationResult.WORKOUT_DOWNLOADING)
                    return
                }
                WorkoutStartHandler.EvaluationResult.EVALUATION_OK -> {
                    activity.startChallenge(
                        currentChallenge,
                        userMusclesToWorkouts,
                        WorkoutStartTapped.TriggerType.CHALLENGE_DAY,
                        Referrer.CHALLENGE_DAY
                    )
                }
                else -> {}
            }

            // Regardless of result, change current state
            workoutStartStateLiveData.postValue(it)
        }
    }

    fun subscribeToEventBus() {
        // Each of the five callbacks does the same thing: it skips while no challenge has been
        // set, and otherwise reloads data and then the start state.
        eventBusListener = object : EventBus.DayChangedListener,
                EventBus.ConfigChangeListener,
                EventBus.ProgressionChangeListener,
                EventBus.AllDownloadsCompleteListener,
                EventBus.WorkoutChangeListener {

            override fun onAllAssetsDownloaded(isSuccess: Boolean, includesVideos: Boolean) {
                if (challenge == null) {
                    return
                }

                loadChallengeData()
                loadWorkoutStartState()
            }

            override fun onDayChanged() {
                if (challenge == null) {
                    return
                }

                loadChallengeData()
                loadWorkoutStartState()
            }

            override fun onProgressionChanged() {
                if (challenge == null) {
                    return
                }

                loadChallengeData()
                loadWorkoutStartState()
            }

            override fun onWorkoutChanged() {
                if (challenge == null) {
                    return
                }

                loadChallengeData()
                loadWorkoutStartState()
            }

            override fun onWorkoutConfigChanged() {
                if (challenge == null) {
                    return
                }

                loadChallengeData()
                loadWorkoutStartState()
            }
        }

        // The field was assigned just above, so the non-null assertion holds here.
        dataChangeManager.eventBus.subscribeToEvents(eventBusListener!!, *eventTypes)

        // A null activity from the API bus is ignored; otherwise it is handed to
        // openFeedItemListener.
        apiEventListener = ApiUiEventBus.FeedSingleActivityListener { activityValue ->
            activityValue ?: return@FeedSingleActivityListener

            openFeedItemListener?.openFeedItem(
                activityValue
            )
        }
        apiCoordinator.apiUiEventBus.subscribeToEvents(apiEventListener, *apiEventTypes)
    }

    fun unsubscribeFromEventBus() {
        // Clearing the fields after unsubscribing releases the listener objects. They reference
        // this view model through its challenge field and methods.
        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(apiEventListener, *apiEventTypes)
        apiEventListener = null
        dataChangeManager.eventBus.unsubscribeFromEvents(eventBusListener, *eventTypes)
        eventBusListener = null
    }

    /**
     * A non-member is sent to the payment screen without a workout. A member has the flag set and
     * the snapshot reloaded. The flag survives that reload unless the refreshed level differs from
     * the stored one. The start state is not reloaded here.
     */
    fun viewJoinChallengeClicked(activity: BaseActivity) {
        // non membership user
        if (!MembershipStatus.isUserMember()) {
            PaymentScreenStarter.openPaymentScreen(activity, Referrer.CHALLENGE_DAY)
            return
        }

        joinedChallenge = true
        challenge?.state = ChallengeState.ACTIVE
        loadChallengeData()
    }
}
