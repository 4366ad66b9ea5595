/*
 * Backs the screen shown after a workout with progress data for that workout. fetchAllData loads a
 * Seven or external session by id, then posts challenge, plan, streak, seven-month challenge and
 * arena state into LiveData, and asks the API for duels and league when the user is logged in.
 * Listeners registered by subscribeToEventBus reload the held sessions and repost everything
 * whenever local data, sync results or social results arrive; unsubscribeFromEventBus removes
 * them. Every lateinit manager must be assigned before fetchAllData or subscribeToEventBus runs.
 * The show* methods read the same state to decide which follow-up screens appear.
 */
package com.zenveria.seven.ui.screens.workoutcompleteprogress

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenveria.seven.model.challenge.SevenMonthChallengeController
import com.zenveria.seven.model.data.basetypes.SevenTimeStamp
import com.zenveria.seven.legacy.core.database.entity.Plan
import com.zenveria.seven.legacy.core.database.entity.WorkoutSessionExternal
import com.zenveria.seven.legacy.core.database.entity.WorkoutSessionSeven
import com.zenveria.seven.model.data.dbmanager.ExerciseManager
import com.zenveria.seven.model.data.dbmanager.PlanManager
import com.zenveria.seven.model.data.dbmanager.UserManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionExternalManager
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.model.data.remotemodel.enums.RODifficultyFeedback
import com.zenveria.seven.model.data.remotemodel.objects.ROLeague
import com.zenveria.seven.model.data.remotemodel.objects.ROLeagueParticipant
import com.zenveria.seven.model.data.remotemodel.objects.ROLeagueType
import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallenge
import com.zenveria.seven.model.data.resource.Workout30DayChallenge
import com.zenveria.seven.model.data.resource.Workout30DayChallengesManager
import com.zenveria.seven.model.data.simpletypes.STWorkout
import com.zenveria.seven.model.data.simpletypesmanager.STExerciseManager
import com.zenveria.seven.model.eventbus.DataChangeManager
import com.zenveria.seven.model.eventbus.EventBus
import com.zenveria.seven.model.eventbus.EventType
import com.zenveria.seven.model.plans.PlanWeekDataManager
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.repositories.achievements.AchievementsRepository
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.workout.WorkoutCompleteProgressDisplayed
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.service.api.ApiUiEventBus
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator
import com.zenveria.seven.service.api.components.social.helpers.LeagueErrorType
import java.util.Date

class WorkoutCompleteProgressViewModel(private val achievementsRepository: AchievementsRepository, private val appPreferences: AppPreferences) : ViewModel() {

    /**
     * Each private MutableLiveData is written only inside this class with postValue and is exposed
     * through the read-only LiveData cast below it.
     */
    private val _challenge = MutableLiveData<ChallengeData>()
    val challenge = _challenge as LiveData<ChallengeData>

    private val _plan = MutableLiveData<PlanData>()
    val plan = _plan as LiveData<PlanData>

    private val _arena = MutableLiveData<ArenaData>()
    val arena = _arena as LiveData<ArenaData>

    private val _streak = MutableLiveData<StreakData>()
    val streak = _streak as LiveData<StreakData>

    private val _sevenMonthChallenge = MutableLiveData<SevenMonthChallengeData>()
    val sevenMonthChallenge = _sevenMonthChallenge as LiveData<SevenMonthChallengeData>

    /**
     * League and duels are nullable: null means there is nothing to show, either because the user
     * is logged out or because the result was empty or failed.
     */
    private val _league = MutableLiveData<LeagueData?>()
    val league = _league as LiveData<LeagueData?>

    private val _duels = MutableLiveData<DuelsData?>()
    val duels = _duels as LiveData<DuelsData?>

