/*
 * Builds the workout tab's main page from data the view model publishes. onCreate hands the view
 * model every data manager, helper and callback it needs, then has it subscribe to the event bus
 * and fetch its data; onDestroy undoes that subscription and the live-session registration.
 * onViewCreated observes one LiveData per section, tied to the view lifecycle, and each bind
 * method turns an emission into visibility, content and click listeners for its card or group.
 * Clicks go back to the view model or start a WorkoutBrowsableActivity screen, often after an
 * analytics event. Two pieces of state link calls across time: nextLiveSession with
 * liveSessionOpenPending lets openLiveSessionIfAvailable wait for a spotlight emission that
 * carries a session, and arenaJob keeps one countdown coroutine for the active arena card.
 */
package com.zenveria.seven.ui.screens.workouttab

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.FragmentWorkoutPageBinding
import com.zenveria.seven.legacy.core.database.source.dbmanager.CommonWorkoutManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.PlanManager
import com.zenveria.seven.model.data.dbmanager.SubscriptionPurchaseManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionExternalManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.model.data.remotemodel.objects.ROChallenge
import com.zenveria.seven.model.data.resource.Workout30DayChallengesManager
import com.zenveria.seven.legacy.model.entities.ArenaPreview
import com.zenveria.seven.model.entities.currentDay
import com.zenveria.seven.model.entities.endOfArenaForUser
import com.zenveria.seven.model.entities.hasStarted
import com.zenveria.seven.model.entities.lastDayForUser
import com.zenveria.seven.model.entities.remainingTime
import com.zenveria.seven.model.eventbus.DataChangeManager
import com.zenveria.seven.model.livesession.LiveSessionsFetcher
import com.zenveria.seven.model.livesession.NextLiveSession
import com.zenveria.seven.model.plans.PlanWeekDataManager
import com.zenveria.seven.legacy.model.util.WorkoutStartHandler
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.arena.ArenaViewed
import com.zenveria.seven.legacy.service.billing.BillingHelper
import com.zenveria.seven.service.billing.IabSkuList
import com.zenveria.seven.service.download.AssetDownloadModelManager
import com.zenveria.seven.app.MainActivity
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.ui.adapter.recycler.item.WorkoutCardAdapter
import com.zenveria.seven.ui.adapter.recycler.item.WorkoutClickListener
import com.zenveria.seven.legacy.ui.adapter.recycler.item.WorkoutType
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.legacy.ui.customview.challenge.RemovableChallengeCardView
import com.zenveria.seven.legacy.ui.customview.common.SevenToast
import com.zenveria.seven.legacy.ui.customview.common.SevenToastType
import com.zenveria.seven.ui.customview.arena.ArenaCardView
import com.zenveria.seven.domain.model.ThirtyDayChallengeType
import com.zenveria.seven.legacy.ui.customview.SpotlightItemView
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.ui.viewutils.LoginHandler
import com.zenveria.seven.util.AndroidUtils
import com.zenveria.seven.util.CommonUtils
import com.zenveria.seven.util.ErrorHandler
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Date

/**
 * Page fragment for the workout tab, built on BrowsableBaseFragment, which supplies realm,
 * apiCoordinator, baseActivity, appPreferences and setupWithBaseView used below.
 */
@StabilityInferred(parameters = 0)
class WorkoutPageFragment : BrowsableBaseFragment() {

    ////////////////////////////////////////////////////////////////
    /// region Public variables                                  ///
    ////////////////////////////////////////////////////////////////
    // View model
    internal val viewModel by viewModel<WorkoutPageViewModel>()

    // The page draws its own header: no toolbar.
    override val showToolbar: Boolean = false
    ////////////////////////////////////////////////////////////////
    /// Public variables                                         ///
    ////////////////////////////////////////////////////////////////
    /// endregion                                                ///
    ////////////////////////////////////////////////////////////////


    ////////////////////////////////////////////////////////////////
    /// region Private variables                                 ///
    ////////////////////////////////////////////////////////////////
    // Binding
    private lateinit var binding: FragmentWorkoutPageBinding

    /**
     * Session from the latest spotlight emission; openLiveSessionIfAvailable only checks it for
     * null to decide whether to open now or defer.
     */
    private var nextLiveSession: NextLiveSession? = null
    /**
     * Set by openLiveSessionIfAvailable when no session is known yet, and cleared by bindSpotlight
     * once an emission brings a non-null session while the fragment is visible.
     */
    private var liveSessionOpenPending = false       // Is there a live session waiting to be opened?

    /**
     * Countdown coroutine for the active arena card; bindArenaData cancels the previous one before
     * launching a new one, so at most one loop is left running from here.
     */
    private var arenaJob: Job? = null
    ////////////////////////////////////////////////////////////////
    /// Private variables                                        ///
    ////////////////////////////////////////////////////////////////
    /// endregion                                                ///
    ////////////////////////////////////////////////////////////////


