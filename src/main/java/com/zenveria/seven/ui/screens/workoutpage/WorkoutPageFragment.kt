/*
 * Builds the workout tab screen and wires it to WorkoutPageViewModel. In onCreate the fragment
 * hands the view model its managers, helpers and an arena-lost callback, then subscribes it to the
 * event bus and starts the data fetch. onViewCreated observes each view-model LiveData and redraws
 * the matching card: plan, upgrade banner, survey, spotlight, challenges, reminders, recents, CTA,
 * upcoming feature, unlocked workouts and arenas. Click handlers either forward to the view model
 * or start WorkoutBrowsableActivity with an InnerFragmentType and string arguments.
 * nextLiveSession and liveSessionPending connect openLiveSessionIfAvailable with bindSpotlight,
 * and arenaJob holds the one-second countdown for the active arena card.
 */
package com.zenveria.seven.ui.screens.workoutpage

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.zenveria.seven.ui.customview.arena.ArenaCardView
import com.zenveria.seven.legacy.ui.customview.challenge.RemovableChallengeCardView
import com.zenveria.seven.ui.customview.common.SevenToast
import com.zenveria.seven.legacy.ui.customview.common.SevenToastType
import com.zenveria.seven.domain.model.ThirtyDayChallengeType
import com.zenveria.seven.legacy.ui.customview.SpotlightItemView
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.ui.screens.workouttab.WorkoutPageViewModel
import com.zenveria.seven.ui.screens.workouttab.WorkoutPageViewModel.ArenaData
import com.zenveria.seven.ui.screens.workouttab.WorkoutPageViewModel.CTA
import com.zenveria.seven.ui.screens.workouttab.WorkoutPageViewModel.ChallengesData
import com.zenveria.seven.ui.screens.workouttab.WorkoutPageViewModel.PlanData
import com.zenveria.seven.ui.screens.workouttab.WorkoutPageViewModel.RecentsData
import com.zenveria.seven.ui.screens.workouttab.WorkoutPageViewModel.SpotlightData
import com.zenveria.seven.ui.screens.workouttab.WorkoutPageViewModel.SurveyType
import com.zenveria.seven.ui.screens.workouttab.WorkoutPageViewModel.UpcomingFeature
import com.zenveria.seven.ui.screens.workouttab.WorkoutPageViewModel.UpgradeToAnnualData
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.ui.viewutils.LoginHandler
import com.zenveria.seven.util.AndroidUtils
import com.zenveria.seven.util.CommonUtils
import com.zenveria.seven.util.ErrorHandler
import java.util.Date
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel

class WorkoutPageFragment : BrowsableBaseFragment() {
    /**
     * Created lazily by Koin and scoped to this fragment, so it lives across view recreation; its
     * manager fields are filled in onCreate, before any observer in onViewCreated reads its data.
     */
    internal val viewModel: WorkoutPageViewModel by viewModel()

    // The page draws its own header: no toolbar.
    override val showToolbar: Boolean = false

    private lateinit var binding: FragmentWorkoutPageBinding
    /**
     * Set by openLiveSessionIfAvailable when no session is known yet. bindSpotlight consumes it
     * and clears it once a session arrives while the fragment is visible.
     */
    private var liveSessionPending: Boolean = false
    /**
     * Last session delivered through bindSpotlight, which may be null. openLiveSessionIfAvailable
     * checks it to decide between opening now and deferring.
     */
    private var nextLiveSession: NextLiveSession? = null
    /**
     * Countdown coroutine for the active arena card. Each bindArenas call that has an active arena
     * cancels the old job and stores the new one, so only one loop updates a card at a time.
     */
    private var arenaJob: Job? = null