    /**
     * These are assigned from outside after construction, and reading one before that throws
     * UninitializedPropertyAccessException, so injection must happen before any fetch or subscribe
     * call.
     */
    lateinit var dataChangeManager: DataChangeManager
    lateinit var sevenMonthChallengeController: SevenMonthChallengeController
    lateinit var workoutSessionSevenManager: WorkoutSessionSevenManager
    lateinit var planWeekDataManager: PlanWeekDataManager
    lateinit var planManager: PlanManager
    lateinit var workoutManager: WorkoutManager
    lateinit var exerciseManager: ExerciseManager
    lateinit var stExerciseManager: STExerciseManager
    lateinit var workoutSessionExternalManager: WorkoutSessionExternalManager
    lateinit var apiCoordinator: ApiCoordinator
    lateinit var analyticsController: AnalyticsController
    lateinit var userManager: UserManager

    /**
     * At most one of these is normally set, chosen by the ids passed to fetchAllData; the
     * listeners replace them with freshly loaded copies by id.
     */
    var workoutSessionSeven: WorkoutSessionSeven? = null
    var workoutSessionExternal: WorkoutSessionExternal? = null
    var freestyleWorkout: STWorkout? = null
    var unlockedAchievements: List<Int> = emptyList()

    /**
     * Last feedback value seen, used by onWorkoutChanged to notify the listener only when the
     * value actually changes.
     */
    private var difficultyFeedback: RODifficultyFeedback? = null

    var difficultyFeedbackListener: OnDifficultyFeedbackChangedListener? = null

    /**
     * Called with non-null feedback only; a change to null is never reported.
     */
    interface OnDifficultyFeedbackChangedListener {
        fun onFeedbackChanged(feedback: RODifficultyFeedback)
    }

    /**
     * Counts Seven and external sessions together.
     */
    fun numWorkouts() = workoutSessionSevenManager.numOfSessions + workoutSessionExternalManager.numOfSessions

    /**
     * True when the session's date has at most one workout, so this workout is the first of that
     * day; with a second workout the count is 2 and it returns false. The date comes from the
     * Seven session when one is held, even if its timestamp is null, in which case the current
     * time is used instead of the external session.
     */
    fun numberStreakDaysIncreased(): Boolean {
        val timestamp = (if (workoutSessionSeven != null) workoutSessionSeven?.workoutSession?.sevenTimestamp?.timestamp
        else workoutSessionExternal?.workoutSession?.timestamp) ?:
        System.currentTimeMillis()
        return sevenMonthChallengeController.sevenMonthChallenge.numWorkoutsForDate(Date(timestamp)) <= 1
    }

    /**
     * An id of -1 means no session of that kind. The session load must come before
     * unlockedAchievements, because that method uses the session's timestamp.
     */
    fun fetchAllData(sevenWorkoutId: Int,
                     externalWorkoutId: Int,
                     freestyleExercises: List<Int>) {
        if (sevenWorkoutId != -1) {
            workoutSessionSevenManager.getWorkoutSessionSevenById(sevenWorkoutId).let {
                workoutSessionSeven = it
                difficultyFeedback = it?.userDifficultyFeedback
            }
        }
        if (externalWorkoutId != -1) {
            workoutSessionExternal = workoutSessionExternalManager.getWorkoutSessionExternalById(externalWorkoutId)
        }
        // Computed once here and again on progression changes, not on every repost.
        unlockedAchievements = unlockedAchievements()
        if (freestyleExercises.isNotEmpty()) {
            // An unknown id maps to a null entry instead of being dropped, so the list keeps the
            // length, order and duplicates of freestyleExercises.
            val exercises = freestyleExercises.map { id ->
                com.zenveria.seven.model.data.resource.ExerciseManager.ALL_EXERCISES.firstOrNull { it.id == id }
            }
            freestyleWorkout = STWorkout().apply {
                this.exercises = exercises
            }
        }

        // While logged in, league state is unresolved until onLeagueAcquired arrives; logged-out
        // users get null duels and league at once and count as resolved.
        if (appPreferences.isUserLoggedInToApi) {
            leagueResolved = false
            apiCoordinator.initCommand(SocialCoordinator.Command.GET_CHALLENGES)
            apiCoordinator.initCommand(SocialCoordinator.Command.GET_LEAGUE)
        } else {
            leagueResolved = true
            _duels.postValue(null)
            _league.postValue(null)
        }

        fetchAllData()
    }