    ////////////////////////////////////////////////////////////////
    /// region Overrides and Lifecycle                           ///
    ////////////////////////////////////////////////////////////////
    override fun onCreate(savedInstanceState: Bundle?) {
        // The view model is wired in onCreate, not onCreateView, so the fetch below runs once per
        // fragment instance and not each time the view is recreated.
        super.onCreate(savedInstanceState)

        // Every collaborator is assigned before subscribeToEventBus and fetchAllData are called at
        // the end of this method.
        viewModel.installedAt = CommonUtils.getInstalledAtTimestamp(context)
        // Uses baseActivity as its context, while the realm-backed managers below all share the
        // fragment's realm instance.
        viewModel.planWeekDataManager = PlanWeekDataManager.newInstance(baseActivity)
        viewModel.planManager = PlanManager.newInstance(realm)
        viewModel.workoutSessionSevenManager = WorkoutSessionSevenManager.newInstance(realm)
        viewModel.workoutSessionExternalManager = WorkoutSessionExternalManager.newInstance(realm)
        // Needs both the hosting activity and the realm, unlike the managers around it.
        viewModel.workoutStartHandler = WorkoutStartHandler.newInstance(activity, realm)
        viewModel.workoutManager = WorkoutManager.newInstance(realm)
        viewModel.analyticsController = AnalyticsController.instance
        // Logins started from the page report back through this fragment's LoginListener.
        viewModel.loginHandler = LoginHandler(baseActivity, LoginListener())
        viewModel.commonWorkoutManager = CommonWorkoutManager.newInstance(realm)
        viewModel.dataChangeManager = DataChangeManager.getInstance()
        viewModel.apiCoordinator = apiCoordinator
        // The fetcher is obtained with the same apiCoordinator that was just handed to the view
        // model.
        viewModel.liveSessionsFetcher = LiveSessionsFetcher.getInstance(apiCoordinator)
        viewModel.subscriptionPurchaseManager = SubscriptionPurchaseManager.newInstance(realm)
        // Callback the view model can call to open the lost-arena screen; the three values are
        // passed as strings, e.g. participation 42, day 5 and confetti true become "42", "5" and
        // "true".
        viewModel.showArenaLostScreen = { participationId: Int, day: Int, shouldShowConfetti: Boolean ->
            WorkoutBrowsableActivity.startActivity(
                baseActivity,
                InnerFragmentType.ARENA_LOST,
                true,
                participationId.toString(),
                day.toString(),
                shouldShowConfetti.toString()
            )
        }
        // Paired with unsubscribeFromEventBus in onDestroy.
        viewModel.subscribeToEventBus()
        viewModel.fetchAllData()

        // Registers the fragment for options-menu callbacks from its host.
        setHasOptionsMenu(true)
    }