    /**
     * Every dependency is assigned first, so all of them are in place before the view model
     * subscribes to the event bus and fetches data at the end of this method.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.installedAt = CommonUtils.getInstalledAtTimestamp(context)

        viewModel.planWeekDataManager = PlanWeekDataManager.newInstance(baseActivity)
        // The realm-backed managers are all built on the same realm instance supplied by the base
        // fragment.
        viewModel.planManager = PlanManager.newInstance(realm)
        viewModel.workoutSessionSevenManager = WorkoutSessionSevenManager.newInstance(realm)
        viewModel.workoutSessionExternalManager = WorkoutSessionExternalManager.newInstance(realm)
        viewModel.workoutStartHandler = WorkoutStartHandler.newInstance(activity, realm)
        viewModel.workoutManager = WorkoutManager.newInstance(realm)
        viewModel.analyticsController = AnalyticsController.instance
        viewModel.loginHandler = LoginHandler(baseActivity, OnCreateLoginListener())
        viewModel.commonWorkoutManager = CommonWorkoutManager.newInstance(realm)
        viewModel.dataChangeManager = DataChangeManager.getInstance()
        viewModel.apiCoordinator = apiCoordinator
        viewModel.liveSessionsFetcher = LiveSessionsFetcher.getInstance(apiCoordinator)
        viewModel.subscriptionPurchaseManager = SubscriptionPurchaseManager.newInstance(realm)

        // Lets the view model open the arena-lost screen without holding the fragment.
        // openArenaLostScreen converts the three values to strings for the activity.
        viewModel.showArenaLostScreen = { finalDay, arenaId, isEliminated ->
            openArenaLostScreen(finalDay, arenaId, isEliminated)
        }

        viewModel.subscribeToEventBus()

        viewModel.fetchAllData()

        // Opts the fragment into options-menu callbacks from the host activity.
        setHasOptionsMenu(true)
    }

    /**
     * All three values travel to WorkoutBrowsableActivity as strings, for example day 14 of arena
     * 7 with elimination true becomes "14", "7" and "true".
     */
    private fun openArenaLostScreen(finalDay: Int, arenaId: Int, isEliminated: Boolean) {
        WorkoutBrowsableActivity.startActivity(
            baseActivity,
            InnerFragmentType.ARENA_LOST,
            true,
            finalDay.toString(),
            arenaId.toString(),
            isEliminated.toString(),
        )
    }

    /**
     * Inflates the binding, wraps its root through setupWithBaseView, and pushes the content down
     * by the status bar plus the action bar height.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentWorkoutPageBinding.inflate(layoutInflater)

        val view = setupWithBaseView(binding.root)

        // Tints the activity window, so the status bar keeps this color after the tab is shown.
        baseActivity.window.statusBarColor =
            ContextCompat.getColor(requireContext(), R.color.background_main_tabs)

        // Push the content below the action bar and the status bar
        val typedValue = TypedValue()
        // resolveAttribute returns false when the theme has no actionBarSize. In that case the
        // container keeps its layout margin unchanged.
        if (requireContext().theme.resolveAttribute(
                android.R.attr.actionBarSize,
                typedValue,
                true
            )
        ) {
            val statusBarHeight = AndroidUtils.getStatusBarHeight(resources)
            // Converts the resolved dimension to pixels for this display. For example, 56dp at
            // density 3 gives 168px, and with a 72px status bar totalHeight becomes 240.
            val actionBarHeight = TypedValue.complexToDimensionPixelSize(
                typedValue.data,
                requireContext().resources.displayMetrics
            )
            val totalHeight = statusBarHeight + actionBarHeight

            // Update the container layout params
            val containerLayoutParams = binding.container.layoutParams
            (containerLayoutParams as ViewGroup.MarginLayoutParams).topMargin = totalHeight
            // Reassigning the params is what makes the view request a new layout with the new top
            // margin.
            binding.container.layoutParams = containerLayoutParams
        }

        return view
    }

    /**
     * Event-bus and live-session registrations are released before super.onDestroy, while the view
     * model is still reachable through this fragment.
     */
    override fun onDestroy() {
        viewModel.unsubscribeFromEventBus()
        viewModel.unRegisterFromLiveSession()

        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Observers are bound to viewLifecycleOwner. They stop when the view is destroyed and are
     * registered again for each new view, and LiveData replays the latest value into the new
     * binding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.plan.observe(viewLifecycleOwner) {
            bindPlanCard(it)
        }

        viewModel.upgradeToAnnual.observe(viewLifecycleOwner) {
            bindUpgradeToAnnual(it)
        }

        viewModel.surveyBanner.observe(viewLifecycleOwner) {
            bindSurveyBanner(it)
        }

        viewModel.spotlight.observe(viewLifecycleOwner) {
            bindSpotlight(it)
        }

        viewModel.challenges.observe(viewLifecycleOwner) {
            bindChallenges(it)
        }

        viewModel.isScheduleWorkoutsVisible.observe(viewLifecycleOwner) {
            bindScheduleReminders(it)
        }

        viewModel.recents.observe(viewLifecycleOwner) {
            bindRecents(it)
        }

        viewModel.cta.observe(viewLifecycleOwner) {
            bindCta(it)
        }

        viewModel.upcomingCard.observe(viewLifecycleOwner) {
            bindUpcomingFeature(it)
        }

        viewModel.isUnlockedWorkoutsItemVisible.observe(viewLifecycleOwner) {
            bindUnlockedItem(it)
        }

        viewModel.arenaData.observe(viewLifecycleOwner) {
            bindArenas(it)
        }

        // Set up workout category items from common component
        binding.customMadeItem.setupView(
            getString(R.string.custom_made),
            R.drawable.icon_custom_workout
        ) { onCustomMadeClicked() }

        binding.favoritesItem.setupView(
            getString(R.string.favorites),
            R.drawable.icon_favorites
        ) { onFavoritesClicked() }

        // Deferred to the view's message queue so that it runs after the view is attached, when
        // the activity can report its notification area height.
        view.post {
            applyNotificationSpacer()
        }
    }