    // Without a seven session, achievements unlocked in the last two seconds are taken
    fun unlockedAchievements(): List<Int> {
        // A Seven session whose timestamp is null yields an empty list instead of falling back to
        // the two-second window.
        if (workoutSessionSeven != null) {
            return workoutSessionSeven?.workoutSession?.sevenTimestamp?.let { timestamp ->
                achievementsRepository.getAchievementsUnlockedAfterTimestamp(timestamp)
            }?.map { it.localId }?.sorted() ?: emptyList()
        }
        return achievementsRepository.getAchievementsUnlockedAfterTimestamp(SevenTimeStamp(System.currentTimeMillis() - 2000))
            .map { it.localId }.sorted()
    }

    /**
     * Posts every section in a fixed order; each post reads only the current session fields and
     * manager state, so callers just need the sessions set first.
     */
    private fun fetchAllData() {
        postChallengeData()
        postPlanData()
        postStreakData()
        postSevenMonthChallengeData()
        postArenaData()
    }

    private fun postChallengeData() {
        // Null is posted when there is no challenge, but if the challenge id matches no resource
        // nothing is posted and the previous value stays.
        if (workoutSessionSeven?.challenge == null) {
            _challenge.postValue(null)
        }
        workoutSessionSeven?.challenge?.let { sessionChallenge ->
            Workout30DayChallengesManager.getWorkoutChallengeForId(sessionChallenge.challengeId)?.let { challengeResource ->
                _challenge.postValue(ChallengeData(sessionChallenge.day, sessionChallenge.level, challengeResource))
            }
        }
    }

    /**
     * Always posts an ArenaData, with a null day when there is no Seven session or it has no arena
     * day.
     */
    fun postArenaData() {
        _arena.postValue(workoutSessionSeven?.arenaDay?.let {
            ArenaData(it)
        } ?: ArenaData(null))
    }

    /**
     * Week and counts come from planWeekDataManager's current week, not from the session itself,
     * so they reflect plan progress at the time of posting.
     */
    fun postPlanData() {
        if (workoutSessionSeven == null) {
            _plan.postValue(null)
            return
        }

        workoutSessionSeven?.plan?.let { plan ->
            _plan.postValue(PlanData(plan, planWeekDataManager.currentWeekInPlan,
                planWeekDataManager.numCompletedWorkoutsOnCurrentWeek, planWeekDataManager.getNumWorkoutsOnCurrentWeek(false)))
        }
        if (workoutSessionSeven?.plan == null) {
            _plan.postValue(null)
        }
    }

    fun postSevenMonthChallengeData() {
        // Same timestamp choice as numberStreakDaysIncreased: Seven session time, else external
        // session time, else now.
        val timestamp = (if (workoutSessionSeven != null) workoutSessionSeven?.workoutSession?.sevenTimestamp?.timestamp
        else workoutSessionExternal?.workoutSession?.timestamp) ?:
        System.currentTimeMillis()

        // With no session loaded nothing is posted and the LiveData keeps its previous value.
        if (workoutSessionSeven == null && workoutSessionExternal == null) {
            return
        }

        // The previous-progress field uses progressPreviousDay only when this date has exactly one
        // workout; on a second workout that day both progress fields carry the same current
        // progress.
        _sevenMonthChallenge.postValue(SevenMonthChallengeData(sevenMonthChallengeController.sevenMonthChallenge.currentChallengeHearts,
            sevenMonthChallengeController.sevenMonthChallenge.progress,
            if (sevenMonthChallengeController.sevenMonthChallenge.numWorkoutsForDate(Date(timestamp)) == 1)
                sevenMonthChallengeController.sevenMonthChallenge.progressPreviousDay
            else
                sevenMonthChallengeController.sevenMonthChallenge.progress,
            sevenMonthChallengeController.sevenMonthChallenge.daysForActiveChallenge,
            sevenMonthChallengeController.sevenMonthChallenge.recordProgress,
            sevenMonthChallengeController.sevenMonthChallenge.isPaused))
    }