    /**
     * Builds the page view; the content container is pushed down so it starts below the area of an
     * action bar plus the status bar.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflated with the fragment's own layoutInflater; the inflater argument is not used.
        binding = FragmentWorkoutPageBinding.inflate(layoutInflater)
        // setupWithBaseView returns a nullable view, which must be non-null for the return below
        // to succeed.
        val view =
            setupWithBaseView(binding.root).apply {
                // The status bar colour is set on the whole activity window each time this view is
                // created.
                baseActivity.window.statusBarColor =
                    ContextCompat.getColor(requireContext(), R.color.background_main_tabs)
            }

        requireContext().theme.apply {
            val tv = TypedValue()
            // resolveAttribute returns false when the theme has no actionBarSize; the container
            // margin is then left as in the layout.
            if (resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                // Converts the complex dimension into pixels, e.g. 56dp at a density of 3 gives
                // 168px.
                val actionBarHeight = TypedValue.complexToDimensionPixelSize(
                    tv.data,
                    requireContext().resources.displayMetrics
                )
                val statusBarHeight = AndroidUtils.getStatusBarHeight(this@WorkoutPageFragment.resources)
                binding.container.layoutParams =
                    (binding.container.layoutParams as ViewGroup.MarginLayoutParams).also {
                        // Top margin is the sum of both bars, e.g. 168px of action bar plus a 72px
                        // status bar gives 240px.
                        it.topMargin = actionBarHeight + statusBarHeight
                    }
            }
        }


        // Throws if setupWithBaseView gave back null.
        return view!!
    }


    override fun onDestroy() {
        // Undoes the subscription made in onCreate and drops the live-session registration, both
        // before the base class tears down.
        viewModel.unsubscribeFromEventBus()
        viewModel.unRegisterFromLiveSession()
        super.onDestroy()
    }


    override fun onResume() {
        super.onResume()
    }


    /**
     * Starts observing the view model and sets up the static list items.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Start observing the viewModel's output

        viewModel.plan.observe(viewLifecycleOwner) { bindPlanCard(it) }
        viewModel.upgradeToAnnual.observe(
            viewLifecycleOwner
        ) { bindUpgradeToAnnualBanner(it) }
        viewModel.surveyBanner.observe(viewLifecycleOwner) { bindSurveyBanner(it) }
        viewModel.spotlight.observe(viewLifecycleOwner) { bindSpotlight(it) }
        viewModel.challenges.observe(viewLifecycleOwner) { bindChallenges(it) }
        viewModel.isScheduleWorkoutsVisible.observe(
            viewLifecycleOwner
        ) { bindScheduleReminders(it) }
        viewModel.recents.observe(viewLifecycleOwner) { bindRecents(it) }
        viewModel.cta.observe(viewLifecycleOwner) { bindCta(it) }
        viewModel.upcomingCard.observe(viewLifecycleOwner) { bindUpcomingCard(it) }
        viewModel.isUnlockedWorkoutsItemVisible.observe(viewLifecycleOwner) { bindUnlockedItem(it) }
        viewModel.arenaData.observe(viewLifecycleOwner) { bindArenaData(it) }


        // List items
        binding.customMadeItem.setupView(
            getString(R.string.custom_made),
            R.drawable.icon_custom_workout
        ) {
            // Both fixed list items pass their click straight to the view model with a context.
            viewModel.onCustomMadeItemClick(requireContext())
        }
        binding.favoritesItem.setupView(
            getString(R.string.favorites),
            R.drawable.icon_favorites
        ) {
            viewModel.onFavoritesItemClick(requireContext())
        }

        // Posted so it runs after the view is attached; the nullable cast lets a fragment without
        // an activity skip the resize.
        view.post {
            (activity as MainActivity?)?.notificationAreaHeight?.let {
                // A height of zero or less leaves the spacer at its layout height.
                if (it > 0) {
                    binding.spacerStickyNotification.apply {
                        layoutParams = layoutParams.apply {
                            // The spacer takes the activity's notification area height, so page
                            // content is not hidden under the sticky notification.
                            height = it
                        }
                    }
                }
            }
        }
    }
    ////////////////////////////////////////////////////////////////
    /// Overrides and Lifecycle                                  ///
    ////////////////////////////////////////////////////////////////
    /// endregion                                                ///
    ////////////////////////////////////////////////////////////////


    ////////////////////////////////////////////////////////////////
    /// region View Updates                                      ///
    ////////////////////////////////////////////////////////////////

    // Plan
    private fun bindPlanCard(planData: WorkoutPageViewModel.PlanData) {
        // Passes every field of PlanData through unchanged; taps are handled by
        // PlanCardClickListener, which gets this fragment.
        binding.planCard.setupView(
            planData.plan,
            planData.workout,
            planData.workoutUnlocked,
            planData.currentWeek,
            planData.numCompletedWorkouts,
            planData.numTotalWorkouts,
            planData.isFirstWorkout,
            PlanCardClickListener(this)
        )
    }


    // Upgrade to annual banner
    private fun bindUpgradeToAnnualBanner(upgradeData: WorkoutPageViewModel.UpgradeToAnnualData) {
        // Saving is the price difference between the default yearly SKU and the current SKU,
        // truncated by toInt, e.g. 37.8 becomes 37; with no current SKU it is 0.
        val percentageSaved = if (upgradeData.currentSKU != null) BillingHelper.getPricePercentageDifferenceBetweenSKUs(
            IabSkuList.defaultYearlySku.sku, upgradeData.currentSKU
        ).toInt() else 0

        // Shown only when the view model asks for the banner and the saving is at least 1 percent;
        // a saving of 0.6 truncates to 0 and hides it.
        binding.upgradeToAnnualCard.root.visibility =
            if (upgradeData.showBanner && percentageSaved > 0) View.VISIBLE else View.GONE
        // Listeners and text are set whenever there is a SKU and the banner is wanted, even when
        // the visibility check above has hidden the card.
        if (upgradeData.showBanner && upgradeData.currentSKU != null) {
            // Tap sends analytics and opens the upgrade info screen.
            binding.upgradeToAnnualCard.root.setOnClickListener { packageContextOpenUpgradeToAnnualInfo(it) }
            // The truncated percentage fills the upgrade_to_save format string.
            binding.upgradeToAnnualCard.savePercentText.text =
                resources.getString(R.string.upgrade_to_save, percentageSaved)
            binding.upgradeToAnnualCard.content.setBackgroundResource(R.drawable.upgrade_subscription_blue_bg)

            // Closing only tells the view model; the card is hidden by a later emission.
            binding.upgradeToAnnualCard.closeButton.setOnClickListener { closeUpgradeToAnnualBanner(it) }
        }
    }


    // Survey banner
    private fun bindSurveyBanner(surveyType: WorkoutPageViewModel.SurveyType?){
        // Show?
        binding.surveyBanner.root.visibility = if (surveyType != null) View.VISIBLE else View.GONE

        // Tapping the card opens the survey
        binding.surveyBanner.root.setOnClickListener { openSurveyBannerClicked(surveyType, it) }
        // Tapping the X dismisses the card
        binding.surveyBanner.close.setOnClickListener { dismissSurveyBanner(surveyType, it )}

    }


    // Spotlight (free studio + live sessions)
    private fun bindSpotlight(data: WorkoutPageViewModel.SpotlightData) {
        // Live Session
        nextLiveSession = data.session
        // The spotlight view gets the state and session of this emission; the session may be null.
        binding.spotlightCards.updateNextLiveSession(data.state, data.session)
        // Listeners
        binding.spotlightCards.setupView(
            object : SpotlightItemView.OnFreestyleCardClickListener {
                // Both listeners are rebuilt on every emission.
                override fun onFreestyleCardClick() = freestyleCardClicked()
            },
            object : SpotlightItemView.OnLiveSessionsCardClickListener {
                // Captures the session of this emission, so a tap always opens the session that
                // was current when the card was last bound.
                override fun onLiveSessionsCardClick() = packageContextLiveSessionCardClicked(data.session)
            }
        )
        // Open live session if pending
        if (liveSessionOpenPending && isVisible) {
            // A pending open is served only when this emission has a session and the fragment is
            // visible; otherwise the flag stays set for a later emission.
            data.session?.let {
                // Cleared before opening, so the next emission does not open the same session a
                // second time.
                liveSessionOpenPending = false
                // Opens the session from this emission; the branch only runs when the fragment is
                // visible.
                packageContextLiveSessionCardClicked(it)
            }
        }
    }


    // Challenges
    private fun bindChallenges(data: WorkoutPageViewModel.ChallengesData) {
        // An empty list hides the whole challenges group and leaves the previous cards in place.
        if(data.visibleChallenges.isEmpty()) {
            binding.challengesGroup.visibility = View.GONE
        } else {
            // Builds one removable card per visible challenge, in list order.
            val challengeCardViews = data.visibleChallenges.map {challenge->
                // Day one of a later level is shown as day 31 of the level before
                if (challenge.level > 1 && challenge.day == 1) {
                    // Changes the challenge object itself, e.g. level 3 day 1 becomes level 2 day
                    // 31; on a later bind with the same object the check no longer matches,
                    // because day is now 31.
                    challenge.day = 31
                    challenge.level -= 1
                }
                // A new card is created on every emission rather than reused.
                RemovableChallengeCardView(requireContext()).apply {
                    // The card's type comes from ThirtyDayChallengeType.fromId; its remove action
                    // calls dismissChallenge with the id the card reports.
                    setupCard(ThirtyDayChallengeType.fromId(challenge.challengeId), challenge.day, challenge.level) {
                        dismissChallenge(it)
                    }
                    // Tapping a card plays a sound and hands the challenge to the view model.
                    setOnClickListener { openChallenge(challenge, it) }
                }
            }
            binding.challengesGroup.visibility = View.VISIBLE
            // The whole list of new cards is handed to the carousel at once.
            binding.challengesCards.setChallengeCardView(challengeCardViews, true)
        }
    }


    // Schedule Reminders
    private fun bindScheduleReminders(isVisible: Boolean?) {
        // The value must not be null: a null emission throws here.
        binding.cardScheduleWorkoutReminders.visibility = if (isVisible!!) View.VISIBLE else View.GONE
        if (isVisible) {
            // Text and buttons are set only when visible; a hidden card keeps whatever it showed
            // last.
            binding.cardScheduleWorkoutReminders.setContent(
                getString(R.string.schedule_workouts),
                getString(R.string.people_who_set_reminders)
            )
            // DecisionBoxListener gets this fragment to handle the Schedule and No thanks buttons.
            binding.cardScheduleWorkoutReminders.setListener(
                getString(R.string.schedule),
                getString(R.string.no_thanks), DecisionBoxListener(this)
            )
        }
    }


    // Recents
    private fun bindRecents(data: WorkoutPageViewModel.RecentsData) {
        // With no recent workouts the group is hidden and the old adapter stays on the hidden
        // view.
        if(data.recentsWorkouts.isEmpty()) {
            binding.recentsGroup.visibility = View.GONE
        } else {
            // Show and bind
            binding.recentsGroup.visibility = View.VISIBLE
            // A new adapter is built on every emission; side padding is 13dp converted to pixels
            // for the current screen.
            binding.recentsCards.setupView(
                sidePadding = CommonUtils.getPxFromDp(requireContext(),13f),
                adapter = WorkoutCardAdapter(
                    data.recentsWorkouts.mapNotNull { workout ->
                        val workoutType = try {
                            // Any exception from the conversion makes the workout null, and
                            // mapNotNull then leaves it out of the list, so one bad record does
                            // not stop the rest from showing.
                            WorkoutType.fromCommonWorkout(workout)
                        } catch (_: Exception) { null }

                        // Skip workouts that can't be converted
                        workoutType?.let { it }
                    },
                    WorkoutClickListener { workoutType ->
                        (workoutType as? WorkoutType.TypeCommonWorkout)?.let {
                            // Save local copy now that the reference has been cast
                            val commonWorkout = it.commonWorkout
                            // Only common-workout items open anything; a tap on any other
                            // WorkoutType is ignored.
                            viewModel.openWorkout(baseActivity, commonWorkout)
                        }
                    }
                )
            )
        }
    }


    // CTA
    private fun bindCta(cta: WorkoutPageViewModel.CTA?) {
        // A null CTA hides the card and the when below leaves its content unchanged.
        binding.cardDismissibleCTA.visibility = if (cta != null) View.VISIBLE else View.GONE
        when(cta) {
            // Both CTA types share title button text, but each uses a different listener, and only
            // FREE_EXERCISE gets the invite description.
            WorkoutPageViewModel.CTA.FREE_EXERCISE -> binding.cardDismissibleCTA.setupView(
                getString(R.string.invite_your_friends),
                getString(R.string.invite_your_friends_desc),
                getString(R.string.invite_friends),
                null, CtaCardListener(this, cta)
            )

            WorkoutPageViewModel.CTA.GUEST_PASS -> binding.cardDismissibleCTA.setupView(
                getString(R.string.thirty_day_guest_pass),
                getString(R.string.invite_your_friends_guest_pass_desc),
                getString(R.string.invite_friends),
                null, CtaCardSecondaryListener(this, cta)
            )

            // Nothing to set up, since the card was just hidden.
            null -> {} // Nothing
        }
    }


    // Upcoming feature
    private fun bindUpcomingCard(upcoming: WorkoutPageViewModel.UpcomingFeature?) {
        // Shown only when an UpcomingFeature exists with showCard true; a null value hides it.
        binding.cardUpcomingFeature.visibility = if (upcoming?.showCard == true) View.VISIBLE else View.GONE
        // Content and listener are set on every emission, whether the card is shown or not.
        binding.cardUpcomingFeature.setupView(
            getString(R.string.coming_soon),
            getString(R.string.seven_10_promote_message),
            null,
            null,
            UpcomingCardListener(this)
        )
    }


    // Unlocked item
    private fun bindUnlockedItem(isVisible: Boolean?) {
        // The value must not be null: a null emission throws here.
        if (isVisible!!) {
            binding.unlockedItem.visibility = View.VISIBLE
            binding.unlockedItem.setupView(
                getString(R.string.workout_category_unlocked_workouts_title),
                R.drawable.icon_unlocked
            ) {
                // Tapping sends the click to the view model with a context.
                openUnlockedWorkouts()
            }
        } else {
            binding.unlockedItem.visibility = View.GONE
        }
    }


    /**
     * Display arena cards
     */
    private fun bindArenaData(arenaData: WorkoutPageViewModel.ArenaData) {
        // Holds every arena card to show, in display order; the finished-arena cards added later
        // still get dismiss listeners.
        val undismissableCards = mutableListOf<ArenaCardView>()


        // Loading arenas
        if(arenaData == WorkoutPageViewModel.ArenaData.Loading) {
            // While loading, the list holds just one card with the Loading state.
            undismissableCards += ArenaCardView(requireContext()).apply {
                arenaCardState = ArenaCardView.ArenaCardState.Loading
            }

            // Error fetching arenas
        } else if(arenaData == WorkoutPageViewModel.ArenaData.Error) {
            undismissableCards += ArenaCardView(requireContext()).apply {
                // The error card is a single card that asks the view model to fetch arena data
                // again when tapped.
                arenaCardState = ArenaCardView.ArenaCardState.Error
                setOnClickListener {
                    viewModel.refreshArenaData()
                }
            }
            // Without a connection also show a toast
            if (!AndroidUtils.hasConnectivity(context)) {
                // The toast is shown only when there is no connectivity; other errors show just
                // the card.
                SevenToast.newInstance(
                    requireContext(),
                    lifecycle
                ).showNoInternetConnectionToast()
            }

        // There are arenas to display
        } else if(arenaData is WorkoutPageViewModel.ArenaData.ArenaReady) {
            // Recently ended arena
            arenaData.recentlyCompletedArena?.let { recentlyCompletedArena ->
                // Only display if the user hasn't dismissed it
                if (!arenaData.dismissedArenaIds.contains(recentlyCompletedArena.arenaId)) {
                    // The recently completed arena comes first, unless its id is among the
                    // dismissed ones.
                    undismissableCards += ArenaCardView(requireContext()).apply {
                        // Lost
                        if (recentlyCompletedArena.status is ArenaPreview.PreviousArena.Status.Eliminated) {
                            // Eliminated gives a Lost card; the end time is in seconds and is
                            // multiplied by 1000 into the milliseconds Date expects, e.g. 1,000
                            // seconds becomes 1,000,000 ms.
                            arenaCardState = ArenaCardView.ArenaCardState.Lost(
                                    recentlyCompletedArena.arenaId,
                                    Date(
                                        recentlyCompletedArena.endOfArenaForUser * 1000
                                    ),
                                    recentlyCompletedArena.lastDayForUser
                                )
                            // Won
                        } else if (recentlyCompletedArena.status is ArenaPreview.PreviousArena.Status.Won) {
                            // Won gives a Won card; any other status leaves the card in its
                            // default state.
                            arenaCardState = ArenaCardView.ArenaCardState.Won(
                                    recentlyCompletedArena.arenaId,
                                    Date(
                                        recentlyCompletedArena.endOfArenaForUser * 1000
                                    ),
                                    recentlyCompletedArena.lastDayForUser
                                )
                        }
                        // Dismissing forwards the id the card reports to the view model, which
                        // records it in dismissedArenaIds for later emissions.
                        onArenaCardDismissedListener = ArenaCardView.OnArenaCardDismissedListener {
                            viewModel.onArenaArenaDismissed(it)
                        }
                        // The tap target follows the status: Eliminated opens the lost flow, Won
                        // the completed screen, and other statuses get no click listener.
                        if (recentlyCompletedArena.status is ArenaPreview.PreviousArena.Status.Eliminated) {
                            setOnClickListener {
                                openRecentlyLostArena(recentlyCompletedArena, this, arenaData)
                            }
                        } else if (recentlyCompletedArena.status == ArenaPreview.PreviousArena.Status.Won) {
                            setOnClickListener {
                                openRecentlyWonArena(this, recentlyCompletedArena)
                            }
                        }
                    }
                }
            }

            // Active arena
            arenaData.activeArena?.let { activeArena ->
                undismissableCards += ArenaCardView(requireContext()).apply {

                    // A started arena shows its current day, defaulting to day 1 when unknown, the
                    // time left and whether today's workout is done; one not yet started counts
                    // down to its start.
                    if (activeArena.hasStarted) {
                        arenaCardState = ArenaCardView.ArenaCardState.Active(
                                activeArena.currentDay ?: 1,
                                activeArena.remainingTime.toDuration(
                                    DurationUnit.SECONDS
                                ),
                                activeArena.didDailyWorkout,
                            )
                    } else {
                        // Start time
                        arenaCardState = ArenaCardView.ArenaCardState.Upcoming(
                                activeArena.remainingTime.toDuration(
                                    DurationUnit.SECONDS
                                )
                            )
                    }

                    // Each new emission replaces the countdown, so two loops never update cards
                    // for this fragment at the same time.
                    arenaJob?.cancel()
                    // Runs on the IO dispatcher within the fragment's lifecycle scope, which
                    // outlives the view, and is given the arena and this card to update.
                    arenaJob = lifecycleScope.launch(Dispatchers.IO) {
                        arenaCountdownLoop(activeArena, this@apply)
                    }

                    setOnClickListener {
                        // Tapping opens the arena or its waiting screen, depending on status.
                        openActiveArena(activeArena)
                    }
                }
            }

            // Previous arenas - never showing more than 20
            val sendOnArenaCardDismissed = arenaData.previousArenas
                .take(20) // only handle up to 20 arenas
                .filter { !arenaData.dismissedArenaIds.contains(it.arenaId) }
                .map { previousArena ->
                    if (previousArena.status == ArenaPreview.PreviousArena.Status.Won) {
                        // Won arenas get a Won card; every other status, not only Eliminated, gets
                        // a Lost card.
                        ArenaCardView(requireContext()).apply {
                            arenaCardState = ArenaCardView.ArenaCardState.Won(
                                    previousArena.arenaId,
                                    Date(
                                        previousArena.endOfArenaForUser * 1000
                                    ),
                                    previousArena.lastDayForUser
                                )
                            // Each previous-arena card forwards its dismissal to the view model,
                            // like the recent card.
                            onArenaCardDismissedListener = ArenaCardView.OnArenaCardDismissedListener {
                                viewModel.onArenaArenaDismissed(it)
                            }
                        }
                    } else {
                        ArenaCardView(requireContext()).apply {
                            arenaCardState = ArenaCardView.ArenaCardState.Lost(
                                    previousArena.arenaId,
                                    Date(
                                        previousArena.endOfArenaForUser * 1000
                                    ),
                                    previousArena.lastDayForUser
                                )
                            onArenaCardDismissedListener = ArenaCardView.OnArenaCardDismissedListener {
                                viewModel.onArenaArenaDismissed(it)
                            }
                        }
                    }.apply {
                        // Clicks are set after the card is built: Eliminated opens the lost flow,
                        // Won the completed screen, and other statuses are not clickable.
                        if (previousArena.status is ArenaPreview.PreviousArena.Status.Eliminated) {
                            setOnClickListener {
                                openLostArena(previousArena, arenaData)
                            }
                        } else if (previousArena.status == ArenaPreview.PreviousArena.Status.Won) {
                            setOnClickListener {
                                openCompletedArena(previousArena)
                            }
                        }
                    }
                }

            // Previous arenas go after the recent and active cards, keeping that order on screen.
            undismissableCards += sendOnArenaCardDismissed

        }

        // The full list replaces what the arena carousel showed before; for Loading or Error this
        // is a single card.
        binding.arenasCards.setArenaCardView(undismissableCards, true)
    }
    ////////////////////////////////////////////////////////////////
    /// View Updates                                             ///
    ////////////////////////////////////////////////////////////////
    /// endregion                                                ///
    ////////////////////////////////////////////////////////////////