    /**
     * All plan fields are passed straight to the card, and taps on it go to PlanCardListener.
     */
    private fun bindPlanCard(planData: PlanData) {
        binding.planCard.setupView(
            planData.plan,
            planData.workout,
            planData.workoutUnlocked,
            planData.currentWeek,
            planData.numCompletedWorkouts,
            planData.numTotalWorkouts,
            planData.isFirstWorkout,
            PlanCardListener(this))
    }

    /**
     * The card shows only when showBanner is set and the yearly SKU is cheaper by a positive whole
     * percentage. A percentage of 33.9 truncates to 33, and anything under 1 becomes 0 and hides
     * the card. A null currentSKU also yields 0.
     */
    private fun bindUpgradeToAnnual(data: UpgradeToAnnualData) {
        val pricePercentageDifferenceBetweenSKUs =
            if (data.currentSKU != null) BillingHelper.getPricePercentageDifferenceBetweenSKUs(
                IabSkuList.defaultYearlySku.sku, data.currentSKU
            ).toInt() else 0
        binding.upgradeToAnnualCard.root.visibility =
            if ((data.showBanner && pricePercentageDifferenceBetweenSKUs > 0)) View.VISIBLE else View.GONE
        // Listeners and text are set whenever the banner is requested and a SKU exists, even when
        // a 0 percentage keeps the card hidden.
        if (data.showBanner && data.currentSKU != null) {
            binding.upgradeToAnnualCard.root.setOnClickListener { openUpgradeToAnnualInfo() }
            binding.upgradeToAnnualCard.savePercentText.text = resources.getString(
                R.string.upgrade_to_save, pricePercentageDifferenceBetweenSKUs
            )
            binding.upgradeToAnnualCard.content.setBackgroundResource(R.drawable.upgrade_subscription_blue_bg)
            binding.upgradeToAnnualCard.closeButton.setOnClickListener { closeUpgradeToAnnualBanner() }
        }
    }

    /**
     * Sends the tap analytics before navigating, and passes the workout-root referrer value so the
     * info screen knows where it was opened from.
     */
    private fun openUpgradeToAnnualInfo() {
        viewModel.sendOnUpgradeToAnnualTappedAnalytics()
        WorkoutBrowsableActivity.startActivity(
            baseActivity, InnerFragmentType.SEVEN_CLUB_INFO_UPGRADE_TO_ANNUAL, true, Referrer.WORKOUT_ROOT.value
        )
    }

    private fun closeUpgradeToAnnualBanner() {
        viewModel.closeUpgradeToAnnualBanner()
    }