    /**
     * newStreak is true only when the workout's date has exactly one workout, so a second workout
     * on the same day reports the streak without marking it new.
     */
    fun postStreakData() {
        val timestamp = (if (workoutSessionSeven != null) workoutSessionSeven?.workoutSession?.sevenTimestamp?.timestamp
        else workoutSessionExternal?.workoutSession?.timestamp) ?:
        System.currentTimeMillis()

        if (workoutSessionSeven == null && workoutSessionExternal == null) {
            return
        }

        _streak.postValue(StreakData(sevenMonthChallengeController.sevenMonthChallenge.consecutiveAnyWorkoutDaysStreak,
            sevenMonthChallengeController.sevenMonthChallenge.numWorkoutsForDate(Date(timestamp)) == 1))
    }

    /**
     * Returns the session's instructor id only when the challenge's last earned instructor
     * timestamp equals this session's timestamp, meaning this workout earned it; otherwise null.
     */
    fun unlockedInstructorId(): Int? {
        val challenge = sevenMonthChallengeController.sevenMonthChallenge
        val sevenTimestamp = workoutSessionSeven?.workoutSession?.sevenTimestamp
        if (sevenTimestamp != null && challenge.lastEarnedInstructorTimestamp == sevenTimestamp.timestamp) {
            workoutSessionSeven?.instructor?.instructorId?.let {
                return it
            }
        }
        return null
    }

    /**
     * Read by showProgressScreen to decide whether a pending league result should still keep the
     * progress screen open.
     */
    private var leagueResolved: Boolean = false
    /**
     * Held so unsubscribeFromEventBus can pass the same object instances that were registered.
     */
    private var eventBusListener: Any? = null
    private var apiEventListener: Any? = null