    ////////////////////////////////////////////////////////////////
    /// region Action on user interaction                        ///
    ////////////////////////////////////////////////////////////////
    // Upgrade to annual banner
    private fun closeUpgradeToAnnualBanner(view: View) {
        // Only tells the view model; hiding happens through the next banner emission.
        viewModel.closeUpgradeToAnnualBanner()
    }


    // Upgrade to annual info fragment
    private fun packageContextOpenUpgradeToAnnualInfo(view: View?){
        // Analytics are sent before the info screen starts, with the workout root as referrer.
        viewModel.sendOnUpgradeToAnnualTappedAnalytics()
        WorkoutBrowsableActivity.startActivity(
            baseActivity,
            InnerFragmentType.SEVEN_CLUB_INFO_UPGRADE_TO_ANNUAL,
            true,
            Referrer.WORKOUT_ROOT.value

        )
    }


    // Survey banner
    private fun openSurveyBannerClicked(surveyType: WorkoutPageViewModel.SurveyType?, v: View) {
        // The view model decides what to do and gets a listener bound to this fragment for opening
        // the survey.
        viewModel.onSurveyBannerClicked(
            surveyType = surveyType,
            openSurveyListener = SurveyBannerListener(this@WorkoutPageFragment)
        )
    }
    /**
     * Dismissal only passes the survey type on; the banner is hidden by a later emission.
     */
    private fun dismissSurveyBanner(surveyType: WorkoutPageViewModel.SurveyType?, v: View) {
        viewModel.onSurveyBannerDismissed(surveyType)

    }