    private fun bindArenas(data: ArenaData) {
        val cards = mutableListOf<ArenaCardView>()
        when (data) {
            ArenaData.Loading -> {
                cards.add(ArenaCardView(requireContext()).apply {
                    arenaCardState = ArenaCardView.ArenaCardState.Loading
                })
            }

            ArenaData.Error -> {
                cards.add(ArenaCardView(requireContext()).apply {
                    arenaCardState = ArenaCardView.ArenaCardState.Error
                    setOnClickListener { refreshArenas() }
                })
                // The error card is always shown. The no-internet toast is added only when
                // connectivity is missing.
                if (!AndroidUtils.hasConnectivity(context)) {
                    SevenToast.newInstance(requireContext(), lifecycle).showNoInternetConnectionToast()
                }
            }

            is ArenaData.ArenaReady -> {
                // Recently completed arena, unless it was dismissed
                data.recentlyCompletedArena?.let { arena ->
                    if (!data.dismissedArenaIds.contains(arena.arenaId)) {
                        // endOfArenaForUser is treated as seconds and scaled to milliseconds for
                        // Date, for example 1,700,000,000 becomes 1,700,000,000,000.
                        cards.add(ArenaCardView(requireContext()).apply {
                            when (arena.status) {
                                ArenaPreview.PreviousArena.Status.Won -> arenaCardState = (
                                    ArenaCardView.ArenaCardState.Won(
                                        arena.arenaId,
                                        Date(arena.endOfArenaForUser * 1000),
                                        arena.lastDayForUser
                                    )
                                )

                                is ArenaPreview.PreviousArena.Status.Eliminated -> arenaCardState = (
                                    ArenaCardView.ArenaCardState.Lost(
                                        arena.arenaId,
                                        Date(arena.endOfArenaForUser * 1000),
                                        arena.lastDayForUser,
                                    )
                                )
                            }
                            // Dismissing this card goes through onPreviousArenaDismissed; the view
                            // model records the id, and later emissions filter it out through
                            // dismissedArenaIds.
                            onArenaCardDismissedListener = ArenaCardView.OnArenaCardDismissedListener { onPreviousArenaDismissed(it) }
                            // A won arena opens the completed screen. An eliminated arena goes
                            // through the lost flow, which needs the whole ArenaReady data to
                            // compute firstView.
                            when (arena.status) {
                                ArenaPreview.PreviousArena.Status.Won -> setOnClickListener {
                                    onCompletedArenaClicked(
                                        this, arena
                                    )
                                }

                                is ArenaPreview.PreviousArena.Status.Eliminated -> setOnClickListener {
                                    onLostArenaClicked(this, arena, data)
                                }
                            }
                        })
                    }
                }

                data.activeArena?.let { arena ->
                    val card = ArenaCardView(requireContext()).apply {
                        // Before the start the card counts down to the beginning; afterwards it
                        // shows the current day, with 1 when currentDay is null, plus the
                        // remaining time and daily-workout flag.
                        if (arena.hasStarted) {
                            arenaCardState = ArenaCardView.ArenaCardState.Active(
                                    arena.currentDay ?: 1,
                                    arena.remainingTime.seconds,
                                    arena.didDailyWorkout,
                                )
                        } else {
                            arenaCardState = ArenaCardView.ArenaCardState.Upcoming(
                                    arena.remainingTime.seconds
                                )
                        }
                    }

                    // Without this cancel, every rebind would add another loop, and the old loops
                    // would keep writing into cards that are no longer shown.
                    arenaJob?.cancel()
                    // Keeps the countdown shown on the card up to date
                    arenaJob = lifecycleScope.launch(Dispatchers.IO) {
                        // delay also throws on cancellation, so the loop ends either at the
                        // isActive check or inside delay.
                        while (isActive) {
                            delay(1.seconds)
                            val state = if (arena.hasStarted) {
                                ArenaCardView.ArenaCardState.Active(
                                    arena.currentDay ?: 1,
                                    arena.remainingTime.seconds,
                                    arena.didDailyWorkout,
                                )
                            } else {
                                ArenaCardView.ArenaCardState.Upcoming(
                                    arena.remainingTime.seconds
                                )
                            }
                            // Card state is a view property, so it is set on the main thread while
                            // the state itself is computed on the IO dispatcher.
                            withContext(Dispatchers.Main) {
                                card.arenaCardState = state
                            }
                        }
                    }

                    card.setOnClickListener {
                        // Only a joined arena that has started opens the arena screen. Any other
                        // case, such as a joined arena still waiting or a started one that was not
                        // joined, logs a coming-up view and opens the waiting screen.
                        if (arena.status == ArenaPreview.ActiveArena.Status.JOINED && arena.hasStarted) {
                            WorkoutBrowsableActivity.startActivity(
                                context,
                                InnerFragmentType.ARENA,
                                false,
                                arena.arenaId.toString(),
                                "ARENA_CARD",
                            )
                        } else {
                            AnalyticsController.instance.sendEvent(
                                ArenaViewed(
                                    ArenaViewed.Referer.ARENA_CARD, ArenaViewed.ArenaStatus.COMING_UP
                                )
                            )
                            WorkoutBrowsableActivity.startActivity(
                                context,
                                InnerFragmentType.ARENA_WAITING,
                                true,
                                arena.arenaId.toString(),
                            )
                        }
                    }
                    cards.add(card)
                }

                // The limit is applied before filtering dismissed ids, so dismissed arenas among
                // the first 20 reduce the count. With 25 previous arenas and 3 of the first 20
                // dismissed, 17 cards are shown, and the last 5 never appear.
                data.previousArenas.take(20).filter {
                    !data.dismissedArenaIds.contains(it.arenaId)
                }
                    .forEach { arena ->
                        cards.add(when (arena.status) {
                            ArenaPreview.PreviousArena.Status.Won -> {
                                ArenaCardView(requireContext()).apply {
                                    arenaCardState = ArenaCardView.ArenaCardState.Won(
                                            arena.arenaId,
                                            Date(((arena.endOfArenaForUser) * 1000)),
                                            arena.lastDayForUser,
                                        )
                                    onArenaCardDismissedListener = ArenaCardView.OnArenaCardDismissedListener { onWonArenaDismissed(it) }
                                }
                            }

                            else -> {
                                ArenaCardView(requireContext()).apply {
                                    arenaCardState = ArenaCardView.ArenaCardState.Lost(
                                            arena.arenaId,
                                            Date((arena.endOfArenaForUser * 1000)),
                                            arena.lastDayForUser,
                                        )
                                    onArenaCardDismissedListener = ArenaCardView.OnArenaCardDismissedListener { onLostArenaDismissed(it) }
                                }
                            }
                        }.apply {
                            when (arena.status) {
                                ArenaPreview.PreviousArena.Status.Won -> setOnClickListener {
                                    onCompletedArenaListClicked(
                                        arena
                                    )
                                }

                                is ArenaPreview.PreviousArena.Status.Eliminated -> setOnClickListener {
                                    onLostArenaListClicked(
                                        arena, data
                                    )
                                }
                            }
                        })
                    }
            }
        }
        binding.arenasCards.setArenaCardView(cards, true)
    }

