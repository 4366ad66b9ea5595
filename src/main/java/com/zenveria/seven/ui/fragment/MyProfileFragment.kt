/*
 * Shows the user's own profile as one recycler list: a header, an invite box, four section rows, a
 * journey header, journal feed entries grouped by date, and a footer. When signed in (or in demo
 * mode), it asks ApiCoordinator for the extended profile, pending followers, challenges and feed
 * pages, and the results come back through the event-bus listener callbacks. When signed out, the
 * feed is built from the local Realm data and revealed 100 entries at a time. The first ten feed
 * entries are kept in AppPreferences so the next launch can show them at once. myUserId decides
 * whether feed fetching and paging run, and dataChanged marks that the next checkDataAndFetch
 * should refetch. Event subscriptions are added in onCreate and removed in onDestroy.
 */
package com.zenveria.seven.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.google.gson.Gson
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.model.challenge.SevenMonthChallengeController
import com.zenveria.seven.legacy.core.database.entity.Achievement
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.legacy.core.database.source.dbmanager.PlanManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType
import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType
import com.zenveria.seven.model.data.remotemodel.objects.ROConnection
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallenge
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROShortProfile
import com.zenveria.seven.legacy.model.data.remotemodelmanager.ROFeedItemsRetriever
import com.zenveria.seven.model.data.resource.ROOneOnOneChallengeManager
import com.zenveria.seven.model.eventbus.DataChangeManager
import com.zenveria.seven.model.eventbus.EventBus
import com.zenveria.seven.model.eventbus.EventType
import com.zenveria.seven.model.plans.PlanWeekDataManager
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.purchases.MembershipStatus
import com.zenveria.seven.model.realm.DatabaseConfig
import com.zenveria.seven.model.repositories.achievements.AchievementsRepository
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.profile.SevenMonthChallengeTapped
import com.zenveria.seven.service.analytics.events.profile.ViewAchievementsTapped
import com.zenveria.seven.service.analytics.events.profile.ViewDuelsTapped
import com.zenveria.seven.service.analytics.events.profile.ViewStatisticsTapped
import com.zenveria.seven.service.analytics.events.referrals.ReferralsScreenDisplayed
import com.zenveria.seven.service.analytics.events.workout.AddExternalWorkoutTapped
import com.zenveria.seven.service.analytics.events.workout.SevenDayChallengeAccepted
import com.zenveria.seven.service.analytics.events.workout.SevenDayChallengeDeclined
import com.zenveria.seven.service.analytics.events.workout.SevenDayChallengeLimitReached
import com.zenveria.seven.service.analytics.events.workout.WorkoutStartTapped
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.service.api.backend.errorTypes.RequestServerError
import com.zenveria.seven.service.api.components.account.LogoutSource
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator
import com.zenveria.seven.service.api.components.social.helpers.ChallengeErrorType
import com.zenveria.seven.app.MainActivity
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.ui.adapter.recycler.DataDispatchMethod
import com.zenveria.seven.ui.adapter.recycler.item.EmptyItem
import com.zenveria.seven.ui.adapter.recycler.item.FeedBaseItem
import com.zenveria.seven.ui.adapter.recycler.item.FooterItem
import com.zenveria.seven.ui.adapter.recycler.item.InviteFriendsBoxItem
import com.zenveria.seven.ui.adapter.recycler.item.JourneyFeedItem
import com.zenveria.seven.ui.adapter.recycler.item.JourneyInitialWorkoutItem
import com.zenveria.seven.ui.adapter.recycler.item.ProfileHeaderItem
import com.zenveria.seven.ui.adapter.recycler.item.ProfileJourneyHeaderItem
import com.zenveria.seven.ui.adapter.recycler.item.ProfileSectionItem
import com.zenveria.seven.legacy.ui.dialog.AchievementInfoDialog
import com.zenveria.seven.ui.dialog.ProfileImageDialog
import com.zenveria.seven.ui.dialog.SevenButtonConfirmationDialog
import com.zenveria.seven.ui.fragment.friendsbase.FriendsFeedFetchBaseFragment
import com.zenveria.seven.legacy.ui.customview.friends.InviteFriendsBoxView
import com.zenveria.seven.legacy.ui.customview.profile.ProfileHeader
import com.zenveria.seven.legacy.ui.customview.common.SevenRecyclerView
import com.zenveria.seven.ui.viewmodels.ProfileActions
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.legacy.ui.viewutils.DemoDataLoader
import com.zenveria.seven.legacy.ui.viewutils.LoginHandler
import com.zenveria.seven.ui.viewutils.OnboardingActivityStarter
import com.zenveria.seven.legacy.ui.fragment.referrals.ReferralsFragment
import com.zenveria.seven.ui.viewutils.Spacing
import com.zenveria.seven.util.AndroidUtils
import com.zenveria.seven.util.CommonUtils
import com.zenveria.seven.legacy.util.DateTimeUtils
import com.zenveria.seven.util.PhotoHandler
import org.koin.android.ext.android.inject
import kotlin.math.min

/**
 * Implements both event buses' listener interfaces and the header callbacks, so API results, sync
 * state and login changes all arrive as the overrides below, on whichever thread the buses deliver
 * them.
 */