    // Spotlight cards
    /**
     * Freestyle card tapped
     */
    private fun freestyleCardClicked() {
        // Passes the activity so the view model can start the freestyle flow.
        viewModel.onFreestyleCardClick(baseActivity)
    }

    /**
     * Live session card tapped
     */
    private fun packageContextLiveSessionCardClicked(nextLiveSession: NextLiveSession?) {
        // A null session does nothing, so the live-session card cannot open without a session.
        nextLiveSession?.let { nextLiveSession ->
            viewModel.onLiveSessionCardClick(
                nextLiveSession = nextLiveSession,
                assetDownloadModelManager = AssetDownloadModelManager.newInstance(requireContext()),
                baseActivity = baseActivity,
                baseFragment = this@WorkoutPageFragment
            )
        }
    }

    /**
     * If no session has arrived yet, the request is saved and bindSpotlight serves it later; if
     * one is known but the fragment is not visible, the request is dropped without being saved.
     */
    fun openLiveSessionIfAvailable() {
        if (nextLiveSession == null) {
            liveSessionOpenPending = true
        } else if (isVisible) {
            // Opens the session now held by the spotlight LiveData, not the nextLiveSession field
            // checked above.
            viewModel.spotlight.value?.session?.let {
                packageContextLiveSessionCardClicked(it)
            }
        }
    }