    private fun refreshArenas() {
        viewModel.refreshArenaData()
    }

    /**
     * The three dismissal handlers all forward to the same view-model call; they differ only in
     * which card type wires them.
     */
    private fun onPreviousArenaDismissed(arenaId: Long) {
        viewModel.onArenaArenaDismissed(arenaId)
    }

    /**
     * Runs only from an Eliminated card built from ArenaReady data, which is why both casts below
     * hold. If the arena id is not in the drop-off-seen set, the regular arena screen opens
     * instead of the lost screen.
     */
    private fun onLostArenaClicked(
        arenaCardView: ArenaCardView,
        arena: ArenaPreview.PreviousArena,
        data: ArenaData
    ) {
        if (appPreferences.arenaDropOffSeen().contains(arena.arenaId)) {
            AnalyticsController.instance.sendEvent(
                ArenaViewed(
                    ArenaViewed.Referer.ARENA_CARD, ArenaViewed.ArenaStatus.LOST
                )
            )
            // True when the elimination day is past the last day of every previous arena
            val firstView = with(arena.status as ArenaPreview.PreviousArena.Status.Eliminated) {
                (dayEliminated ?: 0) > ((data as ArenaData.ArenaReady).previousArenas.maxOfOrNull {
                    it.lastDayForUser
                } ?: 0)
            }
            // Unlike openArenaLostScreen, this call also passes -1 and false ahead of the arena id
            // and the firstView flag.
            WorkoutBrowsableActivity.startActivity(
                arenaCardView.context,
                InnerFragmentType.ARENA_LOST,
                true,
                -1,
                false,
                arena.arenaId.toString(),
                firstView.toString(),
            )
        } else {
            WorkoutBrowsableActivity.startActivity(
                arenaCardView.context, InnerFragmentType.ARENA, false, arena.arenaId.toString(), "ARENA_CARD"
            )
        }
    }