    /**
     * One object handles several local event kinds, and each handler reloads state and reposts all
     * sections; it is subscribed only to the types in eventBusTypes.
     */
    fun subscribeToEventBus() {
        val dayChangedListener = object : EventBus.DayChangedListener,
            EventBus.ConfigChangeListener,
            EventBus.ProgressionChangeListener,
            EventBus.WorkoutChangeListener {

            override fun onDayChanged() {
                fetchAllData()
            }

            override fun onWorkoutConfigChanged() {
                fetchAllData()
            }

            override fun onProgressionChanged() {
                unlockedAchievements = unlockedAchievements()
                fetchAllData()
            }

            override fun onWorkoutChanged() {
                // Reloads the session by id so fields edited elsewhere, such as difficulty
                // feedback, are picked up before reposting. If both sessions are held,
                // fetchAllData runs twice.
                workoutSessionSeven?.let { session ->
                    val freshSession = workoutSessionSevenManager.getWorkoutSessionSevenById(session.id)
                    // Notify the listener when the difficulty feedback changed
                    if (difficultyFeedback != freshSession.userDifficultyFeedback) {
                        difficultyFeedback = freshSession.userDifficultyFeedback
                        difficultyFeedback?.let { difficultyFeedbackListener?.onFeedbackChanged(it) }
                    }
                    workoutSessionSeven = freshSession
                    fetchAllData()
                }
                workoutSessionExternal?.let {
                    workoutSessionExternal = workoutSessionExternalManager.getWorkoutSessionExternalById(it.id)
                    fetchAllData()
                }
            }
        }
        // Subscribe and unsubscribe both use eventBusTypes, so the two lists cannot drift apart.
        this.eventBusListener = dayChangedListener
        dataChangeManager.eventBus.subscribeToEvents(dayChangedListener, *eventBusTypes)

        val apiEventBusListener = object : ApiUiEventBus.SyncCompleteListener,
            ApiUiEventBus.ChallengesListAcquiredListener,
            ApiUiEventBus.LeagueAcquiredListener,
            ApiUiEventBus.LeagueErrorListener {

            override fun onSyncComplete(success: Boolean, changesFound: Boolean) {
                // Here the change check compares against the feedback on the session held before
                // the reload, and the difficultyFeedback field is left as it was.
                workoutSessionSeven?.let {
                    val updatedWorkoutSession = workoutSessionSevenManager.getWorkoutSessionSevenById(it.id)
                    if (updatedWorkoutSession.userDifficultyFeedback != it.userDifficultyFeedback) {
                        updatedWorkoutSession.userDifficultyFeedback?.let { feedback ->
                            difficultyFeedbackListener?.onFeedbackChanged(feedback)
                        }
                    }
                    workoutSessionSeven = updatedWorkoutSession
                    fetchAllData()
                }

                workoutSessionExternal?.let {
                    workoutSessionExternal = workoutSessionExternalManager.getWorkoutSessionExternalById(it.id)
                    fetchAllData()
                }
            }

            // Keeps only active duels, soonest ending first, by ascending endsAtTimestamp; a null
            // or empty result posts null so the UI hides duels.
            override fun onChallengesListAcquired(currentDuels: List<ROOneOnOneChallenge>?) {
                (currentDuels?.filter { it.isActive }?.sortedBy { it.endsAtTimestamp } ?: emptyList<ROOneOnOneChallenge>()).let { newDuels ->
                    if (newDuels.isEmpty()) {
                        _duels.postValue(null)
                    } else {
                        _duels.postValue(DuelsData(newDuels))
                    }
                }
            }

            // Marks the league as resolved even when the league is null, in which case nothing is
            // posted and the earlier value stays.
            override fun onLeagueAcquired(league: ROLeague?) {
                this@WorkoutCompleteProgressViewModel.leagueResolved = true
                league?.let {
                    // A missing league type falls back to BRONZE; the previous position is the
                    // shared companion value, so it carries across instances.
                    _league.postValue(LeagueData(it.leagueType ?: ROLeagueType.BRONZE, it.leaguePosition,
                        lastKnownLeaguePosition, it.participants))
                }
            }

            override fun onLeagueError(errorType: LeagueErrorType?) {
                _league.postValue(null)
            }

        }
        this.apiEventListener = apiEventBusListener
        apiCoordinator.apiUiEventBus.subscribeToEvents(apiEventBusListener, *apiEventTypes)
    }

    /**
     * Must be paired with subscribeToEventBus, since the stored listeners are only assigned there.
     */
    fun unsubscribeFromEventBus() {
        dataChangeManager.eventBus.unsubscribeFromEvents(eventBusListener, *eventBusTypes)
        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(apiEventListener, *apiEventTypes)
    }

    /**
     * Only a Seven session with no feedback yet qualifies, and only on challenge day 1 or on the
     * first completed workout of the first plan week.
     */
    fun showRateWorkoutScreen(): Boolean {
        workoutSessionSeven?.let {
            if (it.userDifficultyFeedback != null)
                return false
            if (it.challenge?.day == 1)
                return true
            if (it.plan != null && planWeekDataManager.currentWeekInPlan == 1 && planWeekDataManager.numCompletedWorkoutsOnCurrentWeek == 1)
                return true
        }
        return false
    }

    /**
     * The profile prompt is only offered to users who are not logged in to the API, while the
     * reminder item depends only on its own preference.
     */
    fun showNextSteps(): Boolean {
        val shouldAskCreateProfile = !appPreferences.isUserLoggedInToApi && appPreferences.shouldAskCreateProfileNextSteps()
        val shouldShowReminder = appPreferences.reminderPreferences.shouldShowScheduleWorkoutsItem

        return shouldAskCreateProfile || shouldShowReminder
    }

    /**
     * True on a 7 or 30 day streak, and only for the day's first workout, so a second workout on a
     * milestone day does not show it again.
     */
    fun showStreaks(): Boolean {
        val timestamp = (if (workoutSessionSeven != null) workoutSessionSeven?.workoutSession?.sevenTimestamp?.timestamp
        else workoutSessionExternal?.workoutSession?.timestamp) ?:
        System.currentTimeMillis()

        val streaks = sevenMonthChallengeController.sevenMonthChallenge.consecutiveAnyWorkoutDaysStreak
        val numWorkoutsForDate = sevenMonthChallengeController.sevenMonthChallenge.numWorkoutsForDate(Date(timestamp))
        return (streaks == 7 || streaks == 30) && numWorkoutsForDate <= 1
    }