    // Challenge card
    private fun dismissChallenge(challengeId: Int) {
        // Plays a sound, tells the view model, then confirms with an info toast that the challenge
        // has ended.
        SoundManager.getInstance().playTapSound()
        viewModel.dismissChallenge(challengeId)
        // Information toast
        SevenToast.newInstance(requireContext(), lifecycle)
            .setType(SevenToastType.TOAST_INFO)
            .setTitle(getString(R.string.challenge_ended))
            .setSubtitle(getString(R.string.challenge_ended_desc))
            .show()
    }
    private fun openChallenge(activeChallenge: ROChallenge, v: View) {
        // Same tap sound as dismissal; the view model opens the challenge.
        SoundManager.getInstance().playTapSound()
        viewModel.onChallengeClick(activeChallenge, requireContext())
    }


    // List items
    private fun openUnlockedWorkouts() {
        // Delegates to the view model with a context.
        viewModel.onUnlockedItemClick(requireContext())
    }

    // Arenas
    private fun openActiveArena(activeArena: ArenaPreview.ActiveArena) {
        // Only a joined arena that has started opens the arena screen; a joined one still waiting,
        // or any other status, goes to the waiting screen.
        if (activeArena.status == ArenaPreview.ActiveArena.Status.JOINED &&
            activeArena.hasStarted
        ) {
            WorkoutBrowsableActivity.startActivity(
                context,
                InnerFragmentType.ARENA,
                false,
                activeArena.arenaId.toString(),
                "ARENA_CARD"
            )
        } else {
            // Analytics are sent for the waiting path only; the started-arena path sends none from
            // here.
            AnalyticsController.instance.sendEvent(
                ArenaViewed(
                    ArenaViewed.Referer.ARENA_CARD,
                    ArenaViewed.ArenaStatus.COMING_UP
                )
            )
            // The waiting screen gets the arena id as its only extra argument.
            WorkoutBrowsableActivity.startActivity(
                context,
                InnerFragmentType.ARENA_WAITING,
                true,
                activeArena.arenaId.toString()
            )
        }
    }