    /**
     * Logs a completed view and then opens the completed-arena screen for the tapped card's arena.
     */
    private fun onCompletedArenaClicked(
        arenaCardView: ArenaCardView,
        arena: ArenaPreview.PreviousArena,
    ) {
        AnalyticsController.instance.sendEvent(
            ArenaViewed(
                ArenaViewed.Referer.ARENA_CARD, ArenaViewed.ArenaStatus.COMPLETED
            )
        )
        WorkoutBrowsableActivity.startActivity(
            arenaCardView.context,
            InnerFragmentType.ARENA_COMPLETED,
            false,
            -1,
            false,
            arena.arenaId.toString(),
        )
    }


    private fun onWonArenaDismissed(arenaId: Long) {
        viewModel.onArenaArenaDismissed(arenaId)
    }

    private fun onLostArenaDismissed(arenaId: Long) {
        viewModel.onArenaArenaDismissed(arenaId)
    }

    /**
     * Same decision as onLostArenaClicked, but for the previous-arenas list. It takes the
     * fragment's own context because no card view is passed in, and the same casts rely on being
     * called only for Eliminated arenas in ArenaReady data.
     */
    private fun onLostArenaListClicked(
        arena: ArenaPreview.PreviousArena, data: ArenaData
    ) {
        if (appPreferences.arenaDropOffSeen().contains(arena.arenaId)) {
            AnalyticsController.instance.sendEvent(
                ArenaViewed(
                    ArenaViewed.Referer.ARENA_CARD, ArenaViewed.ArenaStatus.LOST
                )
            )
            // True when the elimination day is past the last day of every previous arena
            val firstView = with(arena.status as ArenaPreview.PreviousArena.Status.Eliminated) {
                (dayEliminated ?: 0) > ((data as ArenaData.ArenaReady).previousArenas.maxOfOrNull {
                    it.lastDayForUser
                } ?: 0)
            }
            WorkoutBrowsableActivity.startActivity(
                context,
                InnerFragmentType.ARENA_LOST,
                true,
                -1,
                false,
                arena.arenaId.toString(),
                firstView.toString(),
            )
        } else {
            WorkoutBrowsableActivity.startActivity(
                context, InnerFragmentType.ARENA, false, arena.arenaId.toString(), "ARENA_CARD"
            )
        }
    }

    /**
     * List counterpart of onCompletedArenaClicked, using the fragment's context instead of the
     * card's.
     */
    private fun onCompletedArenaListClicked(
        arena: ArenaPreview.PreviousArena
    ) {
        AnalyticsController.instance.sendEvent(
            ArenaViewed(
                ArenaViewed.Referer.ARENA_CARD, ArenaViewed.ArenaStatus.COMPLETED
            )
        )
        WorkoutBrowsableActivity.startActivity(
            context,
            InnerFragmentType.ARENA_COMPLETED,
            false,
            -1,
            false,
            arena.arenaId.toString(),
        )
    }

    /**
     * Both category items defer to the view model, which receives a context to start its own
     * navigation.
     */
    private fun onCustomMadeClicked() {
        viewModel.onCustomMadeItemClick(requireContext())
    }

    private fun onFavoritesClicked() {
        viewModel.onFavoritesItemClick(requireContext())
    }

    /**
     * A null CTA hides the card. FREE_EXERCISE and GUEST_PASS share the invite button text but
     * differ in title, description and listener class, and any other non-null value shows the card
     * without calling setupView.
     */
    private fun bindCta(cta: CTA?) {
        binding.cardDismissibleCTA.visibility = if (cta != null) View.VISIBLE else View.GONE
        when (cta) {
            CTA.FREE_EXERCISE -> binding.cardDismissibleCTA.setupView(
                getString(R.string.invite_your_friends),
                getString(R.string.invite_your_friends_desc),
                getString(R.string.invite_friends),
                null, CtaCardListener1(this, cta)
            )

            CTA.GUEST_PASS -> binding.cardDismissibleCTA.setupView(
                getString(R.string.thirty_day_guest_pass),
                getString(R.string.invite_your_friends_guest_pass_desc),
                getString(R.string.invite_friends),
                null, CtaCardListener2(this, cta)
            )

            else -> {}
        }
    }

    /**
     * A null feature or showCard set to false hides the card, but setupView still runs with the
     * same fixed texts each time.
     */
    private fun bindUpcomingFeature(feature: UpcomingFeature?) {
        binding.cardUpcomingFeature.visibility = if (feature?.showCard == true) View.VISIBLE else View.GONE
        binding.cardUpcomingFeature.setupView(
            getString(R.string.coming_soon),
            getString(R.string.seven_10_promote_message),
            null,
            null,
            UpcomingCardListener(this)
        )
    }

