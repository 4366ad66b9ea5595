/*
 * Backs the profile tab with a single `MyProfileState` flow and a stream of one-shot
 * `ProfileEffect`s. The state starts as Loading, becomes LoggedOut or a LoggedIn built from cached
 * data, and is then refreshed from the network. A second collector reloads the first feed page
 * whenever the LoggedIn activity option changes. Feed paging, reactions, prompt dismissals and
 * event-bus callbacks all change state through `myProfileStateFlow.update` or the
 * `updateLoggedInState` helper. The UI must call `subscribeToEventBus`, `setResumed` and assign
 * the lateinit collaborators; `onCleared` removes both subscriptions.
 */
package com.zenveria.seven.ui.screens.profiletab

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.zenveria.seven.legacy.ui.screens.profiletab.model.ProfileEffect
import com.zenveria.seven.model.challenge.SevenMonthChallengeController
import com.zenveria.seven.model.data.dbmanager.ActivityChangeManager
import com.zenveria.seven.model.data.dbmanager.CommentChangeManager
import com.zenveria.seven.model.data.dbmanager.UserManager
import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus
import com.zenveria.seven.model.data.remotemodel.objects.ProfileConnectionStatus
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.model.data.remotemodel.objects.ROProfile
import com.zenveria.seven.model.data.remotemodel.objects.helpers.ROGeneralResult
import com.zenveria.seven.model.data.remotemodel.objects.helpers.ROProfileResult
import com.zenveria.seven.model.data.resource.ROOneOnOneChallengeManager
import com.zenveria.seven.model.eventbus.DataChangeManager
import com.zenveria.seven.model.eventbus.EventBus
import com.zenveria.seven.model.eventbus.EventType
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.purchases.MembershipStatus
import com.zenveria.seven.model.repositories.achievements.AchievementsRepository
import com.zenveria.seven.model.repositories.feed.FeedRepository
import com.zenveria.seven.model.repositories.profile.ProfileRepository
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.profile.ViewSettingsTapped
import com.zenveria.seven.service.analytics.events.workout.AddExternalWorkoutTapped
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.service.api.ApiUiEventBus
import com.zenveria.seven.service.api.backend.errorTypes.RequestServerError
import com.zenveria.seven.service.api.components.account.LogoutSource
import com.zenveria.seven.legacy.ui.customview.feeditem.compose.data.FeedItemData
import com.zenveria.seven.ui.customview.profile.FeedItemClickAction
import com.zenveria.seven.ui.customview.profile.ProfileActionButtonSelector
import com.zenveria.seven.ui.customview.profile.StatsData
import com.zenveria.seven.ui.customview.profile.StatsItem
import com.zenveria.seven.legacy.ui.customview.profile.UserActivityOptions
import com.zenveria.seven.legacy.ui.customview.prompts.PromotionCardType
import com.zenveria.seven.ui.screens.activitytab.FeedItemActionUseCase
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.ui.viewutils.LoginHandler
import com.zenveria.seven.usecases.CheckConnectivityUseCase
import com.zenveria.seven.usecases.UserStateUseCase
import com.zenveria.seven.util.ErrorHandler
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlin.random.Random
import kotlin.time.Clock
import kotlin.time.Instant
import timber.log.Timber

/**
 * Collaborators come in through the constructor, except those held in the lateinit fields below.
 * `clock` supplies every feed anchor timestamp.
 */