    /**
     * Shows the lost screen once the user has seen the drop-off screen for this arena, and
     * otherwise sends them to the arena screen first.
     */
    private fun openLostArena(
        previousArena: ArenaPreview.PreviousArena,
        arenaData: WorkoutPageViewModel.ArenaData
    ) {
        // Drop-off views are stored in app preferences by arena id.
        val hasSeenDropOffScreen = appPreferences
            .arenaDropOffSeen()
            .contains(previousArena.arenaId)
        if (hasSeenDropOffScreen) {
            AnalyticsController.instance.sendEvent(
                ArenaViewed(
                    ArenaViewed.Referer.ARENA_CARD,
                    ArenaViewed.ArenaStatus.LOST
                )
            )
            // The last argument is whether the elimination day, or 0 when unknown, is later than
            // the latest lastDayForUser of all previous arenas, or 0 when there are none; e.g.
            // eliminated on day 12 with a latest of 10 gives "true". The casts hold because this
            // is only wired for Eliminated arenas in the ArenaReady branch.
            WorkoutBrowsableActivity.startActivity(
                context,
                InnerFragmentType.ARENA_LOST,
                true,
                -1,
                false,
                previousArena.arenaId.toString(),
                (((previousArena.status as ArenaPreview.PreviousArena.Status.Eliminated)
                    .dayEliminated ?: 0) >
                    ((arenaData as WorkoutPageViewModel.ArenaData.ArenaReady)
                        .previousArenas.maxOfOrNull { it.lastDayForUser } ?: 0)).toString()
            )
        } else {
            // No analytics here; the arena screen is opened with the ARENA_CARD referrer string.
            WorkoutBrowsableActivity.startActivity(
                context,
                InnerFragmentType.ARENA,
                false,
                previousArena.arenaId.toString(),
                "ARENA_CARD"
            )
        }
    }