    /**
     * The item is configured only when it becomes visible; hiding it leaves its earlier setup in
     * place.
     */
    private fun bindUnlockedItem(visible: Boolean) {
        if (visible) {
            binding.unlockedItem.visibility = View.VISIBLE
            binding.unlockedItem.setupView(
                getString(R.string.workout_category_unlocked_workouts_title),
                R.drawable.icon_unlocked
            ) { openUnlockedItem() }
        } else {
            binding.unlockedItem.visibility = View.GONE
        }
    }

    private fun openUnlockedItem() {
        viewModel.onUnlockedItemClick(requireContext())
    }

    /**
     * Sizes the sticky-notification spacer to the activity's notification area. A null activity
     * yields 0, and a zero or negative height leaves the spacer's layout height as it is.
     */
    private fun applyNotificationSpacer() {
        // The cast requires the host to be a MainActivity; a different activity type would throw
        // instead of falling back to 0.
        val height = (activity as MainActivity?)?.getNotificationAreaHeight() ?: 0
        if (height > 0) {
            val layoutParams = binding.spacerStickyNotification.layoutParams
            layoutParams.height = height
            binding.spacerStickyNotification.layoutParams = layoutParams
        }
    }

    /**
     * Visibility follows the survey type, but both listeners are set in every case and pass the
     * possibly null type on to the view model.
     */
    private fun bindSurveyBanner(type: SurveyType?) {
        binding.surveyBanner.root.visibility = if (type != null) View.VISIBLE else View.GONE
        binding.surveyBanner.root.setOnClickListener {
            viewModel.onSurveyBannerClicked(type, SurveyListener(this))
        }
        binding.surveyBanner.close.setOnClickListener() { viewModel.onSurveyBannerDismissed(type) }
    }

    /**
     * Updates the spotlight card and remembers the session, then serves a deferred open request
     * from openLiveSessionIfAvailable.
     */
    private fun bindSpotlight(data: SpotlightData) {
        binding.spotlightCards.updateNextLiveSession(data.state, data.session)
        nextLiveSession = data.session

        binding.spotlightCards.setupView(
            object : SpotlightItemView.OnFreestyleCardClickListener {
                override fun onFreestyleCardClick() = onFreestyleCardClicked()
            },
            object : SpotlightItemView.OnLiveSessionsCardClickListener {
                override fun onLiveSessionsCardClick() = onLiveSessionCardClicked(data)
            })

        // The flag is cleared only after a session is available. If the fragment is hidden or the
        // session is null, the request stays pending for the next emission.
        if (liveSessionPending && isVisible) {
            data.session?.let {
                liveSessionPending = false
                viewModel.onLiveSessionCardClick(it, AssetDownloadModelManager.newInstance(this.requireContext()), baseActivity, this)
            }
        }
    }

    private fun onFreestyleCardClicked() {
        viewModel.onFreestyleCardClick(baseActivity)
    }

    /**
     * A tap does nothing while no session is loaded.
     */
    private fun onLiveSessionCardClicked(data: SpotlightData) {
        if (data.session != null) viewModel.onLiveSessionCardClick(
            data.session,
            AssetDownloadModelManager.newInstance(this.requireContext()),
            baseActivity, this,
        )
    }

    /**
     * An empty list hides the whole challenges section; otherwise the carousel is rebuilt from the
     * visible challenges.
     */
    private fun bindChallenges(data: ChallengesData) {
        if (data.visibleChallenges.isEmpty()) {
            binding.challengesGroup.visibility = View.GONE
        } else {
            // Day 1 of a later level is shown as day 31 of the previous level
            data.visibleChallenges.forEach() {
                // The challenge objects are changed in place. Level 2, day 1 becomes level 1, day
                // 31. A second bind of the same objects leaves them as they are, because day is no
                // longer 1.
                if (it.level > 1 && it.day == 1) {
                    it.day = 31
                    it.level--
                }
            }

            // Builds one removable card per challenge, resolving its type from challengeId. Both
            // dismissal and tap are wired per card.
            val cards = data.visibleChallenges.map { challenge ->
                RemovableChallengeCardView(requireContext()).apply {
                    setupCard(
                        ThirtyDayChallengeType.fromId(challenge.challengeId),
                        challenge.day,
                        challenge.level,
                        { id -> onChallengeDismissed(id) })
                    setOnClickListener() { onChallengeCardClicked(challenge) }
                }
            }
            binding.challengesGroup.visibility = View.VISIBLE
            binding.challengesCards.setChallengeCardView(cards, true)
        }
    }

