/*
 * Turns one finished workout session into UI state, and decides which follow-up views to show for
 * it. fetchAllData loads the session by id from the session managers and asks the API for duels
 * and league. publishState then posts the challenge, plan, streak, seven-month challenge and arena
 * LiveData from the session and the progression use case. Duels and league arrive later through
 * ApiEventListener. EventBusListener re-reads the session and republishes when workouts, config or
 * progression change. All lateinit managers must be assigned, and subscribeToEventBus called,
 * before fetchAllData, so that the API replies are caught.
 */
package com.zenveria.seven.legacy.ui.screens.workoutcompleteprogress

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenveria.seven.domain.model.ThirtyDayChallengeType
import com.zenveria.seven.domain.usecase.GetProgressionUseCase
import com.zenveria.seven.model.repositories.achievements.AchievementsRepository
import com.zenveria.seven.legacy.core.database.entity.Plan
import com.zenveria.seven.legacy.core.database.entity.WorkoutSessionExternal
import com.zenveria.seven.legacy.core.database.entity.WorkoutSessionSeven
import com.zenveria.seven.model.data.basetypes.SevenTimeStamp
import com.zenveria.seven.model.data.simpletypes.STWorkout
import com.zenveria.seven.legacy.core.database.source.dbmanager.PlanManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.UserManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionExternalManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.ExerciseManager
import com.zenveria.seven.model.data.simpletypesmanager.STExerciseManager
import com.zenveria.seven.model.data.remotemodel.enums.RODifficultyFeedback
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROLeague
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROLeagueParticipant
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROLeagueType
import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallenge
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager
import com.zenveria.seven.model.eventbus.EventBus
import com.zenveria.seven.model.eventbus.EventType
import com.zenveria.seven.model.plans.PlanWeekDataManager
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.workout.WorkoutCompleteProgressDisplayed
import com.zenveria.seven.model.data.resource.Workout30DayChallengesManager
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator
import com.zenveria.seven.service.api.components.social.helpers.LeagueErrorType
import java.util.Date