    /**
     * Sends the COMPLETED view event, then opens the completed screen for the arena.
     */
    private fun openCompletedArena(previousArena: ArenaPreview.PreviousArena) {
        AnalyticsController.instance.sendEvent(
            ArenaViewed(
                ArenaViewed.Referer.ARENA_CARD,
                ArenaViewed.ArenaStatus.COMPLETED
            )
        )
        WorkoutBrowsableActivity.startActivity(
            context,
            InnerFragmentType.ARENA_COMPLETED,
            false,
            -1,
            false,
            previousArena.arenaId.toString()
        )
    }

    /**
     * Same choice as openLostArena for the recently completed arena, but started from the tapped
     * card's context.
     */
    private fun openRecentlyLostArena(
        recentlyCompletedArena: ArenaPreview.PreviousArena,
        card: ArenaCardView,
        arenaData: WorkoutPageViewModel.ArenaData
    ) {
        // Looks up the same drop-off list used for previous arenas.
        val hasSeenDropOffScreen = appPreferences
            .arenaDropOffSeen()
            .contains(recentlyCompletedArena.arenaId)
        if (hasSeenDropOffScreen) {
            AnalyticsController.instance.sendEvent(
                ArenaViewed(
                    ArenaViewed.Referer.ARENA_CARD,
                    ArenaViewed.ArenaStatus.LOST
                )
            )
            // The flag is computed as in openLostArena and is passed as a string; the casts hold
            // because only the Eliminated card in the ArenaReady branch calls this.
            WorkoutBrowsableActivity.startActivity(
                card.context,
                InnerFragmentType.ARENA_LOST,
                true,
                -1,
                false,
                recentlyCompletedArena.arenaId.toString(),
                (((recentlyCompletedArena.status as ArenaPreview.PreviousArena.Status.Eliminated)
                    .dayEliminated ?: 0) >
                    ((arenaData as WorkoutPageViewModel.ArenaData.ArenaReady)
                        .previousArenas.maxOfOrNull { it.lastDayForUser } ?: 0)).toString()
            )
        } else {
            // Before the drop-off screen has been seen, the user goes to the arena screen.
            WorkoutBrowsableActivity.startActivity(
                card.context,
                InnerFragmentType.ARENA,
                false,
                recentlyCompletedArena.arenaId.toString(),
                "ARENA_CARD"
            )
        }
    }

    /**
     * Sends the COMPLETED event and opens the completed screen from the card's context.
     */
    private fun openRecentlyWonArena(card: ArenaCardView, recentlyCompletedArena: ArenaPreview.PreviousArena) {
        AnalyticsController.instance.sendEvent(
            ArenaViewed(
                ArenaViewed.Referer.ARENA_CARD,
                ArenaViewed.ArenaStatus.COMPLETED
            )
        )
        WorkoutBrowsableActivity.startActivity(
            card.context,
            InnerFragmentType.ARENA_COMPLETED,
            false,
            -1,
            false,
            recentlyCompletedArena.arenaId.toString()
        )
    }

    ////////////////////////////////////////////////////////////////
    /// Action on user interaction                               ///
    ////////////////////////////////////////////////////////////////
    /// endregion                                                ///
    ////////////////////////////////////////////////////////////////


    ////////////////////////////////////////////////////////////////
    /// region Public and Private Methods                        ///
    ////////////////////////////////////////////////////////////////

    // Survey banner
    /**
     * Opens the given survey link.
     *
     * @param surveyUrl The survey URL.
     */
    fun openSurveyBanner(surveyUrl: String) {
        // Builds a plain view intent for the URL; the system picks the handler.
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(surveyUrl))
        // Does nothing while the fragment has no activity.
        activity?.run {
            if (packageManager != null) {
                try {
                    // Started from the fragment's context, which can be null and then skips the
                    // start.
                    context?.startActivity(browserIntent)
                } catch (e: ActivityNotFoundException) {
                    // When no app can open the URL the failure is logged as non-fatal and the user
                    // stays on the page.
                    ErrorHandler.logNonFatalError(
                        "Survey Banner Failed to open" + e.localizedMessage,
                        "Workout Tab",
                        true
                    )
                }
            }
        }
    }
    // endregion                                                ///
    ////////////////////////////////////////////////////////////////


    ////////////////////////////////////////////////////////////////
    /// region OK To Replace 2                                   ///
    ////////////////////////////////////////////////////////////////
    override fun passedActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Activity results passed down by the host go straight to the view model.
        viewModel.onPassedActivityResult(requestCode, resultCode, data)
    }
    ////////////////////////////////////////////////////////////////
    /// OK To Replace 2                                          ///
    ////////////////////////////////////////////////////////////////
    /// endregion                                                ///
    ////////////////////////////////////////////////////////////////

}