    /**
     * Plays the tap sound, asks the view model to drop the challenge, and then shows an info toast
     * confirming the challenge ended.
     */
    private fun onChallengeDismissed(id: Int) {
        SoundManager.getInstance().playTapSound()
        viewModel.dismissChallenge(id)
        SevenToast.newInstance(requireContext(), lifecycle).setType(SevenToastType.TOAST_INFO)
            .setTitle(getString(R.string.challenge_ended))
            .setSubtitle(getString(R.string.challenge_ended_desc)).show()
    }

    private fun onChallengeCardClicked(challenge: ROChallenge) {
        SoundManager.getInstance().playTapSound()
        viewModel.onChallengeClick(challenge, requireContext())
    }

    /**
     * Text and the decision listener are set only while the card is shown, and both button choices
     * go to ReminderDecisionListener.
     */
    private fun bindScheduleReminders(visible: Boolean) {
        binding.cardScheduleWorkoutReminders.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            binding.cardScheduleWorkoutReminders.setContent(
                getString(R.string.schedule_workouts),
                getString(R.string.people_who_set_reminders),
            )
            binding.cardScheduleWorkoutReminders.setListener(
                getString(R.string.schedule), getString(R.string.no_thanks), ReminderDecisionListener(this)
            )
        }
    }

    /**
     * Emptiness is checked on the raw list, before conversion. Workouts whose conversion throws
     * are dropped silently, so the group can be visible with fewer cards than entries. Card
     * spacing is 13dp converted to pixels.
     */
    private fun bindRecents(data: RecentsData) {
        if (data.recentsWorkouts.isEmpty()) {
            binding.recentsGroup.visibility = View.GONE
        } else {
            binding.recentsGroup.visibility = View.VISIBLE
            binding.recentsCards.setupView(
                CommonUtils.getPxFromDp(requireContext(), 13f),
                WorkoutCardAdapter(
                    data.recentsWorkouts.mapNotNull { try {
                        WorkoutType.fromCommonWorkout(it)
                    } catch (e: Exception) {
                        null
                    } },
                    WorkoutClickListener { onRecentWorkoutClicked(it) },
                )
            )
        }
    }

    /**
     * Only common-workout entries open a workout; every other WorkoutType tap is ignored.
     */
    private fun onRecentWorkoutClicked(workoutType: WorkoutType) {
        when (workoutType) {
            is WorkoutType.TypeCommonWorkout -> viewModel.openWorkout(
                baseActivity, workoutType.commonWorkout,
            )

            else -> {}
        }
    }


    /**
     * Entry point for callers outside the fragment. With a known session it opens the view model's
     * current spotlight session, and only while the fragment is visible; otherwise nothing
     * happens. Without a known session it flags the request so that bindSpotlight opens the
     * session when it arrives.
     */
    fun openLiveSessionIfAvailable() {
        if (nextLiveSession != null) {
            // Open the session that is already loaded
            if (isVisible) {
                viewModel.spotlight.value?.session?.let {
                    viewModel.onLiveSessionCardClick(it, AssetDownloadModelManager.newInstance(this.requireContext()), baseActivity, this)
                }
            }
        } else {
            // Open the session once the spotlight data arrives
            liveSessionPending = true
        }
    }

    /**
     * Opens the URL through an ACTION_VIEW intent. Nothing happens without an activity package
     * manager, and a missing handler is logged as a non-fatal error rather than crashing.
     */
    fun openSurveyBanner(surveyUrl: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(surveyUrl))
        if (activity?.packageManager != null) {
            try {
                context?.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                ErrorHandler.logNonFatalError(
                    "Survey Banner Failed to open" + e.localizedMessage,
                    "Workout Tab", true,
                )
            }
        }
    }

    /**
     * Activity results that the base fragment passes down are forwarded untouched to the view
     * model.
     */
    override fun passedActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        viewModel.onPassedActivityResult(requestCode, resultCode, data)
    }
}