class MyProfileFragment :
    FriendsFeedFetchBaseFragment(),
    EventBus.ProgressionChangeListener,
    EventBus.UserEditListener,
    ApiUiEventBus.ProfileConnectionChangedListener,
    ApiUiEventBus.ProfileReversedConnectionDeletedListener,
    ApiUiEventBus.ProfileListListener,
    ApiUiEventBus.ProfileAcquiredListener,
    ApiUiEventBus.AcquireTokenResultListener,
    ApiUiEventBus.SyncCompleteListener,
    ApiUiEventBus.SyncProgressChangedListener,
    ApiUiEventBus.SignoutResultListener,
    ProfileHeader.ProfileHeaderClickListener,
    ProfileHeader.OnFollowingFollowersClickListener {

    /**
     * Resolved lazily through Koin on first access, so no repository lookup happens until the
     * adapter data or a journey tap needs achievements.
     */
    private val achievementsRepository by inject<AchievementsRepository>()

    private lateinit var loginHandler: LoginHandler
    /**
     * Read once in onCreate; while true, isLoggedIn reports true and getMyProfile serves demo data
     * instead of the cached profile.
     */
    private var isInDemonstrationMode = false
    /**
     * Set to true by events and in onCreate, and cleared by refreshRecyclerView after a full
     * rebuild; checkDataAndFetch uses it to decide whether a delayed refetch is needed when data
     * already exists.
     */
    private var dataChanged = true
    /**
     * Stays empty until the cached profile has an id; while empty, fetchDataFromApi requests only
     * the extended profile, and neither API paging nor swipe-to-refresh is enabled.
     */
    private var myUserId = ""
    /**
     * Reset to zero at the start of each fetchDataFromApi and incremented by
     * onProfileListAcquired, so it counts pending requests for the current fetch round only.
     */
    private var numPendingFollowers = 0
    private val action: ProfileActions.Type? = null
    /**
     * Recorded while building adapter data, so onResume can detect a membership change on the
     * first feed entry's profile and rebuild the invite box.
     */
    private var isUserMember = false
    /**
     * Holds the last state passed to updateToolbarDetails; other callers pass it back in so the
     * title is recomputed without changing the collapsed state.
     */
    private var isToolbarCollapsed = false
    /**
     * Set when the accept button of the duel dialog is pressed and cleared in onChallengeError.
     */
    private var acceptingChallengePending = false
    /**
     * Comes from the newInstance argument; a secondary screen gets no options menu.
     */
    private var isSecondaryScreen = false
    /**
     * The full signed-out feed from local data, kept uncapped so onLastItemVisibilityChanged can
     * reveal further slices of it.
     */
    private var loggedOutAllFeedItems: List<ROFeedItem>? = null

    /**
     * Demo mode counts as logged in, so demo users take the signed-in paths for fetching,
     * listeners and login prompts.
     */
    private val isLoggedIn: Boolean
        get() = AppPreferences.getInstance(activity).isUserLoggedInToApi || isInDemonstrationMode

    override fun onCreate(savedInstanceState: Bundle?) {
        // Sets up the feed state before any view exists, subscribes to both buses and creates the
        // login handler that the header and journey taps use later.
        super.onCreate(savedInstanceState)

        isInDemonstrationMode = AppPreferences.getInstance(activity).isInDemonstrationMode
        isSecondaryScreen = arguments?.getBoolean(ARG_IS_SECONDARY_SCREEN, false) ?: false
        // The menu is inflated only for the primary screen, because onCreateOptionsMenu runs only
        // when this flag is true.
        setHasOptionsMenu(!isSecondaryScreen)
        dataChanged = true

        // These are the at most ten entries saved by saveCacheActivities, so the list can render
        // before any network result arrives.
        val cachedActivities = AppPreferences.getInstance(activity).myCachedActivities

        if (cachedActivities.isNotEmpty()) {
            setFeedActivitiesCache(cachedActivities)
            feedItems = cachedActivities
        } else if (!isLoggedIn) {
            val feedItems: List<ROFeedItem>? = ROFeedItemsRetriever.newInstance(getRealm())
                .feedItemsForLocalData

            if (feedItems != null) {
                var limitedItems = feedItems
                if (feedItems.size > 100) {
                    limitedItems = feedItems.take(100)
                }
                setFeedActivitiesCache(limitedItems)
                this.feedItems = limitedItems

                // Stores only the first ten of the capped list, so the next start shows them from
                // the cache branch above.
                saveCacheActivities()
            }

            loggedOutAllFeedItems = feedItems
        }

        // Queues a second local rebuild on the main looper, which also triggers a recycler refresh
        // once the view exists.
        if (!isLoggedIn) {
            loadDataForLoggedOutUser()
        }

        // Sets the page size used as fetchLimit in each feed request.
        setFetchLimitDefault(10)

        val uiEventBus = DataChangeManager.getInstance().eventBus

        // The same UI_EVENTS array is passed to unsubscribe in onDestroy, so the two stay matched.
        uiEventBus.subscribeToEvents(this, *UI_EVENTS)

        val apiUiEventBus = ApiCoordinator.getInstance(activity).apiUiEventBus

        apiUiEventBus.subscribeToEvents(this, *API_UI_EVENTS)

        // Created here because loginHandler is lateinit; header buttons and signed-out journey
        // taps would throw if they ran before onCreate.
        loginHandler = LoginHandler(baseActivity, null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates the shared scrolling layout and wires its recycler and swipe-refresh views into
        // the base fragment's fields.
        val contentView = inflater.inflate(R.layout.fragment_scrolling_recycler_view, container, false)
        val baseView = setupWithBaseView(contentView)

        with(contentView.findViewById<SevenRecyclerView>(R.id.recyclerView)) {
            // Paging is driven by the last row's visibility rather than by scroll offsets; see
            // onLastItemVisibilityChanged.
            setLastItemVisibleListener { isVisible -> onLastItemVisibilityChanged(isVisible) }

            isVerticalScrollBarEnabled = false

            scrollToTop(true)

            recyclerView = this
        }

        // A single space keeps the toolbar title blank while expanded, the same value
        // updateToolbarDetails uses for the expanded state.
        title = " "

        swipeRefreshLayout = contentView.findViewById(R.id.swipe_refresh_layout)

        changeAnimationDuration(0)

        return baseView
    }

    /**
     * Unsubscribes from both buses with the same arrays used in onCreate before the base class
     * tears down.
     */
    override fun onDestroy() {
        val uiEventBus = DataChangeManager.getInstance().eventBus

        uiEventBus.unsubscribeFromEvents(this, *UI_EVENTS)

        val apiUiEventBus = ApiCoordinator.getInstance(activity).apiUiEventBus

        apiUiEventBus.unsubscribeFromEvents(this, *API_UI_EVENTS)

        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.fragment_profile, menu)
    }

    /**
     * Plays the click sound for every item, then opens notifications or settings; the base result
     * is still returned, so other items fall through to default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        SoundManager.getInstance().playMenuOptionsClickSound()

        if (item.itemId == R.id.action_notifications) {
            WorkoutBrowsableActivity.startActivity(baseActivity, InnerFragmentType.NOTIFICATIONS, true)
        } else if (item.itemId == R.id.action_settings) {
            WorkoutBrowsableActivity.startActivity(baseActivity, InnerFragmentType.SETTINGS_MAIN, true)
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Shows the notifications icon with a badge only for a signed-in user; the item uses a custom
     * action view, so its clicks must be routed by hand.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        try {
            val isLoggedIn = isUserLoggedIn
            val notificationsItem = menu.findItem(R.id.action_notifications)
            notificationsItem.isVisible = isLoggedIn

            if (isLoggedIn) {
                val actionView = notificationsItem.actionView
                val numNotifications = AppPreferences.getInstance(activity).numUnseenNotifications

                (actionView?.findViewById<View>(R.id.toolbar_icon) as ImageView).setImageResource(R.drawable.ic_notification_on)
                val badgeTv = actionView.findViewById<TextView>(R.id.badge)
                setupMenuItemBadge(badgeTv, numNotifications)
                // A custom action view does not dispatch menu selection itself, so its click is
                // forwarded to onOptionsItemSelected.
                actionView.setOnClickListener { onOptionsItemSelected(notificationsItem) }
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    /**
     * The smooth flag is not used; the jump is posted so it runs after pending layout passes.
     */
    override fun scrollToTop(smooth: Boolean) {
        recyclerView?.post {
            recyclerView?.scrollToPosition(0)
        }
    }

    /**
     * Bails out unless the fragment is resumed, the user is logged in and no sync is running. The
     * first pass, with myUserId empty, requests only the extended profile; onProfileAcquired then
     * fills the id and schedules this method again.
     */
    override fun fetchDataFromApi() {
        if (!isValidAndResumed() || !isLoggedIn || isSyncInProgress()) return

        // Cleared before the pending-follower list is requested again, so onProfileListAcquired
        // counts from zero.
        numPendingFollowers = 0
        swipeRefreshLayout.isEnabled = true

        apiCoordinator.initCommand(SocialCoordinator.Command.GET_MY_EXTENDED_PROFILE)

        if (myUserId != "") {
            apiCoordinator.initCommand(SocialCoordinator.Command.PENDING_TO_FOLLOW_ME)
            apiCoordinator.initCommand(SocialCoordinator.Command.GET_CHALLENGES)
            // Resets paging state before fetching, so this round starts again from the first page.
            resetFeedFetchData()
            fetchNewFeedData()
        }

        // Only a MainActivity host checks the subscription; any other host throws, and the
        // exception is ignored.
        try {
            (activity as MainActivity).checkUserSubscriptionStatus()
        } catch (t: Exception) { }
    }

    /**
     * The local feed is read synchronously on the calling thread; the spawned thread only posts
     * the update to the main looper, so the state changes and refresh run after the current
     * main-thread work.
     */
    private fun loadDataForLoggedOutUser() {
        val feedItems = ROFeedItemsRetriever.newInstance(DatabaseConfig.getDefaultRealm())
            .feedItemsForLocalData

        val thread: Thread = object : Thread() {
            override fun run() {
                val handler = Handler(Looper.getMainLooper())
                handler.post {
                    loggedOutAllFeedItems = feedItems

                    // Caps the visible list at 100 entries while loggedOutAllFeedItems keeps the
                    // full list; a null list is passed through unchanged.
                    var fetchLimit = feedItems

                    if (fetchLimit != null) {
                        if (fetchLimit.size > 100) {
                            fetchLimit = fetchLimit.take(100)
                        }
                    }

                    setFeedActivitiesCache(fetchLimit)
                    this@MyProfileFragment.feedItems = fetchLimit

                    saveCacheActivities()
                    refreshRecyclerView()
                }
            }
        }
        thread.start()
    }

    /**
     * Always does a full set-and-refresh, then clears dataChanged so checkDataAndFetch treats the
     * current data as fresh.
     */
    override fun refreshRecyclerView() {
        super.refreshRecyclerView(DataDispatchMethod.SET_DATA_AND_REFRESH)

        dataChanged = false
    }

    /**
     * In demo mode each call also replaces feedItems with the demo activities, so building adapter
     * data always shows the demo feed.
     */
    override fun getMyProfile(): ROProfile {
        val preferences = AppPreferences.getInstance(baseActivity)

        return if (isInDemonstrationMode) {
            feedItems = DemoDataLoader.getMainProfileActivity()
            DemoDataLoader.mainProfile
        } else {
            preferences.myCachedProfile
        }
    }

    /**
     * Builds the whole list from scratch on each refresh; if the profile has no progression, an
     * empty list is returned and nothing is drawn.
     */
    override fun getAdapterData(): List<AdapterItem<*>> {
        val adapterItems = mutableListOf<AdapterItem<*>>()

        val isUserLoggedIn = isLoggedIn
        val myProgression = myProfile.progression ?: return adapterItems

        val sevenMonthChallenge = SevenMonthChallengeController.getInstance().getSevenMonthChallenge()
        val achievements = achievementsRepository.getAllRewardedAchievements(true)
        val challengeManager = ROOneOnOneChallengeManager.newInstance(appPreferences)
        // Stored for the membership comparison in onResume.
        isUserMember = myProfile.isClubMember()

        adapterItems.addAll(
            mutableListOf<AdapterItem<*>>().apply {
                add(
                    ProfileHeaderItem(
                        this@MyProfileFragment.myProfile,
                        isUserLoggedIn,
                        this@MyProfileFragment,
                        this@MyProfileFragment,
                        this@MyProfileFragment::onProfileImageClicked
                    )
                )

                val spacing = getSpacing(Spacing.M)
                add(EmptyItem().withHeight(spacing))

                // Members see the guest-pass box until they close it, and non-members see the
                // invite box until dismissed; closing sets the preference and rebuilds, so the box
                // disappears from the list.
                if (MembershipStatus.isUserMember() && !appPreferences.isGuestPassCTAHidden) {
                    add(
                        InviteFriendsBoxItem(
                            R.drawable.icon_referral_present,
                            getString(R.string.invite_your_friends_guest_pass),
                            getString(R.string.invite_your_friends_guest_pass_desc),
                            null,
                            object : InviteFriendsBoxView.ItemsClickListener {
                                override fun onBoxClicked() {
                                    analyticsController.sendEvent(ReferralsScreenDisplayed(Referrer.WORKOUT_ROOT))
                                    baseActivity.openBottomSheet(ReferralsFragment())
                                }

                                override fun onButtonClicked() {}

                                override fun onExitCrossClicked() {
                                    appPreferences.isGuestPassCTAHidden = true
                                    refreshRecyclerView()
                                }
                            },
                            true
                        )
                    )
                } else if (!MembershipStatus.isUserMember() && !appPreferences.isInviteFriendDismissed) {
                    add(
                        InviteFriendsBoxItem(
                            R.drawable.icon_referral_present,
                            getString(R.string.invite_your_friends),
                            getString(R.string.invite_your_friends_desc),
                            null,
                            object : InviteFriendsBoxView.ItemsClickListener {
                                override fun onBoxClicked() {
                                    AnalyticsController.getInstance().sendEvent(ReferralsScreenDisplayed(Referrer.WORKOUT_ROOT))
                                    WorkoutBrowsableActivity.startActivity(baseActivity, InnerFragmentType.REFERRALS)
                                }

                                override fun onButtonClicked() {}

                                override fun onExitCrossClicked() {
                                    appPreferences.isInviteFriendDismissed = true
                                    refreshRecyclerView()
                                }
                            },
                            true
                        )
                    )
                }

                add(
                    ProfileSectionItem(
                        getString(R.string.achievements),
                        getString(R.string.num_achievement, achievements.size),
                        R.drawable.icon_trophy
                    ).withClickListener { onSectionAchievementsClicked() }
                )

                add(
                    ProfileSectionItem(
                        getString(R.string.stats),
                        resources.getQuantityString(R.plurals.num_workouts_c, sevenMonthChallenge.anyWorkoutsCompleted, sevenMonthChallenge.anyWorkoutsCompleted),
                        R.drawable.icon_profile_menu_chart
                    ).withClickListener { onSectionStatsClicked() }
                )

                add(
                    ProfileSectionItem(
                        getString(R.string.duels),
                        getString(R.string.count_active, challengeManager.activeChallenges.size),
                        R.drawable.icon_duel_small
                    ).withClickListener { onSectionDuelsClicked() }
                )

                add(
                    ProfileSectionItem(
                        getString(R.string.category_seven_month_challenge_title),
                        resources.getQuantityString(R.plurals.days_c, myProgression.currentChallengeDays, myProgression.currentChallengeDays),
                        R.drawable.icon_profile_menu_heart
                    ).withClickListener { onSectionSevenMonthChallengeClicked() }
                )

                add(
                    ProfileJourneyHeaderItem(object : ProfileJourneyHeaderItem.OnAddClickListener {
                        override fun onAddClick() {
                            AnalyticsController.getInstance().sendEvent(AddExternalWorkoutTapped(Referrer.PROFILE))
                            WorkoutBrowsableActivity.startActivityForResult(context, InnerFragmentType.ADD_OTHER_WORKOUT, 116, Referrer.PROFILE.name)
                        }
                    }).withMargins(0, spacing, 0, 0)
                )

                // A signed-out user with at most one cached entry gets a starter card for the next
                // workout of the configured plan, or of the LoseWeight plan when none is
                // configured. If the plan id is not found locally, the card is omitted.
                if (!isUserLoggedIn && (feedItemsCache == null || feedItemsCache.size <= 1)) {
                    val workoutManager = PlanWeekDataManager.newInstance(baseActivity, realm)
                    val nextWorkout = workoutManager.nextWorkoutInPlan
                    val planManager = PlanManager.newInstance(realm)
                    var planId: Number? = AppPreferences.getInstance(requireActivity()).wsConfig.plan?.planId
                    planId = planId ?: ROPlanType.LoseWeight.planId
                    val plan = planManager.getPlanFromId(planId.toInt())

                    plan?.let { selectedPlan ->
                        val subtitle = String.format("%s %s", selectedPlan.getName(requireContext()), getString(R.string.plan))
                        // The card's button starts the plan's next workout only while resumed,
                        // while tapping the card itself opens plan details.
                        val clickListener = View.OnClickListener {
                            if (isValidAndResumed()) {
                                baseActivity.startPlan(selectedPlan, nextWorkout, WorkoutStartTapped.TriggerType.PLAN_DETAILS_NEXT_UP, Referrer.PROFILE)
                            }
                        }

                        add(
                            JourneyInitialWorkoutItem(subtitle, clickListener)
                                .withTopMargin(getSpacing(Spacing.M))
                                .withClickListener {
                                    WorkoutBrowsableActivity.startActivity(requireActivity(), InnerFragmentType.PLAN_DETAILS)
                                }
                        )
                    }
                }

                // Iterates the cache while only cached data exists, otherwise the live feed, and
                // keeps only journal entries that have an activity and a type.
                if (hasAnyData()) {
                    var lastDateLabel = ""
                    val items = if (hasOnlyCachedData()) feedItemsCache else feedItems

                    for (feedItem in items) {
                        if (feedItem.activity == null || feedItem.activity.type == null || !feedItem.activity.isJournalFeedItem) {
                            continue
                        }

                        val dateLabel = DateTimeUtils.getJourneyDateLabel(activity, feedItem.activity.timestamp.sevenTimestamp.localCalendarInstance)
                        // A date label is shown only when it differs from the previous entry's
                        // label. For example, entries dated today, today and yesterday get labels
                        // on the first and third only.
                        val showTitle = if (lastDateLabel != dateLabel) {
                            lastDateLabel = dateLabel
                            true
                        } else false

                        // Signed-out entries get no feed-action listener, and tapping them opens
                        // the login dialog instead of details.
                        var listener: FeedBaseItem.FeedActionListener? = null
                        if (isUserLoggedIn) {
                            listener = FeedBaseItem.FeedActionListener { item, action, position -> onFeedActionPerformed(item, action, position) }
                        }

                        val listenerTapped = if (isUserLoggedIn) {
                            object : JourneyFeedItem.LocalJourneyItemTapped {
                                override fun onJourneyItemTapped(feedItem: ROFeedItem) {
                                    this@MyProfileFragment.onJourneyItemTapped(feedItem)
                                }
                            }
                        } else {
                            object : JourneyFeedItem.LocalJourneyItemTapped {
                                override fun onJourneyItemTapped(feedItem: ROFeedItem) {
                                    loginHandler.launchSelectLoginDialog(Referrer.PROFILE, false)
                                }
                            }
                        }

                        add(JourneyFeedItem(listener, listenerTapped, feedItem, if (showTitle) lastDateLabel else null))
                    }
                }

                // Under MainActivity, extra bottom padding equal to its notification area height
                // keeps the last row clear of that area.
                if (requireActivity() is MainActivity) {
                    add(FooterItem().withBottomPadding(getSpacing(Spacing.L) + (requireActivity() as MainActivity).notificationAreaHeight))
                } else {
                    add(FooterItem().withBottomPadding(getSpacing(Spacing.L)))
                }
            }
        )

        return adapterItems
    }

    private fun onLastItemVisibilityChanged(isVisible: Boolean) {
        // Signed-in paging asks the API for the next page while more exists and the user id is
        // known. Signed-out paging widens the visible slice of the local list by 100. For example,
        // with 250 local entries, 100 grows to 200, then to 250, and then stops because the sizes
        // are equal.
        if (isVisible && !hasNoMoreActivities() && hasAnyData() && isLoggedIn && myUserId != "") {
            //if LoadViewHolder is visible, fetch more activities
            toggleSwipeRefreshingLayout(true)
            fetchNewFeedData()
        } else if (isVisible && !isLoggedIn && loggedOutAllFeedItems != null && feedItems != null) {
            if ((loggedOutAllFeedItems?.size ?: 0) > feedItems.size) {
                loggedOutAllFeedItems?.let {
                    val toIndex = min(feedItems.size + 100, it.size)
                    setFeedActivitiesCache(it.subList(0, toIndex))
                    feedItems = it.subList(0, toIndex)

                    refreshRecyclerView()
                }
            }
        }
    }

    override fun onFollowersClicked() {
        onFollowersClicked(myProfile)
    }

    override fun onFollowingClicked() {
        onFollowingClicked(myProfile)
    }

    /**
     * Both follow lists open only for an accessible profile; the following list gets the raw id
     * and the followers list its string form.
     */
    private fun onFollowingClicked(profile: ROProfile) {
        if (profile.isAccessible()) {
            WorkoutBrowsableActivity.startActivity(
                baseActivity,
                InnerFragmentType.FOLLOWING,
                profile.id
            )
        }
    }

    private fun onFollowersClicked(profile: ROProfile) {
        if (profile.isAccessible()) {
            WorkoutBrowsableActivity.startActivity(
                baseActivity,
                InnerFragmentType.FOLLOWERS,
                profile.id.toString()
            )
        }
    }

    /**
     * Achievement entries open the matching local achievement. Seven workout sessions open the
     * active challenge day if the session belongs to a challenge, otherwise the backend workout,
     * otherwise the custom workout whose local id matches. Entries whose payload cannot be parsed
     * are ignored.
     */
    private fun onJourneyItemTapped(feedItem: ROFeedItem) {
        val gson = Gson()
        if (feedItem.activity.type == ROActivityType.ACHIEVEMENT) {
            val activityAchievement = feedItem.activity.getResourceAchievement(gson) ?: return
            onAchievementClicked(achievementsRepository.getAchievementByBackendId(activityAchievement.backendId))
        } else if (feedItem.activity.type == ROActivityType.WORKOUT_SESSION_SEVEN) {
            val activitySession = feedItem.activity.getResourceSevenWorkoutSession(gson) ?: return
            if (activitySession.challenge != null) {
                val activityItem = activitySession.challenge
                val workoutManager = WorkoutManager.newInstance(realm)
                // Starts the challenge-day screen with the challenge's current day, level and
                // difficulty from the local record, not from the feed entry.
                val activeChallenge = workoutManager.getActiveChallengeByIdOrDefault(activityItem!!.challengeId)

                if (activeChallenge != null) {
                    WorkoutBrowsableActivity.startActivity(
                        baseActivity,
                        InnerFragmentType.CHALLENGES_DAY,
                        Referrer.PROFILE.value,
                        activeChallenge.challengeId.toString(),
                        activeChallenge.day.toString(),
                        activeChallenge.level.toString(),
                        activeChallenge.currentDifficultyLevel.toString()
                    )
                }
            } else if (activitySession.workoutBackendId != null) {
                val workoutManager = WorkoutManager.newInstance(realm)
                val workoutById =
                    workoutManager.getWorkoutByBackendId(activitySession.workoutBackendId)
                baseActivity.openWorkout(workoutById, Referrer.PROFILE)
            } else if (activitySession.customWorkoutId != null) {
                val workoutManager = WorkoutManager.newInstance(realm)
                val workouts = workoutManager.allCustomWorkouts
                // Finds the first custom workout whose local id equals the session's id; if none
                // matches, nothing opens.
                workouts.stream()
                    .filter { workout: RealmWorkout ->
                        val localId = workout.localId
                        activitySession.customWorkoutId != null && localId.toLong() == activitySession.customWorkoutId
                    }
                    .findFirst()
                    .ifPresent { workout: RealmWorkout -> baseActivity.openWorkout(workout, Referrer.PROFILE) }
            }
        }
    }

    /**
     * Each section row sends its analytics event before opening its screen.
     */
    private fun onSectionStatsClicked() {
        sendAnalyticsEvent(ViewStatisticsTapped())
        WorkoutBrowsableActivity.startActivity(baseActivity, InnerFragmentType.PROFILE_STATS)
    }

    private fun onSectionDuelsClicked() {
        sendAnalyticsEvent(ViewDuelsTapped())
        WorkoutBrowsableActivity.startActivity(requireActivity(), InnerFragmentType.DUELS)
    }

    private fun onSectionSevenMonthChallengeClicked() {
        val referrer = Referrer.PROFILE

        sendAnalyticsEvent(SevenMonthChallengeTapped(referrer))
        // Passes a null extra followed by the referrer value as the screen arguments.
        WorkoutBrowsableActivity.startActivity(requireActivity(), InnerFragmentType.SEVEN_MONTH_CHALLENGE_INFO, null, referrer.value)
    }

    private fun onSectionAchievementsClicked() {
        sendAnalyticsEvent(ViewAchievementsTapped())
        WorkoutBrowsableActivity.startActivity(baseActivity, InnerFragmentType.ACHIEVEMENTS)
    }

    /**
     * Only the EDIT action opens profile editing; any other value, including null, does nothing.
     */
    private fun onProfileButtonClicked(actionType: ProfileActions.Type?) {
        if (actionType == ProfileActions.Type.EDIT) {
            WorkoutBrowsableActivity.startActivity(
                baseActivity,
                InnerFragmentType.SETTINGS_EDIT_PROFILE
            )
        }
    }

    /**
     * The dialog's edit button opens profile editing only if the fragment is still resumed when it
     * is pressed; the login state is passed so the dialog can adapt.
     */
    fun onProfileImageClicked(imageUrl: String?) {
        val imageDialog = ProfileImageDialog.newInstance(activity)

        imageDialog.setImageEditButtonClickedListener {
            if (isValidAndResumed) {
                WorkoutBrowsableActivity.startActivity(
                    baseActivity,
                    InnerFragmentType.SETTINGS_EDIT_PROFILE
                )
            }
        }

        imageDialog.openDialog(imageUrl, isLoggedIn)
    }

    /**
     * Opens the details of a single fetched feed entry only while resumed, so late results do not
     * open screens behind another one.
     */
    override fun onSingleFeedActivityAcquired(feedItem: ROFeedItem) {
        if (isValidAndResumed) {
            startDetailsView(feedItem, false)
        }
    }

    /**
     * A null lookup result returns quietly. exampleAchievement is true only for a locked
     * achievement with that local id, and it flips the last two flags passed to the dialog.
     */
    private fun onAchievementClicked(achievement: Achievement?) {
        if (achievement == null) return

        val exampleAchievement = !achievement.isUnlocked && achievement.localId == 56
        val achievementInfoDialog = AchievementInfoDialog.newInstanceAchievement(
            achievement,
            true,
            !achievement.isUnlocked,
            !exampleAchievement,
            exampleAchievement,
            ROConnection(ROConnectionStatus.SELF),
            Referrer.PROFILE
        )

        // The dialog's listener starts the onboarding activity from the hosting activity.
        achievementInfoDialog.setListener {
            OnboardingActivityStarter.startOnboardingActivity(
                baseActivity,
                14
            )
        }

        achievementInfoDialog.show(baseActivity.supportFragmentManager, "achievement_dialog")
    }

    /**
     * Extended lists are ignored. Requesting profiles add to the count kept since the last
     * fetchDataFromApi, for example 2 and then 1 gives 3, and the menu is redrawn whenever the
     * count is non-zero.
     */
    override fun onProfileListAcquired(profiles: List<ROProfile>, connectionType: ROConnectionStatus, isExtended: Boolean) {
        if (isValidAndResumed && !isExtended) {
            for (profile in profiles) {
                if (profile.isRequestingToFollow()) {
                    numPendingFollowers++
                }
            }

            if (numPendingFollowers != 0) {
                baseActivity.invalidateOptionsMenu()
            }
        }
    }

    /**
     * Shows the refresh spinner while a sync runs; onSyncComplete turns it off on failure or
     * starts a fetch on success.
     */
    override fun onSyncInProgress() {
        toggleSwipeRefreshingLayout(true)
    }

    override fun onSyncEnded() {
    }

    /**
     * Reacts only to the user's own profile while resumed. set records whether the id was already
     * known; on the first arrival, the id is read from the cached profile and a fetch is scheduled
     * with a spinner, so the second fetchDataFromApi requests followers, challenges and the feed.
     */
    override fun onProfileAcquired(profile: ROProfile) {
        if (profile.isMe() && isResumed) {
            val set = myUserId != ""
            myUserId = myProfile.id ?: ""

            refreshRecyclerView(DataDispatchMethod.DISPATCH_ONLY_CHANGES)

            if (!set) {
                fetchDataFromApiWithDelay(true)
            }
        }
    }

    override fun onProfileIsBlocked() {}

    override fun onProfileDoesNotExist() {}

    /**
     * Delegates with the stored action rather than the button status received here.
     */
    override fun onProfileHeaderRelationButtonClicked(buttonStatusOption: ProfileHeader.ButtonStatusOption?) {
        onProfileButtonClicked(action)
    }

    /**
     * Sign-up and log-in both open the same login dialog, differing only in the boolean flag.
     */
    override fun onProfileSignUpButtonClicked() {
        loginHandler.launchSelectLoginDialog(Referrer.PROFILE, true)
    }

    override fun onProfileLogInButtonClicked() {
        loginHandler.launchSelectLoginDialog(Referrer.PROFILE, false)
    }

    override fun onProfileDuelButtonClicked() {
        //NOP
    }

    /**
     * Progression and user changes mark the data stale and rebuild immediately; a user update also
     * recomputes the title and, under MainActivity, raises the updated-data flag on its view
     * model.
     */
    override fun onProgressionChanged() {
        dataChanged = true

        refreshRecyclerView(DataDispatchMethod.SET_DATA_AND_REFRESH)
    }

    override fun onUserUpdated() {
        dataChanged = true

        refreshRecyclerView(DataDispatchMethod.SET_DATA_AND_REFRESH)
        updateToolbarDetails(isToolbarCollapsed)

        (activity as? MainActivity)?.mainViewModel?.setUserDataUpdatedFlag(true)
    }

    override fun refreshConnections() {
        //NOP
    }

    /**
     * Connection changes only mark data stale; the refetch happens on the next checkDataAndFetch,
     * for example in onResume or after a sync.
     */
    override fun onConnectionChanged(userId: String, newConnection: ROConnectionStatus) {
        dataChanged = true
    }

    override fun onReverseConnectionDeleted(userId: String) {
        dataChanged = true
    }

    /**
     * Ignored unless resumed; otherwise it shows the spinner, redraws the menu to show
     * notifications, rebuilds the list and lets the login handler finish the flow.
     */
    override fun onTokenAcquired(exists: Boolean) {
        if (!isResumed){
            return
        }
        toggleSwipeRefreshingLayout(true)
        baseActivity.invalidateOptionsMenu()

        refreshRecyclerView(DataDispatchMethod.SET_DATA_AND_REFRESH)

        loginHandler.handleTokenAcquired(exists)
    }

    /**
     * Empties the live feed and rebuilds; the title is recomputed with the current collapsed
     * state.
     */
    override fun onSignedOut(logoutSource: LogoutSource) {
        feedItems = ArrayList()

        refreshRecyclerView(DataDispatchMethod.SET_DATA_AND_REFRESH)
        updateToolbarDetails(isToolbarCollapsed)
    }

    /**
     * After a successful sync, a refetch is marked if data was sent, nothing is shown yet or a
     * feed request is pending, and it starts only while resumed. A failed sync just hides the
     * spinner; a success with nothing to do changes nothing.
     */
    override fun onSyncComplete(success: Boolean, anyDataSent: Boolean) {
        if (!isValid) return

        setSwipeRefreshLayoutPullEnabled(true)

        if (success && (anyDataSent || !hasAnyData() || isAcquiringFeedItems)) {
            dataChanged = true
            if (isResumed) checkDataAndFetch()
        } else if (!success) {
            toggleSwipeRefreshingLayout(false)
        }
    }

    /**
     * The login handler sees the error first, then the base class handles it as usual.
     */
    override fun onConnectionError(requestServerError: RequestServerError, requestName: String?) {
        loginHandler.handleConnectionError(requestServerError)

        super.onConnectionError(requestServerError, requestName)
    }

    /**
     * All activity results forwarded here go only to the login handler.
     */
    override fun passedActivityResult(requestCode: Int, resultCode: Int, returnedData: Intent?) {
        loginHandler.handleActivityResult(requestCode, resultCode, returnedData)
    }

    /**
     * Only the first batch is cached, so the stored entries are always the newest page; the
     * spinner is hidden and later refresh-start signals are ignored before the full rebuild.
     */
    override fun feedActivitiesDataSetChanged() {
        if (isFirstBatch) {
            saveCacheActivities()
        }

        toggleSwipeRefreshingLayout(false)
        setIgnoreRefreshingLayoutStart(true)

        refreshRecyclerView()
    }

    override fun feedActivityDataChanged(acquireData: Boolean) {
        //NOP
    }

    /**
     * Refreshes the user id and pull-to-refresh state, applies pending activity changes, fetches
     * if needed and rebuilds when anything is stale or missing.
     */
    override fun onResume() {
        super.onResume()

        myUserId = myProfile.id ?: ""

        setSwipeRefreshLayoutPullEnabled(myUserId != "")

        // When activity changes were applied, the cache is rewritten so it matches what is shown.
        val changed = applyActivityChanges()

        if (changed) {
            saveCacheActivities()
        }

        if (isSyncInProgress()) {
            toggleSwipeRefreshingLayout(true)
        }

        checkDataAndFetch()

        val activities = if (hasOnlyCachedData()) feedItemsCache else feedItems

        // Rebuilds if the data changed, only the cache is shown, no adapter is attached yet or
        // there is nothing to show.
        if (changed || hasOnlyCachedData() || adapter == null || (recyclerView?.adapter == null) || (activities.isNullOrEmpty())) {
            refreshRecyclerView()
        }

        requireActivity().invalidateOptionsMenu()

        if (!isLoggedIn) {
            loadDataForLoggedOutUser()
        }

        // The first entry shows which state built the list. Signed in with no profile on it means
        // the list came from the signed-out path, so it is cleared and fetched. Signed out with a
        // profile means it came from the API, so it is cleared and rebuilt from local data.
        if (!activities.isNullOrEmpty()) {
            if (isLoggedIn && activities.first().profile == null) {
                setFeedActivitiesCache(listOf())
                feedItems = listOf()

                checkDataAndFetch()
            } else if (!isLoggedIn && activities.first().profile != null) {
                setFeedActivitiesCache(listOf())
                feedItems = listOf()

                loadDataForLoggedOutUser()
            }

            // A membership change on the first entry's profile rebuilds the list, so the
            // guest-pass or invite box matches the new status.
            if (activities.first().profile != null && activities.first().profile.isClubMember() != isUserMember) {
                refreshRecyclerView()
            }
        }
    }

    /**
     * Acts only when logged in with connectivity: an empty feed fetches now with a spinner, and
     * stale data fetches after a delay, with a spinner only once the first feed batch has arrived.
     * The toolbar title is refreshed in both cases.
     */
    private fun checkDataAndFetch() {
        if (isLoggedIn && AndroidUtils.hasConnectivity(activity)) {
            if (!hasAnyData()) {
                toggleSwipeRefreshingLayout(true)
                fetchDataFromApi()
            } else if (dataChanged) {
                fetchDataFromApiWithDelay(firstFeedActivitiesFetched)
            }

            updateToolbarDetails(isToolbarCollapsed)
        }
    }

    /**
     * The one-second delayed call goes through fetchDataFromApi's own guards, so nothing is
     * fetched if the fragment is no longer resumed by then.
     */
    private fun fetchDataFromApiWithDelay(indicateProgress: Boolean) {
        if (indicateProgress) toggleSwipeRefreshingLayout(true)
        Handler(Looper.getMainLooper()).postDelayed({ fetchDataFromApi() }, 1000)
    }

    /** Fetch new activities for profile  */
    private fun fetchNewFeedData() {
        // Marks a feed request as pending, which onSyncComplete uses to decide whether to refetch.
        setIsAcquiringFeedItems()

        // Requests one page of the user's feed using the current limit and offset, excluding
        // entries later than the cutoff timestamp, given in seconds.
        ApiCoordinator.getInstance(activity).initCommand(
            SocialCoordinator.Command.FEED_GET_FOR_PROFILE, myUserId, fetchLimit, fetchOffset, excludeLaterThan.getTimestampInSeconds()
        )
    }

    /**
     * Ignored unless resumed; it clears the pending accept, logs a limit-reached event from
     * matchmaking, then lets the base class present the error.
     */
    override fun onChallengeError(errorType: ChallengeErrorType) {
        if (!isValidAndResumed) {
            return
        }

        if (acceptingChallengePending) {
            acceptingChallengePending = false
        }

        if (errorType == ChallengeErrorType.LIMIT_REACHED) {
            val analyticsEvent =
                SevenDayChallengeLimitReached.referredFromMatchmaking()
            sendAnalyticsEvent(analyticsEvent)
        }

        super.onChallengeError(errorType)
    }

    /**
     * Posted to the main looper because deeplink handling may arrive before or outside the main
     * thread's current work; no inviter or incoming challenge is known here.
     */
    fun onChallengeDeeplinkClicked(challengeCode: String) {
        Handler(Looper.getMainLooper()).post { showAcceptChallengeDialog(null, null, challengeCode) }
    }

    @SuppressLint("SetTextI18n")
    private fun showAcceptChallengeDialog(
        shortProfile: ROShortProfile?,
        incomingChallenge: ROOneOnOneChallenge?,
        deeplinkCode: String
    ) {
        // Does nothing unless resumed, since it inflates into the fragment's view and shows a
        // dialog.
        if (!isValidAndResumed) {
            return
        }

        val v = LayoutInflater.from(requireActivity())
            .inflate(R.layout.view_seven_day_challenge_send_invite, view as ViewGroup?, false)

        val titleTv = v.findViewById<TextView>(R.id.duel_title)

        // Names the inviter when a short profile is given, otherwise uses the generic duel title,
        // as for deeplinks.
        if (shortProfile != null) {
            titleTv.text = getString(R.string.invited_you_to_a_duel, shortProfile.firstName)
        } else {
            titleTv.text = getString(R.string.duel)
        }

        v.findViewById<TextView>(R.id.bullet_1).text = "• " + getString(R.string.all_workouts_count)
        v.findViewById<TextView>(R.id.bullet_2).text = "• " + getString(R.string.outgoing_duel_starts_one_day_after_accepted)

        SevenButtonConfirmationDialog.newInstance()
            .withConfirmButton(getString(R.string.accept)) { alertDialog ->
                acceptingChallengePending = true

                sendAnalyticsEvent(SevenDayChallengeAccepted())

                toggleSwipeRefreshingLayout(true)
                apiCoordinator.initCommand(SocialCoordinator.Command.CHALLENGE_INVITE, shortProfile?.id, null, deeplinkCode)

                alertDialog.cancel()
            }
            .withCancelButton(getString(R.string.decline)) { alertDialog ->
                toggleSwipeRefreshingLayout(true)

                if (incomingChallenge != null) {
                    sendAnalyticsEvent(SevenDayChallengeDeclined())
                    apiCoordinator.initCommand(SocialCoordinator.Command.CHALLENGE_REMOVE, incomingChallenge.challengeId)
                }

                alertDialog.cancel()
            }
            .showDialog(v)
    }

    /**
     * The title appears only while the toolbar is collapsed. When expanded, it is blanked. (The
     * base's toolbar has no navigation icon, so the avatar the earlier app bar showed there is not
     * shown.)
     */
    private fun updateToolbarDetails(isCollapsed: Boolean) {
        isToolbarCollapsed = isCollapsed

        if (isToolbarCollapsed) {
            // Uses the full name once the profile has a user id, otherwise the generic profile
            // title; both get two leading spaces.
            if (this.myProfile.isUserIdSet()) {
                title = "  " + this.myProfile.fullName
            } else {
                title = "  " + getString(R.string.profile)
            }

        } else {
            title = " "
        }
    }

    /**
     * Stores at most the first ten entries. For example, 37 entries store 10 and 4 entries store
     * 4, while an empty list is stored as is.
     */
    private fun saveCacheActivities() {
        var feedItems: List<ROFeedItem> = feedItems

        if (feedItems.isNotEmpty()) {
            feedItems = this.feedItems.subList(0, min(this.feedItems.size, 10))
        }

        AppPreferences.getInstance(activity).myCachedActivities = feedItems
    }

    /**
     * A count of zero hides the badge, and larger counts are capped at 99, so 150 shows "99"; a
     * missing badge view is skipped.
     */
    private fun setupMenuItemBadge(badgeTv: TextView?, numNotifications: Int) {
        badgeTv?.let {
            if (numNotifications == 0) it.visibility = View.GONE else {
                it.visibility = View.VISIBLE
                it.text = numNotifications.coerceAtMost(99).toString()
            }
        }
    }

    companion object {
        /**
         * Passed both to subscribe in onCreate and to unsubscribe in onDestroy, so both buses
         * always register and remove the same event types.
         */
        private val UI_EVENTS = arrayOf(EventType.USER_UPDATED, EventType.PROGRESSION_CHANGED)
        private val API_UI_EVENTS = arrayOf(ApiEventType.SYNC_COMPLETE_RESULT, ApiEventType.PROFILE_LIST_ACQUIRED,
            ApiEventType.PROFILE_CONNECTION_CHANGED, ApiEventType.PROFILE_REVERSED_CONNECTION_DELETED,
            ApiEventType.PROFILE_ACQUIRED, ApiEventType.ACQUIRE_TOKEN_RESULT, ApiEventType.SIGNOUT_RESULT,
            ApiEventType.CONNECTION_ERROR)

        /**
         * Bundle key read in onCreate; defaults to false when arguments are missing.
         */
        private const val ARG_IS_SECONDARY_SCREEN = "ARG_IS_SECONDARY_SCREEN"

        /**
         * Stores the flag in the arguments bundle rather than in a field, so it survives the
         * fragment being recreated.
         */
        @JvmStatic
        fun newInstance(isSecondaryScreen: Boolean): MyProfileFragment {
            val args = Bundle().apply {
                putBoolean(ARG_IS_SECONDARY_SCREEN, isSecondaryScreen)
            }

            val fragment = MyProfileFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
