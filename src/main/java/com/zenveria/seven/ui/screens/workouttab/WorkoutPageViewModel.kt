/*
 * Backs the workout tab by exposing one LiveData stream per card: plan, live-session spotlight,
 * challenges, recent workouts, call-to-action, upgrade banner, upcoming-feature card and arenas.
 * The lateinit managers, handlers and callbacks must be assigned before fetchAllData, any click
 * handler or subscribeToEventBus runs, because the constructor sets none of them. fetchAllData
 * either posts fixed demo values or runs each loader in turn, and the event-bus listeners call it
 * again whenever data, day, config, subscription or sync state changes. Arena state is merged from
 * two inputs: a flow from the summary use case, and a local MutableLiveData that carries edited
 * copies after a dismissal or a daily-workout update. Whichever input emits last sets the value
 * observers see.
 */
package com.zenveria.seven.ui.screens.workouttab

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.zenveria.seven.model.challenge.SevenMonthChallengeController
import com.zenveria.seven.legacy.core.database.entity.CommonWorkout
import com.zenveria.seven.legacy.core.database.entity.Plan
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.legacy.core.database.source.dbmanager.CommonWorkoutManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.PlanManager
import com.zenveria.seven.model.data.dbmanager.SubscriptionPurchaseManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionExternalManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.model.data.remotemodel.enums.ChallengeState
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType
import com.zenveria.seven.model.data.remotemodel.objects.ROChallenge
import com.zenveria.seven.model.data.resource.DismissedActiveChallenges
import com.zenveria.seven.model.entities.Arena
import com.zenveria.seven.legacy.model.entities.ArenaPreview
import com.zenveria.seven.model.entities.currentDay
import com.zenveria.seven.legacy.model.entities.getDayDurationInS
import com.zenveria.seven.model.entities.endOfArenaForUser
import com.zenveria.seven.model.eventbus.DataChangeManager
import com.zenveria.seven.model.eventbus.EventBus
import com.zenveria.seven.model.eventbus.EventType
import com.zenveria.seven.model.livesession.LiveSessionsFetcher
import com.zenveria.seven.model.livesession.NextLiveSession
import com.zenveria.seven.legacy.model.livesession.NextLiveSessionState
import com.zenveria.seven.model.plans.PlanWeekDataManager
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.purchases.MembershipStatus
import com.zenveria.seven.model.repositories.arena.ArenaRepository.ArenasSummaryResult
import com.zenveria.seven.legacy.model.util.WorkoutStartHandler
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.monetization.UpgradeToAnnualBannerDisplayed
import com.zenveria.seven.service.analytics.events.monetization.UpgradeToAnnualBannerTapped
import com.zenveria.seven.service.analytics.events.referrals.ReferralsScreenDisplayed
import com.zenveria.seven.service.analytics.events.workout.AllChallengesDisplayed
import com.zenveria.seven.service.analytics.events.workout.CustomMadeDisplayed
import com.zenveria.seven.service.analytics.events.workout.FreestyleDisplayed
import com.zenveria.seven.service.analytics.events.workout.WorkoutStartTapped
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.service.api.backend.errorTypes.RequestServerError
import com.zenveria.seven.service.download.AssetDownloadModelManager
import com.zenveria.seven.service.download.AssetType
import com.zenveria.seven.legacy.service.remoteConfig.RemoteConfigPreferences
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.legacy.ui.fragment.referrals.ReferralsFragment
import com.zenveria.seven.legacy.ui.fragment.base.BaseFragment
import com.zenveria.seven.legacy.ui.screens.arenawaiting.GetArenaDetailsUseCase
import com.zenveria.seven.legacy.ui.screens.workouttab.GetArenasSummaryUseCase
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.ui.viewutils.LoginHandler
import com.zenveria.seven.ui.viewutils.SevenClubInfoStarter
import com.zenveria.seven.util.DateTimeUtils
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * appPreferences is internal, so other code in the module can read the same preference object that
 * this model reads and writes.
 */