class ProfileTabViewModel(
    internal val profileRepository: ProfileRepository,
    private val feedRepository: FeedRepository,
    private val userStateUseCase: UserStateUseCase,
    internal val appPreferences: AppPreferences,
    private val checkConnectivityUseCase: CheckConnectivityUseCase,
    internal val analyticsController: AnalyticsController,
    private val dataChangeManager: DataChangeManager,
    private val apiCoordinator: ApiCoordinator,
    internal val achievementsRepository: AchievementsRepository,
    internal val sevenMonthChallengeController: SevenMonthChallengeController,
    private val feedItemMapper: FeedItemMapper,
    internal val clock: Clock,
) : ViewModel() {

    /**
     * Single source of truth for the screen, starting in Loading. Every transition either assigns
     * it directly or goes through `update`, and most helpers act only on the LoggedIn case.
     */
    internal val myProfileStateFlow = MutableStateFlow<MyProfileState>(MyProfileState.Loading)
    val myProfileUiState: StateFlow<MyProfileState> = myProfileStateFlow.asStateFlow()

    /**
     * Created from `appPreferences` as soon as the view model is built.
     */
    internal var oneOnOneChallengeManager: ROOneOnOneChallengeManager =
        ROOneOnOneChallengeManager.newInstance(appPreferences)

    val gson = Gson()

    /**
     * Has no replay and no buffer, so each `emit` waits for collectors. If nobody is collecting,
     * the effect is dropped rather than delivered later.
     */
    private val effectsFlow = MutableSharedFlow<ProfileEffect>()
    val effects: SharedFlow<ProfileEffect> = effectsFlow.asSharedFlow()

    /**
     * Hold the exact listener objects passed to the two event buses, so that `onCleared` can
     * unsubscribe the same instances.
     */
    private var eventSubscriber: Any? = null
    private var apiSubscriber: Any? = null

    /**
     * Set from outside through `setResumed`; `onTokenAcquired` ignores token results while this is
     * false.
     */
    private var isResumed = false // used to check if the view is resumed

    /**
     * None of these are set by the constructor. They must be assigned before use, or reading them
     * throws `UninitializedPropertyAccessException`; for example `loginHandler` is read by the
     * login, activity-result and connection-error paths.
     */
    lateinit var commentChangeManager: CommentChangeManager
    lateinit var activityChangeManager: ActivityChangeManager
    lateinit var feedItemActionUseCase: FeedItemActionUseCase
    lateinit var loginHandler: LoginHandler
    lateinit var userManager: UserManager

    /**
     * Both coroutines run on IO. The first resolves the initial state from the login check. The
     * second reacts to every LoggedIn emission.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            if (!userStateUseCase.isLoggedIn()) {
                myProfileStateFlow.value = MyProfileState.LoggedOut
            } else {
                myProfileStateFlow.value = buildLoggedInState()
            }
        }
        // Reload the feed whenever the selected activity option changes
        viewModelScope.launch(Dispatchers.IO) {
            // `distinctUntilChanged` on the option fires once for the first LoggedIn state and
            // again only when the option really changes. `setUserActivityOption` writes back the
            // same option, so it does not retrigger itself. The cached feed from
            // `buildLoggedInState` is therefore soon replaced by page 0 fetched from the network.
            myProfileStateFlow
                .filterIsInstance<MyProfileState.LoggedIn>()
                .map { it.activityOption }
                .distinctUntilChanged()
                .collect { option ->
                    setUserActivityOption(option)
                }
        }
    }

    fun isLoggedIn(): Boolean {
        return userStateUseCase.isLoggedIn()
    }

    /**
     * Called by the UI on resume and pause. It only affects whether `onTokenAcquired` refreshes
     * the screen.
     */
    fun setResumed(resumed: Boolean) {
        isResumed = resumed
    }

    /**
     * Does nothing unless the state is already LoggedIn. If the session has ended meanwhile, the
     * state switches to LoggedOut without fetching anything.
     */
    suspend fun checkProfileStateWhenResume() {
        val currentState = myProfileStateFlow.value
        if (currentState !is MyProfileState.LoggedIn) return
        if (!userStateUseCase.isLoggedIn()) {
            myProfileStateFlow.value = MyProfileState.LoggedOut
            return
        }
        // One `now` is used both as the fetch anchor and as the new `viewTimestamp`, so later
        // `loadMoreFeeds` pages are requested against the same instant as this first page.
        myProfileStateFlow.update { state ->
            val now = clock.now()
            when (state) {
                is MyProfileState.LoggedIn -> {
                    // Refresh the first feed page and the stats for the current option
                    val freshFeed = fetchFeedPage(
                        offset = 0,
                        asOf = now,
                        option = state.activityOption,
                    )
                    // A failed feed fetch returns null and the old feed is kept. Stats are always
                    // reloaded, using the fetched profile or, on error, the cached one.
                    state.copy(
                        feedData = freshFeed ?: state.feedData,
                        statsData = loadStats(fetchProfile()),
                        viewTimestamp = now,
                    )
                }
                else -> state
            }
        }
    }

    /**
     * Builds a full LoggedIn state from local data: the cached profile, the feed saved in
     * preferences, and the stored counters. Only `loadStats` goes to the network here.
     * `updateScreen` also uses this as its offline fallback.
     */
    private suspend fun buildLoggedInState(): MyProfileState.LoggedIn = coroutineScope {
        val profile = profileRepository.fetchCachedUserProfile()
        // Reads the stored feed for the stored activity option. Missing data gives an empty list,
        // so the state still becomes LoggedIn with no items.
        val items = appPreferences.getFeedsWithActivityOption(appPreferences.getUserActivityOption()) ?: emptyList()
        // A cached feed always starts at offset 0 and claims more items may exist, so paging is
        // allowed to continue from the start.
        val feedData = FeedData.FeedDataWithContent(
            feedItems = feedItemMapper.mapROFeedItems(items).toPersistentList(),
            noMoreFeedItemsAvailable = false,
            fetchOffset = 0,
        )
        val numFriendsRequest = appPreferences.getNumFriendsRequests()
        val numUnreadNotification = appPreferences.getNumUnseenNotifications()
        val statsData = loadStats(profile)
        val promptsCardsVisibility = loadPromptsVisibility()

        // `showErrorButton` mirrors connectivity at build time. It is true exactly when
        // `hasConnectivity()` is false.
        MyProfileState.LoggedIn(
            profile = profile,
            feedData = feedData,
            statsData = statsData,
            numFriendsRequest = numFriendsRequest,
            numUnreadNotification = numUnreadNotification,
            promptsCardsVisibility = promptsCardsVisibility,
            showErrorButton = !checkConnectivityUseCase.hasConnectivity(),
            viewTimestamp = clock.now(),
        )
    }

    /**
     * Shared by every feed load. An Error result becomes null, and each caller then keeps whatever
     * feed it already had. Raw data is mapped into display items; data already in content form
     * passes through unchanged.
     */
    private suspend fun fetchFeedPage(
        offset: Int,
        asOf: Instant,
        option: UserActivityOptions,
    ): FeedData? {
        // `asOf` anchors the page in time, so offset N refers to the list as it stood at that
        // instant.
        return when (val result = feedRepository.fetchFeedItems(offset, option, asOf)) {
            is ROGeneralResult.Success -> {
                val data = result.data
                if (data is FeedData.FeedDataRaw) data.toFeedDataWithContent()
                else data
            }
            is ROGeneralResult.Error -> null
        }
    }

    // Maps the raw feed items into display items, keeping the paging fields
    private suspend fun FeedData.FeedDataRaw.toFeedDataWithContent(): FeedData.FeedDataWithContent =
        FeedData.FeedDataWithContent(
            feedItems = feedItemMapper.mapROFeedItems(feedItems).toPersistentList(),
            noMoreFeedItemsAvailable = noMoreFeedItemsAvailable,
            fetchOffset = fetchOffset,
            version = version,
        )

    // Fetches the logged-in user's own profile; on error falls back to the cached profile.
    private suspend fun fetchProfile(): ROProfile? = when (val response = profileRepository.fetchUserProfile()) {
        is ROProfileResult.Success -> response.data
        is ROProfileResult.Error -> profileRepository.fetchCachedUserProfile()
    }

    // Fetches the received friend requests of the profile; on error yields an empty list.
    private suspend fun fetchPendingConnections(user: ROProfile): List<ROProfile> {
        // A profile without an id cannot be queried, so it counts as having zero pending requests.
        val userId = user.id ?: return emptyList()
        return when (val result = profileRepository.fetchUserConnections(
            userId,
            ProfileConnectionStatus.FRIEND_REQUEST_RECEIVED,
        )) {
            is ROGeneralResult.Success -> result.data
            is ROGeneralResult.Error -> emptyList()
        }
    }

    /**
     * Member status picks exactly one of the two membership prompts. For example, a member who has
     * not hidden the guest pass sees it but never sees the invite card, while a non-member sees
     * the reverse. The activity-moved card depends only on its own dismissal flag.
     */
    private suspend fun loadPromptsVisibility(): PromptsCardsVisibility = withContext(Dispatchers.IO) {
        PromptsCardsVisibility(
            showCTA1MonthGuestPass = MembershipStatus.isUserMember() && !appPreferences.isGuestPassCTAHidden,
            showCTAInviteYourFriends = !MembershipStatus.isUserMember() && !appPreferences.isInviteFriendDismissed,
            showCTAActivityMoved = !appPreferences.isActivityMovedDismissed,
        )
    }

    /**
     * Starts six stats requests in parallel and waits for all of them. Each Error result becomes
     * null in its own field, so one failed request leaves the others intact. A null user sends a
     * null id to every request.
     */
    private suspend fun loadStats(user: ROProfile?): StatsData = coroutineScope {
        val summaryDeferred = async {
            when (val result = profileRepository.fetchStatsSummary(user?.id)) {
                is ROProfileResult.Success -> result.data
                is ROProfileResult.Error -> null
            }
        }
        val companyStatsDeferred = async {
            when (val result = profileRepository.fetchCompanyStats(user?.id)) {
                is ROProfileResult.Success -> result.data
                is ROProfileResult.Error -> null
            }
        }
        val achievementsStatsDeferred = async {
            when (val result = profileRepository.fetchAchievementsStats(user?.id)) {
                is ROGeneralResult.Success -> result.data
                is ROGeneralResult.Error -> null
            }
        }
        val intermittentFastingDeferred = async {
            when (val result = profileRepository.fetchIntermittentFastingStats(user?.id)) {
                is ROGeneralResult.Success -> result.data
                is ROGeneralResult.Error -> null
            }
        }
        val intermittentFasting14to10Deferred = async {
            when (val result = profileRepository.fetchIntermittentFasting14to10Stats(user?.id)) {
                is ROGeneralResult.Success -> result.data
                is ROGeneralResult.Error -> null
            }
        }
        val intermittentFasting16to8Deferred = async {
            when (val result = profileRepository.fetchIntermittentFasting16to8Stats(user?.id)) {
                is ROGeneralResult.Success -> result.data
                is ROGeneralResult.Error -> null
            }
        }
        // `oneOnOneChallengeData` is always null in stats built here.
        StatsData(
            summaryData = summaryDeferred.await(),
            companyStats = companyStatsDeferred.await(),
            achievementsStats = achievementsStatsDeferred.await(),
            oneOnOneChallengeData = null,
            intermittentFastingStats = intermittentFastingDeferred.await(),
            intermittentFasting14to10Stats = intermittentFasting14to10Deferred.await(),
            intermittentFasting16to8Stats = intermittentFasting16to8Deferred.await(),
        )
    }

    /**
     * Appends the next page. It is skipped unless the state is LoggedIn with content, for example
     * while the feed shows Loading after a challenge button press.
     */
    fun loadMoreFeeds() {
        viewModelScope.launch(Dispatchers.Default) {
            // Reads a snapshot of the state. The merge below starts from this snapshot, not from
            // the state at the moment of the write.
            val loggedInState = myProfileStateFlow.value as? MyProfileState.LoggedIn ?: return@launch
            if (loggedInState.feedData !is FeedData.FeedDataWithContent) return@launch

            // Uses the stored `viewTimestamp` rather than now, so the next offset is counted
            // against the same moment as the earlier pages.
            val anchor = loggedInState.viewTimestamp
            val result = fetchFeedPage(loggedInState.feedFetchOffset, anchor, loggedInState.activityOption)
            if (result !is FeedData.FeedDataWithContent) return@launch

            // Merge by activity id: fetched items replace existing ones with the same id
            val currentItems = (loggedInState.feedData as FeedData.FeedDataWithContent).feedItems
                .associateBy { it.feedItem.activity.id }.toMutableMap()
            // `associateBy` keeps insertion order. Existing ids stay in place and new ids are
            // appended in fetched order. With current [a, b, c] and fetched [c, d], the result is
            // [a, b, c from the fetch, d].
            result.feedItems.associateBy { it.feedItem.activity.id }.forEach {
                currentItems[it.key] = it.value // Update existing items or add new ones
            }

            // The paging fields come from the fetched page. Only the merged list combines old and
            // new data.
            updateLoggedInState {
                copy(
                    feedData = FeedData.FeedDataWithContent(
                        feedItems = currentItems.values.toPersistentList(),
                        noMoreFeedItemsAvailable = result.noMoreFeedItemsAvailable,
                        fetchOffset = result.fetchOffset,
                    ),
                )
            }
        }
    }

    /**
     * The two share buttons do nothing here. Every other button may put the feed in Loading and
     * then refreshes the screen, unless the one-on-one handling reports a removal.
     */
    fun onActionButtonClick(profileActionButton: ProfileActionButtonSelector) {
        viewModelScope.launch {
            when (profileActionButton) {
                ProfileActionButtonSelector.ProfileShareButton -> {}
                ProfileActionButtonSelector.ProfileShareSingleActivityButton -> {}
                else -> {
                    // Only the seven-month challenge join and exit buttons blank the feed to
                    // Loading. The `updateScreen` that follows then loads it again.
                    updateLoggedInState {
                        when (profileActionButton) {
                            ProfileActionButtonSelector.SevenMonthChallengeExitButton,
                            ProfileActionButtonSelector.SevenMonthChallengeJoinButton -> {
                                copy(feedData = FeedData.Loading)
                            }
                            else -> this
                        }
                    }
                    // For the two one-on-one buttons, the latest matching item is handed to
                    // `popupRoAction`, and its Boolean decides the refresh. For example, a true
                    // result skips `updateScreen`, while any other button yields false and
                    // refreshes.
                    val removal = when (profileActionButton) {
                        ProfileActionButtonSelector.OneOnOneChallengeExitButton,
                        ProfileActionButtonSelector.OneOnOneChallengeJoinButton ->
                            sevenMonthChallengeController.popupRoAction(
                                feedRepository.fetchLatestItemUiActivity(profileActionButton),
                            )
                        else -> false
                    }
                    if (!removal) {
                        updateScreen()
                    }
                }
            }
        }
    }

    /**
     * The analytics event is sent before the navigation effect, inside the same coroutine.
     */
    fun onAddActivityClicked() {
        viewModelScope.launch {
            analyticsController.sendEvent(AddExternalWorkoutTapped(Referrer.PROFILE))
            effectsFlow.emit(ProfileEffect.NavigateToAddActivity)
        }
    }

    /**
     * Unsubscribes with the same listener objects and event-type arrays that `subscribeToEventBus`
     * registered.
     */
    override fun onCleared() {
        // Disconnecting all event listeners
        dataChangeManager.eventBus.unsubscribeFromEvents(eventSubscriber, *eventTypes)
        eventSubscriber = null

        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(apiSubscriber, *apiEventTypes)
        apiSubscriber = null

        viewModelScope.launch {
            feedItemMapper.close()
        }
    }

    /**
     * The Boolean passed here is true, while `onLoginClicked` passes false for the same referrer.
     */
    fun onCreateProfileClicked() {
        loginHandler.launchSelectLoginDialog(Referrer.PROFILE, true)
    }

    /**
     * Each dismissal is written to preferences first, so that `loadPromptsVisibility` keeps the
     * card hidden when the state is rebuilt. The live LoggedIn state is then updated to hide it at
     * once.
     */
    fun onDismissPromptsClicked(promptType: PromotionCardType) {
        when (promptType) {
            PromotionCardType.INVITE_YOUR_FRIEND -> {
                appPreferences.isInviteFriendDismissed = true
                updateLoggedInState {
                    copy(promptsCardsVisibility = promptsCardsVisibility.copy(showCTAInviteYourFriends = false))
                }
            }

            PromotionCardType.ONE_MONTH_GUEST_PASS -> {
                appPreferences.isGuestPassCTAHidden = true
                updateLoggedInState {
                    copy(promptsCardsVisibility = promptsCardsVisibility.copy(showCTA1MonthGuestPass = false))
                }
            }

            PromotionCardType.ACTIVITY_MOVED -> {
                appPreferences.isActivityMovedDismissed = true
                updateLoggedInState {
                    copy(promptsCardsVisibility = promptsCardsVisibility.copy(showCTAActivityMoved = false))
                }
            }
        }
    }

    /**
     * Routes each click kind to `feedItemActionUseCase`. The only exception is a header that
     * belongs to the user's own profile.
     */
    fun onFeedItemClicked(feedItem: ROFeedItem, feedItemClickAction: FeedItemClickAction) {
        when (feedItemClickAction) {
            FeedItemClickAction.ActivityIconClicked -> feedItemActionUseCase.onActivityIconClicked(feedItem)
            FeedItemClickAction.ActivityNoteClicked -> feedItemActionUseCase.onActivityNoteClicked(feedItem, false)
            FeedItemClickAction.HeaderClicked -> {
                // Compares the clicked item's profile id with the id of the profile in the current
                // LoggedIn state.
                if (feedItem.profile.id == (myProfileStateFlow.value as? MyProfileState.LoggedIn)?.profile?.id) {
                    // Own profile header: scroll back to the top instead of opening the profile
                    viewModelScope.launch { effectsFlow.emit(ProfileEffect.ResetScrollPosition) }
                } else {
                    feedItemActionUseCase.onHeaderClicked(feedItem)
                }
            }

            FeedItemClickAction.AchievementClicked -> feedItemActionUseCase.onAchievementClicked(feedItem)
            FeedItemClickAction.ActivityParticipantsClicked -> feedItemActionUseCase.onActivityParticipantsClicked(
                feedItem
            )

            FeedItemClickAction.ArenaClicked -> feedItemActionUseCase.onArenaClicked(feedItem)
            FeedItemClickAction.BlogPostClicked -> feedItemActionUseCase.onBlogPostClicked(feedItem, false)
            FeedItemClickAction.ChallengeClicked -> feedItemActionUseCase.onChallengeClicked(feedItem)
            FeedItemClickAction.CommentsClicked -> feedItemActionUseCase.onCommentsClicked(feedItem)
            FeedItemClickAction.CustomWorkoutClicked -> feedItemActionUseCase.onCustomWorkoutClicked(feedItem)
            // Both reaction paths send back the updated item through a callback, which patches
            // only its reactions in the list.
            FeedItemClickAction.ReactClicked -> feedItemActionUseCase.onReactClicked(feedItem) { updatedFeedItem ->
                applyReactionToFeedItem(updatedFeedItem)
            }

            FeedItemClickAction.ReactLongClicked -> feedItemActionUseCase.onReactLongClicked(feedItem) { roFeedItem ->
                applyReactionToFeedItem(roFeedItem)
            }

            FeedItemClickAction.ReactionsClicked -> feedItemActionUseCase.onReactionsClicked(feedItem)
            FeedItemClickAction.ItemClicked -> feedItemActionUseCase.onItemClicked(feedItem)
        }
    }

    fun onLoginClicked() {
        loginHandler.launchSelectLoginDialog(Referrer.PROFILE, false)
    }

    /**
     * Any request code other than 116 goes to `loginHandler`. Code 116 reloads the feed at the
     * current offset.
     */
    fun onPassedActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != 116) {
            loginHandler.handleActivityResult(requestCode, resultCode, data)
            return
        }
        // Reload the feed from the current offset with a new timestamp
        viewModelScope.launch(Dispatchers.Default) {
            val loggedInState = myProfileStateFlow.value as? MyProfileState.LoggedIn ?: return@launch
            // A fresh anchor is taken and stored as the new `viewTimestamp`, so later pages are
            // requested against this reload, not the earlier view.
            val anchor = clock.now()
            val freshFeed = fetchFeedPage(loggedInState.feedFetchOffset, anchor, loggedInState.activityOption)
                as? FeedData.FeedDataWithContent ?: return@launch
            updateLoggedInState {
                copy(
                    feedData = FeedData.FeedDataWithContent(
                        feedItems = freshFeed.feedItems,
                        noMoreFeedItemsAvailable = freshFeed.noMoreFeedItemsAvailable,
                        fetchOffset = freshFeed.fetchOffset,
                        version = freshFeed.version,
                    ),
                    viewTimestamp = anchor,
                )
            }
        }
    }

    /**
     * Only emits an effect; the state is left unchanged.
     */
    fun onProfileTabReselected() {
        viewModelScope.launch { effectsFlow.emit(ProfileEffect.ResetScrollPosition) }
    }

    fun onPromptsCardClicked(promptType: PromotionCardType) {
        viewModelScope.launch { effectsFlow.emit(ProfileEffect.PromptsCardClicked(promptType)) }
    }

    fun onSettingsClick() {
        viewModelScope.launch {
            analyticsController.sendEvent(ViewSettingsTapped)
            effectsFlow.emit(ProfileEffect.NavigateToSettings)
        }
    }

    fun onStatsItemClick(statsItem: StatsItem) {
        viewModelScope.launch { effectsFlow.emit(ProfileEffect.StatsItemClicked(statsItem)) }
    }

    // Replaces the reactions of the matching feed item and bumps the feed version
    private fun applyReactionToFeedItem(updatedFeedItem: ROFeedItem) {
        // Does nothing unless the state is LoggedIn with content. Items are matched by feed item
        // id, and only their reactions are replaced.
        viewModelScope.launch {
            val currentState = myProfileStateFlow.value
            if (currentState !is MyProfileState.LoggedIn) return@launch
            val feedData = currentState.feedData
            if (feedData !is FeedData.FeedDataWithContent) return@launch
            // Gives the feed a new random `version` along with the new list, so the feed data
            // differs from before even where the items compare the same.
            myProfileStateFlow.value = currentState.copy(
                feedData = feedData.copy(
                    feedItems = feedData.feedItems.map { item ->
                        if (item.feedItem.id == updatedFeedItem.id) {
                            item.copy(reactions = FeedItemData.Reactions(updatedFeedItem))
                        } else {
                            item
                        }
                    }.toPersistentList(),
                    version = Random.nextInt(Int.MIN_VALUE, Int.MAX_VALUE),
                ),
            )
        }
    }

    // Reloads the profile and the friend request count; offline only shows the error button
    private fun refreshOnConnectivity() {
        // Offline, it only raises the error button, and only when the state is LoggedIn. Loading
        // and LoggedOut stay as they are.
        if (!checkConnectivityUseCase.hasConnectivity()) {
            updateLoggedInState { copy(showErrorButton = true) }
            return
        }
        viewModelScope.launch {
            myProfileStateFlow.update { currentState ->
                when (currentState) {
                    is MyProfileState.LoggedOut -> currentState
                    is MyProfileState.Loading, is MyProfileState.LoggedIn -> {
                        // The profile fetch and the friend-request count run in parallel with
                        // building the base state. The count waits for the profile, and gives 0
                        // when the profile is null.
                        val profileDeferred = async { fetchProfile() }
                        val numFriendsRequestDeferred = async {
                            profileDeferred.await()?.let { fetchPendingConnections(it).size } ?: 0
                        }
                        // A Loading state has nothing to copy, so a full state is built from cache
                        // first. The fetched profile and counts are then laid over it.
                        val loggedInState = (currentState as? MyProfileState.LoggedIn) ?: buildLoggedInState()
                        val profile = profileDeferred.await()
                        val count = numFriendsRequestDeferred.await()
                        loggedInState.copy(
                            profile = profile,
                            numFriendsRequest = count,
                            numUnreadNotification = appPreferences.getNumUnseenNotifications(),
                        )
                    }
                }
            }
        }
    }

    /**
     * Replaces the feed with page 0 for the given option and anchors a new `viewTimestamp`. A
     * failed fetch keeps the old items but still records the new option. The state is cast to
     * LoggedIn directly, so it is meant to run only from a LoggedIn state, as the init collector
     * does.
     */
    fun setUserActivityOption(activityOption: UserActivityOptions = UserActivityOptions.ME_AND_FRIENDS) {
        viewModelScope.launch(Dispatchers.IO) {
            myProfileStateFlow.update { currentState ->
                val anchor = clock.now()
                val loggedInState = currentState as MyProfileState.LoggedIn
                val initialFeed = fetchFeedPage(0, anchor, activityOption)
                loggedInState.copy(
                    feedData = initialFeed ?: loggedInState.feedData,
                    activityOption = activityOption,
                    viewTimestamp = anchor,
                )
            }
        }
    }

    /**
     * Registers one listener on the data-change bus and one on the API bus. The types come from
     * the companion arrays that `onCleared` also uses.
     */
    fun subscribeToEventBus() {
        val listener = object : EventBus.FCMReceivedListener, EventBus.UserEditListener {
            override fun onUserUpdated() {}

            override fun onFCMReceived(
                notificationType: String?,
                notificationAction: String?
            ) {
                // Only an FCM whose action equals "profile" triggers a refresh; a null action or
                // any other value is ignored.
                notificationAction?.let {
                    if (it == "profile") {
                        refreshOnConnectivity()
                    }
                }
            }
        }
        eventSubscriber = listener
        dataChangeManager.eventBus.subscribeToEvents(listener, *eventTypes)

        val apiListener = object :
            ApiUiEventBus.SyncCompleteListener,
            ApiUiEventBus.FeedSingleActivityListener,
            ApiUiEventBus.ProfileListListener,
            ApiUiEventBus.AcquireTokenResultListener,
            ApiUiEventBus.SignoutResultListener,
            ApiUiEventBus.ConnectionErrorListener {

            // `updateScreen` sees that the user is no longer logged in and moves the state to
            // LoggedOut.
            override fun onSignedOut(logoutSource: LogoutSource) {
                viewModelScope.launch {
                    updateScreen()
                }
            }

            // Merges a single refreshed activity into the current list through
            // `updateFeedItemInList`.
            override fun onSingleFeedActivityAcquired(feedActivity: ROFeedItem) {
                viewModelScope.launch(Dispatchers.Default) {
                    updateFeedItemInList(feedActivity)
                }
            }

            override fun onProfileListAcquired(
                roBaseProfileList: List<ROProfile>,
                connectionStatus: ROConnectionStatus,
                isExtended: Boolean
            ) {
            }

            override fun onConnectionError(
                requestServerError: RequestServerError,
                className: String?
            ) {
                // Requests that `ErrorHandler` does not treat as non-silent produce no UI
                // handling.
                if (!ErrorHandler.isNonSilentRequest(className)) return
                loginHandler.handleConnectionError(requestServerError)
            }


            // Token results are ignored while the screen is not resumed.
            override fun onTokenAcquired(isSuccess: Boolean) {
                if (!isResumed) return

                // A LoggedIn state stays visible during the refresh, while LoggedOut or Loading
                // become Loading until `updateScreen` resolves it.
                myProfileStateFlow.update { state ->
                    when (state) {
                        is MyProfileState.LoggedIn -> {
                            state
                        }
                        else -> MyProfileState.Loading
                    }
                }
                viewModelScope.launch {
                    updateScreen()
                }
            }

            override fun onSyncComplete(success: Boolean, hasUploaded: Boolean) {
            }
        }
        // The stored reference is what `onCleared` later passes to `unsubscribeFromEvents`.
        apiSubscriber = apiListener
        apiCoordinator.apiUiEventBus.subscribeToEvents(apiListener, *apiEventTypes)
    }

    // Applies the transform only while the state is logged in
    private fun updateLoggedInState(transform: MyProfileState.LoggedIn.() -> MyProfileState.LoggedIn) {
        // Any other state passes through untouched, so callers can use this helper without
        // checking the state first.
        myProfileStateFlow.update { state ->
            if (state is MyProfileState.LoggedIn) state.transform() else state
        }
    }

    // Replaces the item of the matching activity with a freshly mapped one, dropping it if mapping yields null
    private suspend fun updateFeedItemInList(updatedFeedItem: ROFeedItem) = myProfileStateFlow.update { state ->
        if (state is MyProfileState.LoggedIn) {
            val feedData = state.feedData
            if (feedData is FeedData.FeedDataWithContent) {
                // Matches by activity id. The matching item is replaced by the freshly mapped one,
                // or removed when the mapper returns null. An activity that is not already in the
                // list is never added.
                val newItems = feedData.feedItems.mapNotNull { item ->
                    if (item.feedItem.activity.id == updatedFeedItem.activity.id) {
                        feedItemMapper.mapROFeedItem(updatedFeedItem)
                    } else {
                        item
                    }
                }
                state.copy(
                    feedData = feedData.copy(
                        feedItems = newItems.toPersistentList(),
                    ),
                )
            } else {
                state
            }
        } else {
            state
        }
    }

    /**
     * Decides between LoggedOut, an online refresh and a rebuild from cache, all on Default.
     */
    suspend fun updateScreen() {
        withContext(Dispatchers.Default) {
            if (!userStateUseCase.isLoggedIn()) {
                // Reset state if the user is no longer authenticated
                Timber.d("User is no longer authenticated, logging out")
                myProfileStateFlow.value = MyProfileState.LoggedOut
                return@withContext
            }

            // `refreshOnConnectivity` only launches its work in `viewModelScope` and returns.
            // `supervisorScope` then waits only for the resume check, so `updateScreen` can return
            // before the profile refresh has finished.
            if (checkConnectivityUseCase.hasConnectivity()) {
                supervisorScope {
                    refreshOnConnectivity()
                    launch { checkProfileStateWhenResume() }
                }
            } else {
                Timber.d("No connectivity available, using cached data")
                // Offline, any state is replaced by one rebuilt from cache. A previous LoggedIn
                // state keeps its selected activity option, so the init collector does not treat
                // the change as a new option.
                myProfileStateFlow.update { state ->
                    coroutineScope {
                        val cachedState = buildLoggedInState()
                        if (state is MyProfileState.LoggedIn) {
                            cachedState.copy(activityOption = state.activityOption)
                        } else {
                            cachedState
                        }
                    }
                }
            }
        }
    }

    /**
     * The same arrays serve both subscribing and unsubscribing, so adding a type here changes both
     * calls together.
     */
    companion object {
        private val eventTypes = arrayOf(
            EventType.USER_UPDATED,
            EventType.FCM_RECEIVED
        )

        private val apiEventTypes = arrayOf(
            ApiEventType.SYNC_COMPLETE_RESULT,
            ApiEventType.FEED_ACTIVITY_SINGLE_ACQUIRED,
            ApiEventType.PROFILE_LIST_ACQUIRED,
            ApiEventType.ACQUIRE_TOKEN_RESULT,
            ApiEventType.SIGNOUT_RESULT,
            ApiEventType.CONNECTION_ERROR,
        )
    }
}
