package com.zenveria.seven.ui.screens.workout30daychallenges

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenveria.seven.legacy.core.database.entity.Achievement
import com.zenveria.seven.legacy.core.database.source.dbmanager.UserManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.model.data.remotemodel.enums.ChallengeState
import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType
import com.zenveria.seven.model.data.remotemodel.objects.ROChallenge
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.model.data.remotemodelmanager.ROFeedItemsRetriever
import com.zenveria.seven.model.data.resource.Workout30DayChallenge
import com.zenveria.seven.legacy.core.resources.manager.Workout30DayChallengesManager
import com.zenveria.seven.model.eventbus.DataChangeManager
import com.zenveria.seven.model.eventbus.EventBus
import com.zenveria.seven.model.eventbus.EventType
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.purchases.MembershipStatus
import com.zenveria.seven.model.repositories.achievements.AchievementsRepository
import com.zenveria.seven.legacy.model.util.WorkoutStartHandler
import com.zenveria.seven.model.util.WorkoutStartHandler.EvaluationResult
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.workout.WorkoutStartTapped
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.ui.viewutils.SevenClubInfoStarter

@StabilityInferred(parameters = 0)
class Workout30DayChallengesViewModel(
    private val achievementsRepository: AchievementsRepository,
    private val appPreferences: AppPreferences
) : ViewModel() {

    companion object {
        /**
         * Subscribe and unsubscribe both use this array, so it must match the listener interfaces
         * implemented in subscribeToEventBus.
         */
        private val eventTypes = arrayOf(
            EventType.CONFIG_CHANGE,
            EventType.DAY_CHANGED,
            EventType.DOWNLOAD_COMPLETED,
            EventType.PROGRESSION_CHANGED,
            EventType.WORKOUTS_CHANGED
        )
        /**
         * This array is shared by subscribe and unsubscribe in the same way.
         */
        private val apiEventTypes = arrayOf(ApiEventType.FEED_ACTIVITY_SINGLE_ACQUIRED)
    }

    private var challenge: ROChallenge? = null
    private var joinedChallenge = false // Flag indicating whether the user has joined the challenge

    // Subscriber objects, used when unsubscribing
    private var eventBusSubscriber: Any? = null
    /**
     * Stored so that unsubscribeFromEventBus can pass the same listener instance back.
     */
    private var feedActivityListener: Any? = null // ApiUiEventBus.FeedSingleActivityListener

    /**
     * A value is emitted only when the reloaded challenge, its resource and its achievement are
     * all found.
     */
    private val mutableChallenges = MutableLiveData<ChallengesData>()
    val challenges: LiveData<ChallengesData> = mutableChallenges

    private val mutableWorkoutStartState = MutableLiveData<EvaluationResult>()
    val workoutStartState: LiveData<EvaluationResult> = mutableWorkoutStartState

    // Listener that is used to start the workout when a day after the 30th is clicked
    var startChallengeWorkoutListener: StartChallengeWorkoutListener? = null
    var onOpenExerciseDetailsListener: OnOpenExerciseDetailsListener? = null
    var openFeedItemListener: OpenFeedItemListener? = null
    var sevenClubInfoStarterListener: SevenClubInfoStarterListener? = null
    var onShowToastNotEnoughExercisesListener: OnShowToastNotEnoughExercisesListener? = null


    lateinit var dataChangeManager: DataChangeManager
    lateinit var roFeedItemsRetriever: ROFeedItemsRetriever
    lateinit var apiCoordinator: ApiCoordinator
    lateinit var workoutManager: WorkoutManager
    lateinit var userManager: UserManager
    lateinit var workoutStartHandler: WorkoutStartHandler
    lateinit var workoutSessionSevenManager: WorkoutSessionSevenManager
    lateinit var analyticsController: AnalyticsController


    /**
     * Only updateChallengeData creates this, and always with all four fields present.
     */
    @StabilityInferred(parameters = 0)
    data class ChallengesData(
        val currentChallenge: ROChallenge,
        val challenge: Workout30DayChallenge,
        val challengeAchievement: Achievement,
        val joinedChallenge: Boolean
    )

    /**
     * Interface to be implemented for starting the challenge workout.
     */
    interface StartChallengeWorkoutListener {
        /**
         * Called for days after the 30th, either from a day click or from the start button on day
         * 31.
         */
        fun startWorkout(challenge: ROChallenge)
    }

    /**
     * Updates the data in this ViewModel based on the current [ROChallenge].
     */
    private fun updateChallengeData() {
        // Check current challenge is null.
        val currentChallenge = challenge ?: return
        // The level is captured before the reload so a level change can be detected afterwards.
        val previousLevel = currentChallenge.level

        // Reload the challenge to get its current progress.
        challenge = workoutManager.getChallengeByIdOrDefault(currentChallenge.challengeId)
        challenge?.let { newChallenge ->
            // If new level, clear 'joinedChallenge' state.
            if (newChallenge.level != previousLevel) {
                // The level is reset before the day check below, so on a new level the flag
                // depends only on progress. For example, joined on level 1 and reloaded at level 2
                // day 1 gives false, while level 2 day 3 gives true.
                joinedChallenge = false
            }
            // If new challenge is in progress, set 'joinedChallenge' to true.
            joinedChallenge = newChallenge.day > 1 || joinedChallenge

            // Get challenge achievement
            val achievementId : Int? = when (newChallenge.challengeId) {
                Workout30DayChallengesManager.CHALLENGES_FULL_BODY.id -> 59
                Workout30DayChallengesManager.CHALLENGES_UPPER_BODY.id -> 60
                Workout30DayChallengesManager.CHALLENGES_LOWER_BODY.id -> 62
                Workout30DayChallengesManager.CHALLENGES_CORE.id -> 61
                Workout30DayChallengesManager.CHALLENGES_FAT_BURN.id -> 63
                Workout30DayChallengesManager.CHALLENGES_CARDIO.id -> 64
                Workout30DayChallengesManager.CHALLENGES_STRENGTH.id -> 65
                else -> null
            }

            // Only the seven challenges above have an achievement. For any other id nothing is
            // posted and observers keep the previous ChallengesData.
            if(achievementId == null) return@let

            val challenge = Workout30DayChallengesManager.getWorkoutChallengeForId(newChallenge.challengeId)

            // Here too nothing is posted, so there is no partial ChallengesData.
            if(challenge == null) return@let

            // A missing achievement also ends the update without posting.
            val achievement = achievementsRepository.getAchievementByLocalId(achievementId) ?: return@let

            // Emit new [ChallengesData]
            mutableChallenges.postValue(
                ChallengesData(
                    challenge = challenge,
                    currentChallenge = newChallenge,
                    challengeAchievement = achievement,
                    joinedChallenge = joinedChallenge
                )
            )
        }
    }

    /**
     * Updates all data relevant to the UI.
     */
    private fun fetchAllData() {
        // Event callbacks can fire before fetchAllData(challenge) is called. Until then they do
        // nothing.
        if(challenge == null) return

        updateChallengeData()
        evaluateWorkoutStartState()
    }

    /**
     * Sends a request command to API in order to receive an FEED_ACTIVITY_SINGLE_ACQUIRED
     * apiUiEvent when the relevant data has been acquired.
     * @param workoutId the id of the resource relevant to the request.
     */
    fun requestFeedActivity(workoutId: Long) {
        // The result comes back as a FEED_ACTIVITY_SINGLE_ACQUIRED event and reaches
        // openFeedItemListener only while subscribeToEventBus is active.
        apiCoordinator.initCommand(
            SocialCoordinator.Command.GET_FEED_ACTIVITY_FOR_RESOURCE,
            workoutId,
            ROActivityType.WORKOUT_SESSION_SEVEN
        )
    }

    /**
     * Dispatches the 'openFeedItem' event to the listener interested in this ViewModel.
     * @param feedItem the relative FeedItem.
     */
    private fun dispatchOpenFeedItem(feedItem: ROFeedItem) {
        openFeedItemListener?.openFeedItem(feedItem)
    }


    /**
     * Checks if the workout can be started and posts the [EvaluationResult].
     */
    fun evaluateWorkoutStartState() {
        // Without a challenge, no start state is ever posted.
        val currentChallenge = challenge ?: return

        // When the current user has no synced remote id, 1 is used as the user id.
        val currentUserId = userManager.getCurrentUser(true).syncable?.remoteId?.toInt() ?: 1

        val workout =
            Workout30DayChallengesManager.getWorkoutForChallenge(currentChallenge, currentUserId)

        val evaluationResult = workoutStartHandler.evaluateWorkoutCanBeStarted(workout, false)

        // postValue may be called from any thread. Values are delivered on the main thread, and
        // posts made in quick succession can collapse into the last one.
        mutableWorkoutStartState.postValue(evaluationResult)
    }

    /**
     * Fetches all data relative to the 30 day challenge given in input.
     * @param challenge the challenge to show.
     */
    fun fetchAllData(challenge: ROChallenge) {
        // The challenge must be set first because updateChallengeData and
        // evaluateWorkoutStartState both return early when it is null.
        this.challenge = challenge

        updateChallengeData()
        evaluateWorkoutStartState()
    }

    /**
     * Handles day click event. For a past day, requests the feed activity of that day's session.
     * Otherwise, depending on membership and the clicked day, opens the club info, starts the workout,
     * shows a message or opens the exercise page for the current day.
     * @param day the clicked day.
     */
    fun onDayClicked(day: Int) {
        challenge?.let {
            // A past day is handled before the membership check, so logged-in non-members can
            // still open past days. A past day for a logged-out member matches no branch and does
            // nothing.
            if(day < it.day && appPreferences.isUserLoggedInToApi) {

                // A copy of the challenge set to the clicked day and ACTIVE is built only to look
                // up that day's session.
                val workoutSessionSeven = workoutManager.getSessionForDay(
                    ROChallenge(
                        it.challengeId, day, it.level, ChallengeState.ACTIVE
                    )
                )

                val workoutSession = workoutSessionSeven?.workoutSession

                // If [workoutSession] is null, we reset the challenge
                if (workoutSession == null || workoutSessionSeven == null) {
                    // A past day without a stored session resets the challenge's workouts, and no
                    // feed request is sent.
                    workoutSessionSevenManager.resetChallengeWorkouts(it.challengeId)
                    return
                }

                val activityFeedList = roFeedItemsRetriever.getActivityFeedForWorkoutSessions(
                    mutableListOf(workoutSession.id)
                )

                if(activityFeedList.isEmpty()) return

                // Only the first feed item is used. This `it` is the activity resource id, not the
                // challenge.
                activityFeedList[0].activityResourceId?.let {
                    requestFeedActivity(it.toLong())
                }

            } else if (!MembershipStatus.isUserMember()) {
                sevenClubInfoStarterListener?.sevenClubInfoStarter()
            }  else if (day > 30) {
                startChallengeWorkoutListener?.startWorkout(it)
            } else if(day > it.day) {
                // A future day within the 30 only shows the not-enough-exercises message.
                onShowToastNotEnoughExercisesListener?.showToastNotEnoughExercises()
            } else if(day == it.day) {
                // Only the current day opens the exercise details.
                onOpenExerciseDetailsListener?.openExerciseDetails(it)
            }
        }

    }

    /**
     * Handles the start workout click event, if the workout linked to this specific workout day is downloaded and available launches it,
     * otherwise shows an appropriate error message.
     * @param baseActivity the calling activity
     */
    fun onStartWorkoutClicked(baseActivity: BaseActivity) {
        challenge?.let { currentChallenge ->

            if(currentChallenge.day == 31) {
                onDayClicked(31)
                return@let
            }

            if(MembershipStatus.isUserMember()) {
            // This uses the same user id fallback as evaluateWorkoutStartState.
            val currentUserId = userManager.getCurrentUser(true).syncable?.remoteId?.toInt() ?: 1

            val workout =
                Workout30DayChallengesManager.getWorkoutForChallenge(currentChallenge, currentUserId)

            // Check if user can start challenge workout
            when (val startErrorMessage = workoutStartHandler.evaluateWorkoutCanBeStarted(workout, false)) {
                EvaluationResult.EVALUATION_OK -> {
                    baseActivity.startChallenge(
                        currentChallenge,
                        workout,
                        WorkoutStartTapped.TriggerType.CHALLENGE_DAY,
                        Referrer.CHALLENGE_DAY
                    )
                    // Every branch posts a result, so observers always see the latest evaluation.
                    mutableWorkoutStartState.postValue(startErrorMessage)
                }
                EvaluationResult.WORKOUT_LOCKED -> {
                    SevenClubInfoStarter.openSevenClubInfoPage(
                        baseActivity,
                        Referrer.CHALLENGE_DAY,
                        workout
                    )
                    mutableWorkoutStartState.postValue(startErrorMessage)
                }
                EvaluationResult.NOT_ENOUGH_EXERCISES -> {
                    baseActivity.showNotEnoughExercisesToast()
                    mutableWorkoutStartState.postValue(startErrorMessage)
                }
                EvaluationResult.WORKOUT_DOWNLOADING -> {
                    baseActivity.handleExercisesStillDownloading()
                    mutableWorkoutStartState.postValue(startErrorMessage)
                }
                // This result is posted as WORKOUT_DOWNLOADING, so observers never get
                // WORKOUT_NOT_DOWNLOADED from this method. evaluateWorkoutStartState still posts
                // the raw result.
                EvaluationResult.WORKOUT_NOT_DOWNLOADED -> {
                    baseActivity.handleExercisesStillDownloading()
                    // Reported as downloading.
                    mutableWorkoutStartState.postValue(
                        EvaluationResult.WORKOUT_DOWNLOADING
                    )
                }
                else -> {
                    mutableWorkoutStartState.postValue(startErrorMessage)
                }
            }
            } else {
                sevenClubInfoStarterListener?.sevenClubInfoStarter()
            }
        }
    }

    /**
     * Subscribe to EventBus for data change events and to the API event bus for feed activity events.
     */
    fun subscribeToEventBus() {
        // Data Changes
        dataChangeManager.eventBus.subscribeToEvents(object : EventBus.DayChangedListener,
            EventBus.ConfigChangeListener,
            EventBus.ProgressionChangeListener,
            EventBus.AllDownloadsCompleteListener,
            EventBus.WorkoutChangeListener {

            // Every data change callback ignores its arguments and reloads both the challenge data
            // and the start state.
            override fun onAllAssetsDownloaded(success: Boolean, notifyUser: Boolean) {
                fetchAllData()
            }

            override fun onDayChanged() {
                fetchAllData()
            }

            override fun onProgressionChanged() {
                fetchAllData()
            }

            override fun onWorkoutChanged() {
                fetchAllData()
            }

            override fun onWorkoutConfigChanged() {
                fetchAllData()
            }
        }.also { eventBusSubscriber = it }, *eventTypes)

        // Subscribe to uiEvents.
        apiCoordinator.apiUiEventBus
            .subscribeToEvents(ApiUiEventBus.FeedSingleActivityListener { this.dispatchOpenFeedItem(it) }
                .also { feedActivityListener = it }, *apiEventTypes)
    }

    /**
     * Unsubscribe from the API event bus and the data change EventBus.
     */
    fun unsubscribeFromEventBus() {
        // Unsubscribe to FeedActivityListener events.
        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(feedActivityListener, *apiEventTypes)
            .also { feedActivityListener = null }

        // Unsubscribe from eventBus
        dataChangeManager.eventBus.unsubscribeFromEvents(
            eventBusSubscriber,
            *eventTypes
        ).also { eventBusSubscriber = null }
    }

    /**
     * Non-members are sent to the club info page and no state changes.
     */
    fun viewJoinChallengeClicked(baseActivity: BaseActivity) {
        if(!MembershipStatus.isUserMember()) {
            SevenClubInfoStarter.openSevenClubInfoPage(
                baseActivity,
                Referrer.CHALLENGE_DAY
            )
            return
        }
        // The flag is set before the update so the emitted ChallengesData shows the user as
        // joined. Because the level does not change on reload, the flag survives.
        joinedChallenge = true
        challenge?.state = ChallengeState.ACTIVE
        updateChallengeData()
    }

    interface OpenFeedItemListener {
        /**
         * Called when the 'open feed item' event has been received so that the appropriate screen can open.
         * @param feedItem the feedItem relative to the event.
         */
        fun openFeedItem(feedItem: ROFeedItem)
    }

    /**
     * As a fun interface it can be implemented with a lambda.
     */
    fun interface SevenClubInfoStarterListener {
        fun sevenClubInfoStarter()
    }

    interface OnShowToastNotEnoughExercisesListener {
        fun showToastNotEnoughExercises()
    }

    interface OnOpenExerciseDetailsListener {
        /**
         * Opens the exercise details of the current challenge day.
         * @param challenge the current challenge.
         */
        fun openExerciseDetails(challenge: ROChallenge)
    }
}