    /**
     * Checks run in order and the first match wins: plan, challenge or a new streak day, then
     * active duels, then a league rise. Example: logged in as a league participant with the league
     * still unresolved and nothing else to show, the method falls through to the final true.
     */
    fun showProgressScreen(): Boolean {
        if (workoutSessionSeven?.plan != null || workoutSessionSeven?.challenge != null || numberStreakDaysIncreased()) {
            return true
        }

        // postValue sets value later on the main thread, so duels posted just before this call may
        // not be visible yet.
        _duels.value?.let { duels ->
            if (duels.currentDuels.isNotEmpty()) {
                return true
            }
        }

        // -1 is treated as an unknown earlier position, so the first known position never counts
        // as a rise.
        if (currentLeaguePosition > lastKnownLeaguePosition && lastKnownLeaguePosition != -1) {
            return true
        } else if (leagueResolved || !appPreferences.isUserLoggedInToApi || !userManager.currentUser.isLeagueParticipant) {
            // Once the league cannot add anything, the screen is shown only for an arena day.
            return workoutSessionSeven?.arenaDay != null
        }

        return true
    }

    /**
     * Reads the current LiveData values, so sections not posted yet are sent as null.
     */
    fun sendAnalytics() {
        val event = WorkoutCompleteProgressDisplayed(workoutSessionSeven?.planWeek,
            challenge.value?.challenge,
            sevenMonthChallengeController.sevenMonthChallenge.consecutiveAnyWorkoutDaysStreak,
            sevenMonthChallengeController.sevenMonthChallenge.progressDays,
            league.value?.leagueType,
            duels.value?.currentDuels?.size,
            workoutSessionSeven?.arenaDay)

        analyticsController.sendEvent(event)
    }

    /**
     * Day and level come from the session's challenge entry, and challenge is the resource matched
     * by its challengeId.
     */
    data class ChallengeData(val day: Int, val level: Int, val challenge: Workout30DayChallenge)

    data class DuelsData(val currentDuels: List<ROOneOnOneChallenge>)

    data class PlanData(val planType: Plan, val planWeek: Int, val completedPlanWorkoutCount: Int, val countOfWorkoutsInWeek: Int)

    /**
     * Field order matches the arguments built in postSevenMonthChallengeData: hearts, progress,
     * previous progress, days, record progress, paused.
     */
    data class SevenMonthChallengeData(val heartsLeft: Int, val progress: Int, val progressPrevious: Int, val days: Int, val highestProgress: Int, val paused: Boolean)

    data class StreakData(val day: Int, val newStreak: Boolean)

    data class ArenaData(val day: Int?)

    data class LeagueData(val leagueType: ROLeagueType, val currentLeaguePosition: Int, val previousLeaguePosition: Int, val leagueParticipants: List<ROLeagueParticipant>)

    companion object {
        /**
         * Kept in the companion, so these positions are shared by every instance and live as long
         * as the process; -1 marks an unknown position.
         */
        var lastKnownLeaguePosition = -1
        var currentLeaguePosition = -1

        private val eventBusTypes = arrayOf(
            EventType.CONFIG_CHANGE,
            EventType.WORKOUTS_CHANGED,
            EventType.PROGRESSION_CHANGED
        )
        /**
         * Same array for subscribing and unsubscribing the API listener, which must stay in step
         * with the interfaces it implements.
         */
        private val apiEventTypes = arrayOf(
            ApiEventType.SYNC_COMPLETE_RESULT,
            ApiEventType.CHALLENGES_LIST_ACQUIRED,
            ApiEventType.LEAGUES_ACQUIRED,
            ApiEventType.LEAGUES_ERROR
        )
        var lastSetTime: Long = 0
    }
}