class WorkoutPageViewModel(
    internal val appPreferences: AppPreferences,
    private val getArenasSummaryUseCase: GetArenasSummaryUseCase,
    private val getArenaDetailsUseCase: GetArenaDetailsUseCase,
) : ViewModel() {

    /**
     * Built only when the plan week manager yields a next workout for today. The completed and
     * total counts both refer to the current plan week.
     */
    data class PlanData(
        val plan: Plan,
        val workout: RealmWorkout,
        val workoutUnlocked: Boolean,
        val currentWeek: Int,
        val numCompletedWorkouts: Int,
        val numTotalWorkouts: Int,
        val isFirstWorkout: Boolean,
    )

    /**
     * session may be null, so the state alone has to tell the UI what to show when no session is
     * known.
     */
    data class SpotlightData(
        val state: NextLiveSessionState,
        val session: NextLiveSession?,
    )

    data class ChallengesData(
        val visibleChallenges: List<ROChallenge>,
    )

    data class RecentsData(
        val recentsWorkouts: List<CommonWorkout>,
    )

    data class UpgradeToAnnualData(
        val showBanner: Boolean,
        val currentSKU: String?,
    )

    data class UpcomingFeature(
        val showCard: Boolean,
        val url: String?,
    )

    /**
     * ArenaReady carries the dismissed ids next to the lists instead of filtering them out.
     * Dismissing a card therefore only swaps the id list and leaves the arena lists untouched.
     */
    sealed class ArenaData {

        /**
         * recentlyCompletedArena is never also present in previousArenas, because toArenaData
         * filters it out of that list by id.
         */
        data class ArenaReady(
            val activeArena: ArenaPreview.ActiveArena?,
            val previousArenas: List<ArenaPreview.PreviousArena>,
            val recentlyCompletedArena: ArenaPreview.PreviousArena?,
            val dismissedArenaIds: List<Long>,
        ) : ArenaData()

        object Loading : ArenaData()

        object Error : ArenaData()
    }

    private val _planData = MutableLiveData<PlanData>()
    val plan: LiveData<PlanData> = _planData

    private val _spotlightData = MutableLiveData<SpotlightData>()
    val spotlight: LiveData<SpotlightData> = _spotlightData

    private val _challengesData = MutableLiveData<ChallengesData>()
    val challenges: LiveData<ChallengesData> = _challengesData

    private val _recentsData = MutableLiveData<RecentsData>()
    val recents: LiveData<RecentsData> = _recentsData

    /**
     * Read from reminder preferences once, when the model is constructed; after that the model
     * only ever posts false, from the demo loader or the two reminder handlers.
     */
    private val _scheduleWorkoutsVisibleData =
        MutableLiveData(appPreferences.reminderPreferences.shouldShowScheduleWorkoutsItem)
    val isScheduleWorkoutsVisible: LiveData<Boolean> = _scheduleWorkoutsVisibleData

    /**
     * Null means no call-to-action card is shown.
     */
    private val _ctaData = MutableLiveData<CTA?>()
    val cta: LiveData<CTA?> = _ctaData

    private val _surveyBannerData = MutableLiveData<SurveyType?>()
    val surveyBanner: LiveData<SurveyType?> = _surveyBannerData

    private val _upcomingCardData = MutableLiveData<UpcomingFeature>()
    val upcomingCard: LiveData<UpcomingFeature> = _upcomingCardData

    private val _upgradeToAnnualData = MutableLiveData<UpgradeToAnnualData>()
    val upgradeToAnnual: LiveData<UpgradeToAnnualData> = _upgradeToAnnualData
    /**
     * Starts as Loading and later holds copies that this model edits locally: the daily-workout
     * flag and the dismissed ids. The mediator passes these through unchanged.
     */
    private val arenaDataSource = MutableLiveData<ArenaData>(ArenaData.Loading)

    /**
     * The liveData builder starts when arenaData first gets an active observer. refreshIfNeeded is
     * true only for users not logged in to the API, and it is read when the block runs, not on
     * every emission.
     */
    private val arenaDataFlow = liveData {
        emitSource(
            getArenasSummaryUseCase.observeArenasSummary(
                refreshIfNeeded = !appPreferences.isUserLoggedInToApi
            )
                .map { result -> result.toArenaData() }
                .asLiveData()
        )
    }

    /**
     * A MediatorLiveData only listens to its sources while it has active observers. Values from
     * arenaDataSource go through as they are. Flow values get the dismissed ids re-read from
     * preferences first, so dismissals made since the use case built its summary still apply.
     */
    val arenaData: MediatorLiveData<ArenaData> =
        MediatorLiveData<ArenaData>().apply {
            addSource(arenaDataSource) { value = it }
            addSource(arenaDataFlow) { value = it.applyDismissedArenaCards() }
        }

    /**
     * Error and Loading map one to one; only Success needs the arena lists reshaped.
     */
    private fun ArenasSummaryResult.toArenaData(): ArenaData = when (this) {
        ArenasSummaryResult.Error -> ArenaData.Error
        ArenasSummaryResult.Loading -> ArenaData.Loading
        is ArenasSummaryResult.Success -> {
            // While the active arena isn't joined, the latest previous arena that ended less than a day ago
            // is the recently completed one; it is removed from the list, which is then shown newest first.
            val recentlyCompletedArena =
                this.arenaSummary.previousArenas
                    .lastOrNull { previousArena ->
                        if (this.arenaSummary.activeArena?.status == ArenaPreview.ActiveArena.Status.NOT_JOINED) {
                            // Seconds since the epoch, the same unit as the day duration it is
                            // compared with. For example, if getDayDurationInS returns 86400 and
                            // the arena ended 3600 s ago, 3600 < 86400 selects it. An end time
                            // still in the future gives a negative difference, which also passes.
                            val nowInS = System.currentTimeMillis() / 1000
                            val difference = nowInS - previousArena.endOfArenaForUser
                            difference < com.zenveria.seven.legacy.model.entities.Arena.getDayDurationInS()
                        } else {
                            false
                        }
                    }
            ArenaData.ArenaReady(
                activeArena = this.arenaSummary.activeArena,
                previousArenas =
                    this.arenaSummary.previousArenas
                        .filter { it.arenaId != recentlyCompletedArena?.arenaId }
                        .reversed(),
                recentlyCompletedArena = recentlyCompletedArena,
                dismissedArenaIds = appPreferences.dismissedArenaCards()
            )
        }
    }

    /**
     * Only ArenaReady carries dismissed ids; Loading and Error pass through unchanged.
     */
    private fun ArenaData.applyDismissedArenaCards(): ArenaData {
        return when (this) {
            is ArenaData.ArenaReady -> {
                copy(
                    dismissedArenaIds = appPreferences.dismissedArenaCards()
                )
            }

            else -> this
        }
    }

    /**
     * Posted as true for non-members by loadCtaState, and set to false in demo mode.
     */
    private val _unlockedWorkoutsItemVisibleData = MutableLiveData<Boolean>()
    val isUnlockedWorkoutsItemVisible: LiveData<Boolean> = _unlockedWorkoutsItemVisibleData

    lateinit var loginHandler: LoginHandler

    lateinit var workoutSessionSevenManager: WorkoutSessionSevenManager

    lateinit var workoutSessionExternalManager: WorkoutSessionExternalManager

    lateinit var planManager: PlanManager

    lateinit var workoutManager: WorkoutManager

    lateinit var commonWorkoutManager: CommonWorkoutManager

    lateinit var dataChangeManager: DataChangeManager

    lateinit var liveSessionsFetcher: LiveSessionsFetcher

    lateinit var subscriptionPurchaseManager: SubscriptionPurchaseManager

    lateinit var planWeekDataManager: PlanWeekDataManager

    lateinit var apiCoordinator: ApiCoordinator

    lateinit var workoutStartHandler: WorkoutStartHandler

    lateinit var analyticsController: AnalyticsController

    lateinit var showArenaLostScreen: (Int, Int, Boolean) -> Unit

    /**
     * Makes sure the banner-displayed event goes out at most once per model instance, however
     * often loadUpgradeToAnnualState runs while the banner stays visible.
     */
    private var upgradeToAnnualAnalyticsSent = false

    /**
     * The exact listener objects passed to the buses are kept here, so unsubscribeFromEventBus can
     * hand the same instances back.
     */
    private var eventBusSubscriber: Any? = null
    private var apiEventBusSubscriber: Any? = null

    /**
     * Install time in epoch milliseconds, used for the 14-day check. If it is left at 0, the day
     * count becomes the number of days since the epoch, so that check always passes.
     */
    var installedAt: Long = 0

    enum class CTA {
        FREE_EXERCISE,
        GUEST_PASS
    }

    enum class SurveyType

    /**
     * Clearing the preference makes loadUpgradeToAnnualState compute false on later loads. The
     * tapped event is sent with opened = false, which tells it apart from the tap sent by
     * sendOnUpgradeToAnnualTappedAnalytics.
     */
    fun closeUpgradeToAnnualBanner() {
        appPreferences.setShowUpgradeToAnnualWorkoutTab(false)
        _upgradeToAnnualData.postValue(
            UpgradeToAnnualData(
                showBanner = false,
                currentSKU = null
            )
        )
        analyticsController.sendEvent(
            UpgradeToAnnualBannerTapped(
                referrer = Referrer.WORKOUT_ROOT,
                opened = false
            )
        )
    }

    /**
     * Records the dismissal under a new ROChallenge built from the id, with fixed values for the
     * other constructor arguments. The edited object is then assigned back to the preference, and
     * the visible list is rebuilt.
     */
    fun dismissChallenge(challengeId: Int) {
        val dismissedActiveChallenges: DismissedActiveChallenges =
            appPreferences.dismissedActiveChallenges
        dismissedActiveChallenges.setDismissedValueForChallenge(
            ROChallenge(
                challengeId,
                1,
                1,
                ChallengeState.COMPLETED
            ), true
        )
        appPreferences.dismissedActiveChallenges = dismissedActiveChallenges
        refreshChallenges()
    }

    /**
     * Returns false when the remote flag is off, when the user had no active day in the last 30
     * days, or when the app was installed less than 14 days ago. Otherwise the stored URL and its
     * hidden flag decide. Reading a new URL also writes it and the reset flag to preferences, so
     * this check has side effects.
     */
    private fun shouldShowUpcomingFeatureBlog(): Boolean {
        val isEnabled = RemoteConfigPreferences.getInstance().isUpcomingFeatureBlogEnabled

        if (!isEnabled) return false
        val activeDays =
            SevenMonthChallengeController.getInstance().getSevenMonthChallenge()
                .getNumActiveDaysInLastDays(30)
        // Multiplying by 1.0 makes this a fractional division. A user installed 13.9 days ago gets
        // 13.9, which is still under 14, rather than a whole-day count.
        val userHadInstallDays =
            (System.currentTimeMillis() - installedAt) * 1.0 / TimeUnit.DAYS.toMillis(1)

        val show = if (activeDays < 1 || userHadInstallDays < 14) false else {
            val url =
                RemoteConfigPreferences.getInstance().upComingFeatureBlogUrl
            if (url == appPreferences.upcomingFeatureBlogUrl) {
                // URL wasn't changed - check if user closed that specific banner.
                !appPreferences.isUpcomingFeatureBlogHidden
            } else {
                // URL was changed - store it and reset the hidden flag.
                appPreferences.upcomingFeatureBlogUrl = url
                appPreferences.isUpcomingFeatureBlogHidden =
                    false
                true
            }
        }

        return show
    }

    /**
     * The filter both decides visibility and resets dismissal flags. Because the sequence is lazy,
     * those writes only happen when toList runs, which is before the object is saved back. Visible
     * challenges are posted newest first by most recent timestamp.
     */
    fun refreshChallenges() {
        val dismissedActiveChallenges: DismissedActiveChallenges =
            appPreferences.dismissedActiveChallenges
        val visibleChallenges = workoutManager.getAllActiveChallenges()
            .asSequence()
            .filter { challenge ->
                val wasDismissed =
                    dismissedActiveChallenges.getDismissedValueForChallenge(challenge)

                // A challenge dismissed on day 1 stays hidden; any other one is reset to not dismissed
                // and shown if it was active within the last week.
                if (wasDismissed && challenge.day == 1) {
                    false
                } else {
                    dismissedActiveChallenges.setDismissedValueForChallenge(
                        challenge,
                        false
                    )
                    // For example, a challenge last done on a date for which daysBetweenDates
                    // returns 8 fails the < 7 check and is hidden, even though its flag was just
                    // reset.
                    DateTimeUtils.daysBetweenDates(
                        Date(challenge.mostRecentTimestamp),
                        Date(System.currentTimeMillis())
                    ) < 7
                }
            }
            .toList()
            .sortedByDescending { it.mostRecentTimestamp }


        // Must come after toList, or the flag resets made inside the filter would not have run
        // yet.
        appPreferences.dismissedActiveChallenges = dismissedActiveChallenges
        _challengesData.postValue(ChallengesData(visibleChallenges = visibleChallenges))
    }

    /**
     * Arena cards are not loaded here; they come from arenaDataFlow and refreshArenaData. Each
     * loader calls its managers directly on the calling thread.
     */
    fun fetchAllData() {
        if (appPreferences.isInDemonstrationMode) {
            loadDemoData()
        } else {
            loadPlanData()
            registerLiveSessionListener()
            refreshChallenges()
            loadRecents()
            loadCtaState()
            loadUpgradeToAnnualState()
            loadUpcomingFeature()
        }
    }

    /**
     * Uses fixed ids and counts. The !! throws if no workout has local id 11. Three of the fields
     * are set with value, which LiveData only allows on the main thread, so this method must be
     * called there.
     */
    fun loadDemoData() {
        val plan = planManager.getPlanFromId(ROPlanType.LoseWeight.planId)
        val workout = workoutManager.getWorkoutByLocalId(11)!!
        _planData.postValue(
            PlanData(
                plan = plan,
                workout = workout,
                workoutUnlocked = true,
                currentWeek = 12,
                numCompletedWorkouts = 3,
                numTotalWorkouts = 7,
                isFirstWorkout = false
            )
        )

        val nextSession = NextLiveSession(
            1,
            1,
            1,
            23 * 60 + 3
        )
        _spotlightData.postValue(
            SpotlightData(
                NextLiveSessionState.AVAILABLE,
                nextSession
            )
        )

        val workouts = listOf(21, 9, 11, 6).map {
            val w = workoutManager.getWorkoutByLocalId(it)
            CommonWorkout(w)
        }
        _recentsData.postValue(RecentsData(recentsWorkouts = workouts))

        _scheduleWorkoutsVisibleData.value = false
        _unlockedWorkoutsItemVisibleData.value = false
        _ctaData.value = null
    }

    /**
     * Non-members see the unlocked-workouts item. A CTA is only picked for API-logged-in users:
     * FREE_EXERCISE for a non-member who has not hidden it, GUEST_PASS for a member who has not
     * hidden it. Everyone else gets null.
     */
    fun loadCtaState() {
        val isMember = MembershipStatus.isUserMember()

        _unlockedWorkoutsItemVisibleData.postValue(!isMember)

        var cta: CTA? = null
        if (appPreferences.isUserLoggedInToApi) {
            if (!isMember && !appPreferences.isFreeExerciseCTAHidden) {
                cta = CTA.FREE_EXERCISE
            } else if (isMember && !appPreferences.isGuestPassCTAHidden) {
                cta = CTA.GUEST_PASS
            }
        }
        _ctaData.postValue(cta)
    }

    /**
     * The day of week uses Calendar's numbering, where SUNDAY is 1 and SATURDAY is 7. When the
     * plan has no next workout for that day, nothing is posted, so observers keep the previous
     * plan card.
     */
    fun loadPlanData() {
        val planId = appPreferences.wsConfig.plan.planId
        val calendar = Calendar.getInstance()
        calendar.time = Date(System.currentTimeMillis())
        val dayOfWeek = calendar[Calendar.DAY_OF_WEEK]
        val workout = planWeekDataManager.getNextWorkoutInPlan(dayOfWeek)

        if (workout != null) {
            val plan = planManager.getPlanFromId(planId)
            val workoutUnlocked = planWeekDataManager.areWorkoutsUnlockedInPlan()

            _planData.postValue(
                PlanData(
                    plan = plan,
                    workout = workout,
                    workoutUnlocked = workoutUnlocked,
                    currentWeek = planWeekDataManager.currentWeekInPlan,
                    numCompletedWorkouts = planWeekDataManager.numCompletedWorkoutsOnCurrentWeek,
                    numTotalWorkouts = planWeekDataManager.getNumWorkoutsOnCurrentWeek(false),
                    isFirstWorkout = !workoutSessionSevenManager.hasUserDoneAnyWorkout()
                )
            )
        }
    }

    fun loadRecents() {
        val recents: List<CommonWorkout> = commonWorkoutManager.getRecentWorkouts(10, 0)
        _recentsData.postValue(RecentsData(recentsWorkouts = recents))
    }

    /**
     * The banner shows only for members who still allow it, and only when the latest purchase is
     * an active Play Store subscription that is monthly, not in trial, and expires in under 14
     * days. For example, an expiry 10 days away gives 10 days of millis < 14 days of millis, so
     * the banner shows. An expiry already passed gives a negative difference, which also counts.
     * With no purchase, the ?: false hides the banner.
     */
    fun loadUpgradeToAnnualState() {
        val latestSubscriptionPurchase =
            subscriptionPurchaseManager.latestSubscriptionPurchase
        val isMonthlySubscriptionClose = (subscriptionPurchaseManager.isMember
                && appPreferences.showUpgradeToAnnualWorkoutTab
                && (latestSubscriptionPurchase?.let {
            it.isActive
                    && it.isPlayStorePurchase
                    && !subscriptionPurchaseManager.isInTrial
                    && subscriptionPurchaseManager.isCurrentSubscriptionMonthly
                    && subscriptionPurchaseManager.subscriptionExpiryDate - System.currentTimeMillis() < TimeUnit.DAYS.toMillis(
                14
            )
        }
                    ?: false))
        _upgradeToAnnualData.postValue(
            UpgradeToAnnualData(
                showBanner = isMonthlySubscriptionClose,
                currentSKU = latestSubscriptionPurchase?.skuIdentifier
            )
        )
        // The event is sent the first time the banner is computed as visible, not merely on the
        // first load.
        if (!upgradeToAnnualAnalyticsSent) {
            if (isMonthlySubscriptionClose) {
                upgradeToAnnualAnalyticsSent = true
                analyticsController.sendEvent(UpgradeToAnnualBannerDisplayed(referrer = Referrer.WORKOUT_ROOT))
            }
        }
    }

    /**
     * Held in a field so register and unregister receive the same instance. postValue is used
     * because the thread the fetcher calls back on is not fixed here.
     */
    private val nextLiveSessionObserver = object : LiveSessionsFetcher.NextSessionListener {

        override fun onNextSessionUpdated(
            state: NextLiveSessionState,
            session: NextLiveSession?
        ) {
            _spotlightData.postValue(SpotlightData(state, session))
        }
    }

    fun registerLiveSessionListener() {
        // Unregistering first means repeated fetchAllData calls leave this observer registered
        // once, whatever the fetcher does with duplicate registrations.
        liveSessionsFetcher.unRegisterForNextSession(nextLiveSessionObserver)
        liveSessionsFetcher.registerForNextSession(nextLiveSessionObserver)
    }

    fun loadUpcomingFeature() {
        // Arguments run in order, so shouldShowUpcomingFeatureBlog may store a new URL before url
        // is read, and the card then carries the new URL.
        _upcomingCardData.postValue(
            UpcomingFeature(
                showCard = shouldShowUpcomingFeatureBlog(),
                url = appPreferences.upcomingFeatureBlogUrl
            )
        )
    }

    /**
     * Works on whatever arenaData holds right now, so a value posted but not yet delivered is not
     * seen. The flag is ORed with the old one, so once it is true it stays true until the flow
     * emits a new summary.
     */
    fun updateArenaDailyWorkoutStatus() {
        val arenaData = arenaData.value

        if (arenaData !is ArenaData.ArenaReady) return

        // Check if there's an active arena
        val activeArena = arenaData.activeArena ?: return

        // Check if any workout session belongs to the current arena and matches current day
        val hasFinishedArenaWorkout = workoutSessionSevenManager.all.any { session ->
            session.arenaId?.toInt() == activeArena.arenaId.toInt() &&
                    session.arenaDay == activeArena.currentDay
        }

        // Update the arena data with new status
        arenaDataSource.postValue(
            arenaData.copy(
                activeArena = arenaData.activeArena.copy(
                    didDailyWorkout = hasFinishedArenaWorkout || arenaData.activeArena.didDailyWorkout
                )
            )
        )
    }

    fun onActionButton(baseActivity: BaseActivity) {
        val urlToLaunch = appPreferences.upcomingFeatureBlogUrl
        ContextCompat.startActivity(
            baseActivity, Intent(Intent.ACTION_VIEW, Uri.parse(urlToLaunch)), null
        )
    }

    /**
     * Ignored unless arenas are loaded. The id is saved first, and the whole list is then re-read,
     * so the posted copy matches the stored preferences.
     */
    fun onArenaArenaDismissed(arenaId: Long) {
        val arenaReady = arenaData.value as? ArenaData.ArenaReady ?: return

        appPreferences.addDismissedArenaCard(arenaId)
        arenaDataSource.postValue(
            arenaReady.copy(dismissedArenaIds = appPreferences.dismissedArenaCards())
        )
    }

    /**
     * The challenge fields are passed as strings in the order the CHALLENGES_DAY screen is started
     * with here: id, day, level, difficulty, then state name.
     */
    fun onChallengeClick(challenge: ROChallenge, context: Context) {
        val referrer = Referrer.WORKOUT_ROOT
        analyticsController.sendEvent(AllChallengesDisplayed(referrer))

        WorkoutBrowsableActivity.startActivity(
            context,
            InnerFragmentType.CHALLENGES_DAY,
            referrer.value,
            challenge.challengeId.toString(),
            challenge.day.toString(),
            challenge.level.toString(),
            challenge.currentDifficultyLevel.toString(),
            challenge.state.name
        )
    }

    /**
     * Both CTA kinds send the same referrals event and open the same referrals bottom sheet.
     */
    fun onCtaConfirmed(
        cta: WorkoutPageViewModel.CTA,
        baseActivity: BaseActivity,
    ) {
        when (cta) {
            WorkoutPageViewModel.CTA.FREE_EXERCISE -> {
                analyticsController.sendEvent(ReferralsScreenDisplayed(Referrer.WORKOUT_ROOT))
                baseActivity.openBottomSheet(ReferralsFragment())
            }

            WorkoutPageViewModel.CTA.GUEST_PASS -> {
                analyticsController.sendEvent(ReferralsScreenDisplayed(Referrer.WORKOUT_ROOT))
                baseActivity.openBottomSheet(ReferralsFragment())
            }
        }
    }

    /**
     * The hidden flag stops loadCtaState from picking this CTA again. Posting null removes the
     * card right away instead of waiting for the next load.
     */
    fun onCtaDismissed(cta: CTA) {
        when (cta) {
            CTA.FREE_EXERCISE -> appPreferences.isFreeExerciseCTAHidden = true
            CTA.GUEST_PASS -> appPreferences.isGuestPassCTAHidden = true
        }
        _ctaData.postValue(null)
    }

    fun onCustomMadeItemClick(context: Context) {
        analyticsController.sendEvent(CustomMadeDisplayed(Referrer.WORKOUT_ROOT))
        WorkoutBrowsableActivity.startActivity(context, InnerFragmentType.MY_CUSTOM_WORKOUTS)
    }

    fun onFavoritesItemClick(context: Context) {
        WorkoutBrowsableActivity.startActivity(context, InnerFragmentType.FAVORITES)
    }

    /**
     * Opens the freestyle workout that the workout manager supplies, with the workout-root
     * referrer.
     */
    fun onFreestyleCardClick(baseActivity: BaseActivity) {
        val referrer = Referrer.WORKOUT_ROOT
        analyticsController.sendEvent(FreestyleDisplayed(referrer))
        baseActivity.openWorkout(
            workoutManager.getFreestyleWorkout(),
            referrer,
        )
    }

    /**
     * Logged-out users get the login dialog. For logged-in users, a workout that is OK, short on
     * exercises or locked still opens the waiting room, with the session id and seconds left. A
     * workout still downloading shows the downloading message. A workout not downloaded first
     * triggers a download check and then shows the same message. Any other result does nothing.
     */
    fun onLiveSessionCardClick(
        nextLiveSession: NextLiveSession,
        assetDownloadModelManager: AssetDownloadModelManager,
        baseActivity: BaseActivity,
        baseFragment: BaseFragment,
    ) {
        if (appPreferences.isUserLoggedInToApi) {
            val workout = workoutManager.getWorkoutByBackendId(
                nextLiveSession.workoutId
            )
            when (workoutStartHandler.evaluateWorkoutCanBeStarted(workout, true)) {
                WorkoutStartHandler.EvaluationResult.EVALUATION_OK,
                WorkoutStartHandler.EvaluationResult.NOT_ENOUGH_EXERCISES,
                WorkoutStartHandler.EvaluationResult.WORKOUT_LOCKED ->
                    WorkoutBrowsableActivity.startActivity(
                        baseActivity,
                        InnerFragmentType.LIVE_SESSION_WAITING_ROOM,
                        true,
                        nextLiveSession.id.toString(),
                        nextLiveSession.secondsLeft.toString()
                    )

                WorkoutStartHandler.EvaluationResult.WORKOUT_DOWNLOADING ->
                    baseActivity.handleExercisesStillDownloading()

                WorkoutStartHandler.EvaluationResult.WORKOUT_NOT_DOWNLOADED -> {
                    assetDownloadModelManager.checkIfAllWorkoutsDownloaded()
                    baseActivity.handleExercisesStillDownloading()
                }

                else -> {}
            }
        } else {
            loginHandler.launchSelectLoginDialog(
                baseFragment,
                Referrer.LIVE_SESSION,
                true
            )
        }
    }

    /**
     * Forwards results so the login flow started from onLiveSessionCardClick can finish.
     */
    fun onPassedActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        loginHandler.handleActivityResult(requestCode, resultCode, data)
    }

    fun onPlanCardClick(plan: Plan, baseActivity: BaseActivity) {
        baseActivity.openPlan(
            Referrer.WORKOUT_ROOT
        )
    }

    /**
     * A locked plan opens the club info page for that workout. Unlike the live-session card, only
     * EVALUATION_OK actually starts the plan here; download states get the same handling, and any
     * other result is ignored.
     */
    fun onPlanStartClick(
        plan: Plan,
        workout: RealmWorkout,
        assetDownloadModelManager: AssetDownloadModelManager,
        baseActivity: BaseActivity,
    ) {
        if (planWeekDataManager.areWorkoutsUnlockedInPlan()) {
            when (workoutStartHandler.evaluateWorkoutCanBeStarted(workout, true)) {
                WorkoutStartHandler.EvaluationResult.EVALUATION_OK ->
                    baseActivity.startPlan(
                        plan,
                        workout,
                        WorkoutStartTapped.TriggerType.PLAN_CARD,
                        Referrer.PLAN_CARD
                    )

                WorkoutStartHandler.EvaluationResult.WORKOUT_DOWNLOADING ->
                    baseActivity.handleExercisesStillDownloading()

                WorkoutStartHandler.EvaluationResult.WORKOUT_NOT_DOWNLOADED -> {
                    assetDownloadModelManager.checkIfAllWorkoutsDownloaded()
                    baseActivity.handleExercisesStillDownloading()
                }

                else -> {}
            }
        } else {
            SevenClubInfoStarter.openSevenClubInfoPage(
                baseActivity,
                Referrer.PLAN_CARD,
                workout
            )
        }
    }

    fun onSurveyBannerClicked(surveyType: SurveyType?, openSurveyListener: OpenSurveyListener) {
    }

    fun onSurveyBannerDismissed(surveyType: SurveyType?) {
    }

    fun onUnlockedItemClick(context: Context) {
        WorkoutBrowsableActivity.startActivity(context, InnerFragmentType.UNLOCKED_WORKOUTS)
    }

    /**
     * The hidden flag makes shouldShowUpcomingFeatureBlog return false until the stored URL
     * changes. If no card value exists yet, null is posted.
     */
    fun onUpcomingCardDismissed() {
        appPreferences.isUpcomingFeatureBlogHidden = true
        val upcomingCard = upcomingCard.value
        _upcomingCardData.postValue(upcomingCard?.copy(showCard = false))
    }

    /**
     * The reminder preferences are read, edited and assigned back as a whole; the schedule item is
     * then hidden.
     */
    fun onWorkoutScheduleReminderConfirmed() {
        val reminderPreferences = appPreferences.reminderPreferences
        reminderPreferences.isWorkoutNotificationsEnabled = true
        appPreferences.reminderPreferences = reminderPreferences
        _scheduleWorkoutsVisibleData.postValue(false)
    }

    /**
     * Uses the same read, edit and assign-back pattern, but records a dismissal instead of
     * enabling notifications.
     */
    fun onWorkoutScheduleReminderDismissed() {
        val reminderPreferences = appPreferences.reminderPreferences
        reminderPreferences.scheduleWorkoutsDismissed = true
        appPreferences.reminderPreferences = reminderPreferences
        _scheduleWorkoutsVisibleData.postValue(false)
    }

    /**
     * Recent workouts open with Referrer.ACTIVITY_TAB rather than the workout-root referrer used
     * by the other cards.
     */
    fun openWorkout(baseActivity: BaseActivity, commonWorkout: CommonWorkout) {
        baseActivity.openWorkout(commonWorkout, Referrer.ACTIVITY_TAB)
    }

    /**
     * Runs on the IO dispatcher inside viewModelScope, so it is cancelled when the model is
     * cleared. Fresh results reach the UI through arenaDataFlow, not through this call.
     */
    fun refreshArenaData() {
        viewModelScope.launch(Dispatchers.IO) { getArenasSummaryUseCase.forceRefresh() }
    }

    fun sendOnUpgradeToAnnualTappedAnalytics() {
        analyticsController.sendEvent(
            UpgradeToAnnualBannerTapped(
                referrer = Referrer.WORKOUT_ROOT,
                opened = true
            )
        )
    }

    /**
     * One anonymous object implements every data-change listener and is stored before the bus
     * receives it. Every event reloads all card data, and a progression change also recomputes the
     * arena daily-workout flag. Each call should be paired with unsubscribeFromEventBus, since the
     * stored fields hold only the latest subscriber.
     */
    fun subscribeToEventBus() {
        dataChangeManager.eventBus.subscribeToEvents(
            object :
                EventBus.AssetDownloadCompleteListener,
                EventBus.DayChangedListener,
                EventBus.ConfigChangeListener,
                EventBus.ProgressionChangeListener,
                EventBus.SubscriptionChangedListener,
                EventBus.WorkoutChangeListener {
                private fun refresh() {
                    fetchAllData()
                }

                override fun onAssetDownloaded(whatDownloaded: AssetType?) {
                    refresh()
                }

                override fun onDayChanged() {
                    refresh()
                }

                override fun onWorkoutConfigChanged() {
                    refresh()
                }

                override fun onProgressionChanged() {
                    refresh()
                    updateArenaDailyWorkoutStatus()
                }

                override fun onSubscriptionStatusChanged() {
                    refresh()
                }

                override fun onWorkoutChanged() {
                    refresh()
                }
            }.also {
                eventBusSubscriber = it
            },
            *DATA_CHANGE_EVENTS
        )

        apiCoordinator.apiUiEventBus.subscribeToEvents(
            object :
                ApiUiEventBus.SyncCompleteListener,
                ApiUiEventBus.AcquireTokenResultListener,
                ApiUiEventBus.ConnectionErrorListener {
                // Both flags are ignored: any completed sync reloads the cards and forces an arena
                // refresh.
                override fun onSyncComplete(eventSuccess: Boolean, syncPerformed: Boolean) {
                    fetchAllData()
                    refreshArenaData()
                }

                // Token and connection-error results are handed to the login handler, which owns
                // the login flow.
                override fun onTokenAcquired(success: Boolean) {
                    loginHandler.handleTokenAcquired(success)
                }

                override fun onConnectionError(serverError: RequestServerError?, url: String?) {
                    loginHandler.handleConnectionError(serverError)
                }
            }.also {
                apiEventBusSubscriber = it
            },
            *API_EVENTS
        )
    }

    fun unRegisterFromLiveSession() {
        // Removes the same observer instance that registerLiveSessionListener added.
        liveSessionsFetcher.unRegisterForNextSession(nextLiveSessionObserver)
    }

    /**
     * Passes the stored listener objects and the same event arrays used when subscribing, so each
     * bus can match what to remove.
     */
    fun unsubscribeFromEventBus() {
        dataChangeManager.eventBus.unsubscribeFromEvents(
            eventBusSubscriber,
            *DATA_CHANGE_EVENTS
        )

        apiCoordinator.apiUiEventBus
            .unsubscribeFromEvents(
                apiEventBusSubscriber,
                *API_EVENTS
            )
    }

    /**
     * Declared for the survey-banner click handler, which takes a listener of this type.
     */
    interface OpenSurveyListener {
        fun openSurvey(surveyUrl: String)
    }

    companion object {
        /**
         * Each event type here pairs with one listener interface implemented in
         * subscribeToEventBus. Adding an event without its interface, or the reverse, leaves it
         * unhandled.
         */
        private val DATA_CHANGE_EVENTS = arrayOf(
            EventType.ASSET_DOWNLOAD_COMPLETED,
            EventType.DAY_CHANGED,
            EventType.CONFIG_CHANGE,
            EventType.PROGRESSION_CHANGED,
            EventType.SUBSCRIPTION_STATUS_CHANGED,
            EventType.WORKOUTS_CHANGED
        )

        private val API_EVENTS = arrayOf(
            ApiEventType.SYNC_COMPLETE_RESULT,
            ApiEventType.ACQUIRE_TOKEN_RESULT,
            ApiEventType.CONNECTION_ERROR
        )
    }
}