class WorkoutCompleteProgressViewModel(
    private val achievementsRepository: AchievementsRepository,
    private val appPreferences: AppPreferences,
    private val getProgressionUseCase: GetProgressionUseCase
): ViewModel() {

    companion object {
        var lastSetTime: Long = 0L
        /**
         * Shared by every instance through the companion object. It is passed as the previous
         * position in LeagueData, and showProgressScreen treats -1 as "no earlier position known".
         */
        var lastKnownLeaguePosition: Int = -1
        /**
         * Compared with lastKnownLeaguePosition in showProgressScreen. A larger value than the
         * known one counts as the league having gone up.
         */
        var currentLeaguePosition = -1
        /**
         * The same array is passed to subscribeToEvents and unsubscribeFromEvents, so both calls
         * cover identical event types.
         */
        private val eventTypes = arrayOf(
            EventType.CONFIG_CHANGE, EventType.WORKOUTS_CHANGED, EventType.PROGRESSION_CHANGED
        )

        /**
         * Shared by subscribe and unsubscribe so that the API listener is removed for exactly the
         * events it was added for.
         */
        private val apiEventTypes = arrayOf(
            ApiEventType.SYNC_COMPLETE_RESULT,
            ApiEventType.CHALLENGES_LIST_ACQUIRED,
            ApiEventType.LEAGUES_ACQUIRED,
            ApiEventType.LEAGUES_ERROR
        )
    }

    /**
     * isPending is true when the progression's last recorded workout start is earlier than this
     * session, so the streak may not yet include it.
     */
    data class StreakData(val day: Int, val newStreak: Boolean, val isPending: Boolean)
    data class ChallengeData(val day: Int, val level: Int, val challenge: ThirtyDayChallengeType)
    /**
     * progressPrevious equals progress unless this session was the first workout of its day. In
     * that case it holds the previous day's progress.
     */
    data class SevenMonthChallengeData(val heartsLeft: Int, val progress: Int, val progressPrevious: Int, val days: Int, val highestProgress: Int, val paused: Boolean, val isPending: Boolean)
    /**
     * previousLeaguePosition is copied from the companion's lastKnownLeaguePosition, not from the
     * fetched league.
     */
    data class LeagueData(val leagueType: ROLeagueType, val currentLeaguePosition: Int, val previousLeaguePosition: Int, val leagueParticipants: List<ROLeagueParticipant>)
    data class DuelsData(val currentDuels: List<ROOneOnOneChallenge>)
    data class ArenaData(val day: Int?)
    data class PlanData(val planType: Plan, val planWeek: Int, val completedPlanWorkoutCount: Int, val countOfWorkoutsInWeek: Int)

    /**
     * Dependencies set after construction.
     */
    lateinit var workoutSessionSevenManager: WorkoutSessionSevenManager
    lateinit var userManager: UserManager
    lateinit var workoutSessionExternalManager: WorkoutSessionExternalManager
    lateinit var planManager: PlanManager
    lateinit var workoutManager: WorkoutManager
    lateinit var planWeekDataManager: PlanWeekDataManager
    lateinit var analyticsController: AnalyticsController
    /**
     * Only read in fetchAllData, to decide whether duels and league are requested or cleared.
     */
    lateinit var hasConnectivity: () -> Boolean
    lateinit var dataChangeManager: DataChangeManager
    lateinit var stExerciseManager: STExerciseManager
    lateinit var exerciseManager: ExerciseManager
    lateinit var apiCoordinator: ApiCoordinator
    /**
     * Set in fetchAllData when the user is not logged in or has no connectivity, and cleared again
     * when a league arrives. showProgressScreen reads it to allow the league section.
     */
    private var offline = false

    /**
     * Each private MutableLiveData is exposed read-only through the getter below it. A posted null
     * means there is no data for that section.
     */
    private val _challenge = MutableLiveData<ChallengeData?>()
    val challenge: LiveData<ChallengeData?> get() = _challenge

    private val _plan = MutableLiveData<PlanData?>()
    val plan: LiveData<PlanData?> get() = _plan

    private val _arena = MutableLiveData<ArenaData?>()
    val arena: LiveData<ArenaData?> get() = _arena

    private val _streak = MutableLiveData<StreakData?>()
    val streak: LiveData<StreakData?> get() = _streak

    private val _sevenMonthChallenge = MutableLiveData<SevenMonthChallengeData?>()
    val sevenMonthChallenge: LiveData<SevenMonthChallengeData?> get() = _sevenMonthChallenge

    private val _league = MutableLiveData<LeagueData?>()
    val league: LiveData<LeagueData?> get() = _league

    private val _duels = MutableLiveData<DuelsData?>()
    val duels: LiveData<DuelsData?> get() = _duels

    /**
     * Notified from both listeners when re-reading the session reveals a different, non-null
     * difficulty feedback.
     */
    interface OnDifficultyFeedbackChangedListener {
        fun onFeedbackChanged(feedback: RODifficultyFeedback)
    }

    /**
     * Handles the replies to the GET_CHALLENGES and GET_LEAGUE commands and to sync completion. It
     * posts results with postValue, which may be called off the main thread.
     */
    private inner class ApiEventListener :
        ApiUiEventBus.ChallengesListAcquiredListener,
        ApiUiEventBus.SyncCompleteListener,
        ApiUiEventBus.LeagueAcquiredListener,
        ApiUiEventBus.LeagueErrorListener {
        /**
         * Keeps only active duels, soonest-ending first. For example, three duels with one
         * inactive yield two, ordered by endsAtTimestamp. A null list, or one with no active
         * duels, posts null so the duels section stays empty.
         */
        override fun onChallengesListAcquired(duels: List<ROOneOnOneChallenge>?) {
            val currentDuels =
                duels?.filter { it.isActive() }?.sortedBy { it.endsAtTimestamp }
                    ?: emptyList()
            when {
                currentDuels.isEmpty() -> _duels.postValue(null)
                else -> _duels.postValue(DuelsData(currentDuels))
            }
        }

        /**
         * A null league posts nothing and leaves the previous value in place. A league without a
         * type is shown as BRONZE.
         */
        override fun onLeagueAcquired(league: ROLeague?) {
            offline = false
            if (league != null) {
                val leagueType = league.leagueType ?: ROLeagueType.BRONZE
                _league.postValue(
                    LeagueData(
                        leagueType,
                        league.leaguePosition,
                        lastKnownLeaguePosition,
                        league.participants
                    )
                )
            }
        }

        override fun onLeagueError(errorType: LeagueErrorType?) {
            _league.postValue(null)
        }

        /**
         * Re-reads the Seven session by id after sync and compares feedback with the held
         * session's copy, not with the cached userDifficultyFeedback field. The listener only
         * hears about a non-null new value. Both sessions may be refreshed, so publishState can
         * run twice.
         */
        override fun onSyncComplete(success: Boolean, anyDataSent: Boolean) {
            workoutSessionSeven?.let {
                val ws = workoutSessionSevenManager.getWorkoutSessionSevenById(it.id)
                if (ws.userDifficultyFeedback != it.userDifficultyFeedback) {
                    ws.userDifficultyFeedback?.let { feedback ->
                        onDifficultyFeedbackChangedListener?.onFeedbackChanged(feedback)
                    }
                }
                workoutSessionSeven = ws
                publishState()
            }

            var ext = workoutSessionExternal
            ext?.let {
                ext = workoutSessionExternalManager.getWorkoutSessionExternalById(it.id)
                workoutSessionExternal = ext
                publishState()
            }
        }
    }


    /**
     * Registered for the types in eventTypes. Each callback republishes so the LiveData reflect
     * the latest stored data.
     */
    private inner class EventBusListener : EventBus.DayChangedListener, EventBus.ConfigChangeListener,
        EventBus.WorkoutChangeListener, EventBus.ProgressionChangeListener {
        override fun onDayChanged() {
            publishState()
        }

        /**
         * Achievements are recomputed before publishing because progression changes can unlock new
         * ones.
         */
        override fun onProgressionChanged() {
            unlockedAchievements = unlockedAchievements()
            publishState()
        }

        /**
         * Unlike onSyncComplete, this compares against the cached userDifficultyFeedback and
         * updates that cache. The same feedback is therefore reported only once.
         */
        override fun onWorkoutChanged() {
            workoutSessionSeven?.let { workoutFromProps ->
                val workoutSessionSeven = workoutSessionSevenManager.getWorkoutSessionSevenById(workoutFromProps.id)
                if (userDifficultyFeedback != workoutSessionSeven.userDifficultyFeedback) {
                    userDifficultyFeedback = workoutSessionSeven.userDifficultyFeedback
                    userDifficultyFeedback?.let {
                        onDifficultyFeedbackChangedListener?.onFeedbackChanged(it)
                    }
                }
                this@WorkoutCompleteProgressViewModel.workoutSessionSeven = workoutSessionSeven
                publishState()
            }

            workoutSessionExternal?.let {
                this@WorkoutCompleteProgressViewModel.workoutSessionExternal = workoutSessionExternalManager.getWorkoutSessionExternalById(it.id)
                publishState()
            }
        }

        override fun onWorkoutConfigChanged() {
            publishState()
        }
    }

    private var eventBusListener: EventBusListener? = null
    private var apiEventListener: ApiEventListener? = null
    /**
     * Set by fetchAllData and replaced by the listeners after each re-read; a null means no Seven
     * session was loaded.
     */
    var workoutSessionSeven: WorkoutSessionSeven? = null
    var workoutSessionExternal: WorkoutSessionExternal? = null

    private var userDifficultyFeedback: RODifficultyFeedback? = null
    private var onDifficultyFeedbackChangedListener: OnDifficultyFeedbackChangedListener? = null

    /**
     * Local achievement ids in ascending order, as computed by unlockedAchievements().
     */
    var unlockedAchievements = emptyList<Int>()

    /**
     * The Seven session takes precedence over the external one. A loaded session without a stored
     * timestamp falls back to the current time, and null is returned only when neither session is
     * loaded.
     */
    private fun getSessionTimestamp(): Long? {
        return when {
            workoutSessionSeven != null -> workoutSessionSeven?.workoutSession?.sevenTimestamp?.timestamp ?: System.currentTimeMillis()
            workoutSessionExternal != null -> workoutSessionExternal?.workoutSession?.timestamp ?: System.currentTimeMillis()
            else -> null
        }
    }

    fun publishState() {
        // Posts null when there is no challenge, otherwise the challenge's day, level and resolved
        // type.
        if (workoutSessionSeven?.challenge == null) _challenge.postValue(null)
        workoutSessionSeven?.challenge?.let {
            val day = it.day
            val level = it.level
            val challenge = ThirtyDayChallengeType.fromId(it.challengeId)
            _challenge.postValue(ChallengeData(day, level, challenge))
        }


        if (workoutSessionSeven == null) _plan.postValue(null)
        workoutSessionSeven?.let { workoutSessionSeven ->
            workoutSessionSeven.plan?.let {
                // Week and completion counts come from planWeekDataManager's current week, not
                // from data stored on the session.
                val currentWeekInPlan = planWeekDataManager.currentWeekInPlan
                val countOfCompletedPlanWorkouts =
                    planWeekDataManager.numCompletedWorkoutsOnCurrentWeek
                val countOfWorkoutsInCurrentWeekInPlan =
                    planWeekDataManager.getNumWorkoutsOnCurrentWeek(false)
                _plan.postValue(
                    PlanData(
                        it,
                        currentWeekInPlan,
                        countOfCompletedPlanWorkouts,
                        countOfWorkoutsInCurrentWeekInPlan
                    )
                )
            }
            // A Seven session without a plan clears the plan value, matching the null posted when
            // there is no session at all.
            workoutSessionSeven.plan ?: _plan.postValue(null)
        }

        val workoutTimestamp = getSessionTimestamp()
        if (workoutTimestamp == null) {
            _streak.postValue(null)
        } else {
            // newStreak is true only when exactly one workout is recorded on the session's date.
            // pending compares timestamps: a last start of 1000 with a session at 2000 gives true.
            val progression = getProgressionUseCase()
            val streak = progression.currentAnyWorkoutStreakInDays
            val sevenMonthChallenge = progression.sevenMonthChallenge
            val newStreak =
                sevenMonthChallenge.getNumWorkoutsForDate(Date(workoutTimestamp)) == 1
            val pending = progression.lastAnyWorkoutStartTimestamp < workoutTimestamp
            _streak.postValue(StreakData(streak, newStreak, pending))
        }

        val workoutTimestamp2 = getSessionTimestamp()
        if (workoutTimestamp2 == null) {
            _sevenMonthChallenge.postValue(null)
        } else {
            // The progression is fetched again here rather than reused from the streak block.
            val progression = getProgressionUseCase()
            val sevenMonthChallenge = progression.sevenMonthChallenge
            val hearts = sevenMonthChallenge.getCurrentChallengeHearts()

            val progress: Int = sevenMonthChallenge.getProgress()
            val progressPrevious =
                if (sevenMonthChallenge.getNumWorkoutsForDate(Date(workoutTimestamp2)) == 1)
                    sevenMonthChallenge.getProgressPreviousDay()
                else sevenMonthChallenge.getProgress()

            val days: Int = sevenMonthChallenge.daysForActiveChallenge
            val highestProgress: Int = sevenMonthChallenge.getRecordProgress()
           val paused: Boolean = sevenMonthChallenge.isPaused

            val pending = progression.lastAnyWorkoutStartTimestamp < workoutTimestamp2
            _sevenMonthChallenge.postValue(SevenMonthChallengeData(hearts, progress, progressPrevious, days, highestProgress, paused, pending))
        }

        // Arena always receives a non-null ArenaData. Only its day is null when there is no Seven
        // session.
        if (workoutSessionSeven == null) {
            _arena.postValue(ArenaData(null))
        } else {
            _arena.postValue(ArenaData(workoutSessionSeven?.arenaDay))
        }
    }

    /**
     * Loads the finished workout sessions and related data, then publishes the state.
     *
     * @param sevenWorkoutId     db id of the finished [WorkoutSessionSeven] (or -1)
     * @param externalWorkoutId  db id of the finished [WorkoutSessionExternal] (or -1)
     * @param freestyleExercises ids of the freestyle exercises, empty if n/a
     */
    fun fetchAllData(sevenWorkoutId: Int, externalWorkoutId: Int, freestyleExercises: List<Int>) {
        // -1 means no session of that kind, and the held value is then left untouched.
        if (sevenWorkoutId != -1) {
            workoutSessionSeven = workoutSessionSevenManager.getWorkoutSessionSevenById(sevenWorkoutId)
            // Seeds the cache that onWorkoutChanged compares against.
            userDifficultyFeedback = workoutSessionSeven?.userDifficultyFeedback
        }

        if (externalWorkoutId != -1) {
            workoutSessionExternal = workoutSessionExternalManager.getWorkoutSessionExternalById(externalWorkoutId)
        }

        // Computed after the sessions load because the result depends on workoutSessionSeven's
        // timestamp.
        unlockedAchievements = unlockedAchievements()

        if (freestyleExercises.isNotEmpty()) {
            val workout = STWorkout()
            // Ids with no matching exercise become null entries in the list.
            val exercises = freestyleExercises.map { eid ->
                com.zenveria.seven.model.data.resource.ExerciseManager.ALL_EXERCISES.firstOrNull { it.id == eid }
            }
            workout.exercises = exercises
        }

        // Duels and league are only requested when logged in and connected. Otherwise both are
        // cleared at once so the UI does not wait for replies.
        if (appPreferences.isUserLoggedInToApi && hasConnectivity()) {
            offline = false
            apiCoordinator.initCommand(SocialCoordinator.Command.GET_CHALLENGES)
            apiCoordinator.initCommand(SocialCoordinator.Command.GET_LEAGUE)
        } else {
            offline = true
            _duels.postValue(null)
            _league.postValue(null)
        }

        publishState()
    }

    /**
     * Sum of the session counts from both managers.
     */
    fun numWorkouts(): Int {
        return workoutSessionSevenManager.numOfSessions + workoutSessionExternalManager.numOfSessions
    }

    /**
     * True when at most one workout is recorded on the session's date, or on today when no session
     * is loaded.
     */
    fun numberStreakDaysIncreased(): Boolean {
        val workoutTimestamp = getSessionTimestamp() ?: System.currentTimeMillis()
        val sevenMonthChallenge = getProgressionUseCase().sevenMonthChallenge
        return sevenMonthChallenge.getNumWorkoutsForDate(Date(workoutTimestamp)) <= 1
    }

    /**
     * League, duels and challenge are read from LiveData, so they are null if not yet posted when
     * this runs.
     */
    fun sendAnalytics() {
        val progression = getProgressionUseCase()
        val dayOfPlan = workoutSessionSeven?.planWeek
        val dayOfChallenge = challenge.value?.challenge?.let { Workout30DayChallengesManager.getWorkoutChallengeForId(it.id) }
        val streak = progression.currentAnyWorkoutStreakInDays
        val thityDayChallengeDay = progression.sevenMonthChallenge.progressDays
        val leagueType = league.value?.leagueType
        val numDuels = duels.value?.currentDuels?.size
        val arenaDay = workoutSessionSeven?.arenaDay

        analyticsController.sendEvent(
            WorkoutCompleteProgressDisplayed(
                planWeek = dayOfPlan,
                challenge = dayOfChallenge,
                streak = streak,
                sevenMonthChallengeDays = thityDayChallengeDay,
                leagues = leagueType,
                duels = numDuels,
                arenaDay = arenaDay
            )
        )
    }

    /**
     * True when a logged-out user should be asked to create a profile, or when the
     * schedule-workouts item should be shown.
     */
    fun showNextSteps(): Boolean {
        val shouldAskCreateProfile =
            !appPreferences.isUserLoggedInToApi && appPreferences.shouldAskCreateProfileNextSteps()
        return shouldAskCreateProfile ||
                appPreferences.reminderPreferences.shouldShowScheduleWorkoutsItem
    }

    /**
     * Checks run cheapest first and return on the first true: plan, challenge, a first workout of
     * the day, active duels, league movement or participation, and finally an arena day.
     */
    fun showProgressScreen(): Boolean {
        if (workoutSessionSeven?.plan != null ||
            workoutSessionSeven?.challenge != null ||
            numberStreakDaysIncreased()
        ) return true

        // True whenever the duels LiveData holds at least one active duel.
        val hasDueledToday = duels.value?.currentDuels?.isNotEmpty() == true
        if (hasDueledToday) return true

        // With a last known position of 5 and a current one of 7 this is true. A last known
        // position of -1 never counts.
        val leagueGoneUp = currentLeaguePosition > lastKnownLeaguePosition &&
                lastKnownLeaguePosition != -1
        val showLeague =
            leagueGoneUp ||
                    (!offline && appPreferences.isUserLoggedInToApi && userManager.currentUser.isLeagueParticipant)

        return showLeague ||
                workoutSessionSeven?.arenaDay != null
    }

    /**
     * Needs a Seven session with no feedback yet. It then asks only on challenge day 1, or for the
     * first completed workout in week 1 of a plan.
     */
    fun showRateWorkoutScreen(): Boolean {
        workoutSessionSeven ?: return false
        val ws = workoutSessionSeven
        return if (ws?.userDifficultyFeedback != null) {
            false
        } else {
            if (ws?.challenge?.day == 1) {
                true
            } else if (ws?.plan != null && planWeekDataManager.currentWeekInPlan == 1
                && planWeekDataManager.numCompletedWorkoutsOnCurrentWeek == 1
            ) {
                true
            } else false
        }
    }

    fun showStreaks(): Boolean {
        // Uses the same first-workout-of-the-day test as numberStreakDaysIncreased.
        val workoutTimestamp = getSessionTimestamp() ?: System.currentTimeMillis()
        val progression = getProgressionUseCase()
        val sevenMonthChallenge = progression.sevenMonthChallenge
        val streak = progression.currentAnyWorkoutStreakInDays
        val streakIncreased = sevenMonthChallenge.getNumWorkoutsForDate(Date(workoutTimestamp)) <= 1

        // Only 7-day and 30-day streaks show a special screen.
        return (streak == 7 || streak == 30) && streakIncreased
    }

    /**
     * The listener instances are kept so unsubscribeFromEventBus can pass the same objects back.
     * API replies requested by fetchAllData reach the duels and league LiveData only through the
     * listener added here.
     */
    fun subscribeToEventBus() {
        dataChangeManager.eventBus.subscribeToEvents(
            EventBusListener().also { eventBusListener = it },
            *eventTypes
        )
        apiCoordinator.apiUiEventBus.subscribeToEvents(
            ApiEventListener().also { apiEventListener = it },
            *apiEventTypes
        )
    }

    /**
     * With a Seven session, this returns achievements unlocked after that session's timestamp, or
     * an empty list if it has none. Without one, it looks back two seconds from now: at 10_000 ms,
     * anything after 8_000 counts.
     */
    fun unlockedAchievements(): List<Int> {
        workoutSessionSeven?.let { workoutSessionSeven ->
            return workoutSessionSeven.workoutSession?.sevenTimestamp?.let { timestamp ->
                achievementsRepository.getAchievementsUnlockedAfterTimestamp(timestamp)
                    .map { it.localId }
                    .sorted()
            } ?: emptyList()
        }
        return achievementsRepository.getAchievementsUnlockedAfterTimestamp(
            SevenTimeStamp(System.currentTimeMillis() - (2 * 1000))
        )
            .map { it.localId }
            .sorted()
    }

    /**
     * Returns the session's instructor id only when the progression's last earned instructor
     * timestamp exactly matches this session's timestamp.
     */
    fun unlockedInstructorId(): Int? {
        val ts = workoutSessionSeven?.workoutSession?.sevenTimestamp
        if (ts != null) {
            val lastEarnedIngTimestamp = getProgressionUseCase().lastEarnedInstructorTimestamp
            if (lastEarnedIngTimestamp == ts.timestamp) {
                return workoutSessionSeven?.instructor?.instructorId
            }
        }
        return null
    }

    /**
     * Removes the listeners stored by subscribeToEventBus, using the same event type arrays.
     */
    fun unsubscribeFromEventBus() {
        dataChangeManager.eventBus.unsubscribeFromEvents(eventBusListener, *eventTypes)
        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(apiEventListener, *apiEventTypes)
    }
}
