/*
 * Backs a profile tab screen. It keeps a login state, a profile-and-stats state and a paged
 * activity feed, and turns user actions into one-shot navigation effects. Profile data is loaded
 * from cache first and then from the network by updateScreen, which writes into state. viewState
 * merges that state with the feed manager's selected option and workout notes. Event-bus callbacks
 * trigger the same checks and refreshes once subscribeToEventBus has been called, and onCleared
 * unsubscribes them. feedItemActionUseCase and loginHandler must be assigned before actions or
 * connection errors reach them.
 */
package com.zenveria.seven.legacy.ui.screens.profiletab

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import androidx.paging.map
import com.zenveria.seven.domain.usecase.ObserveProgressionUseCase
import com.zenveria.seven.model.repositories.achievements.AchievementsRepository
import com.zenveria.seven.legacy.core.data.repository.profile.ProfileRepository
import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus
import com.zenveria.seven.model.data.remotemodel.objects.ProfileConnectionStatus
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.model.data.remotemodel.objects.helpers.ROGeneralResult
import com.zenveria.seven.model.data.remotemodel.objects.helpers.ROProfileResult
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.data.resource.ROOneOnOneChallengeManager
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager
import com.zenveria.seven.model.eventbus.EventBus
import com.zenveria.seven.model.eventbus.EventType
import com.zenveria.seven.model.purchases.MembershipStatus
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.service.api.backend.errorTypes.RequestServerError
import com.zenveria.seven.service.api.components.account.LogoutSource
import com.zenveria.seven.legacy.ui.customview.feeditem.compose.data.FeedItemData
import com.zenveria.seven.service.api.components.social.resource.ROProfileConnection
import com.zenveria.seven.ui.customview.profile.FeedItemClickAction.AchievementClicked
import com.zenveria.seven.ui.customview.profile.FeedItemClickAction.ActivityIconClicked
import com.zenveria.seven.ui.customview.profile.FeedItemClickAction.ActivityNoteClicked
import com.zenveria.seven.ui.customview.profile.FeedItemClickAction.ActivityParticipantsClicked
import com.zenveria.seven.ui.customview.profile.FeedItemClickAction.ArenaClicked
import com.zenveria.seven.ui.customview.profile.FeedItemClickAction.BlogPostClicked
import com.zenveria.seven.ui.customview.profile.FeedItemClickAction.ChallengeClicked
import com.zenveria.seven.ui.customview.profile.FeedItemClickAction.CommentsClicked
import com.zenveria.seven.ui.customview.profile.FeedItemClickAction.CustomWorkoutClicked
import com.zenveria.seven.ui.customview.profile.FeedItemClickAction.HeaderClicked
import com.zenveria.seven.ui.customview.profile.FeedItemClickAction.ItemClicked
import com.zenveria.seven.ui.customview.profile.FeedItemClickAction.ReactClicked
import com.zenveria.seven.ui.customview.profile.FeedItemClickAction.ReactLongClicked
import com.zenveria.seven.ui.customview.profile.FeedItemClickAction.ReactionsClicked
import com.zenveria.seven.ui.customview.profile.ProfileActionButtonSelector
import com.zenveria.seven.ui.customview.profile.StatsData
import com.zenveria.seven.ui.customview.profile.StatsItem
import com.zenveria.seven.legacy.ui.customview.prompts.PromotionCardType
import com.zenveria.seven.legacy.ui.screens.activitytab.FeedItemActionUseCase
import com.zenveria.seven.legacy.ui.screens.profiletab.model.ProfileAuthState
import com.zenveria.seven.legacy.ui.screens.profiletab.model.ProfileEffect
import com.zenveria.seven.legacy.ui.screens.profiletab.model.ProfileTabScreenAction
import com.zenveria.seven.legacy.ui.screens.profiletab.model.ProfileTabScreenAction.OnActionButtonClick
import com.zenveria.seven.legacy.ui.screens.profiletab.model.ProfileTabScreenAction.OnAddActivityClick
import com.zenveria.seven.legacy.ui.screens.profiletab.model.ProfileTabScreenAction.OnCreateProfileClick
import com.zenveria.seven.legacy.ui.screens.profiletab.model.ProfileTabScreenAction.OnDismissPromotionsClick
import com.zenveria.seven.legacy.ui.screens.profiletab.model.ProfileTabScreenAction.OnFeedItemClick
import com.zenveria.seven.legacy.ui.screens.profiletab.model.ProfileTabScreenAction.OnFriendsClick
import com.zenveria.seven.legacy.ui.screens.profiletab.model.ProfileTabScreenAction.OnLoginClick
import com.zenveria.seven.legacy.ui.screens.profiletab.model.ProfileTabScreenAction.OnOptionSelected
import com.zenveria.seven.legacy.ui.screens.profiletab.model.ProfileTabScreenAction.OnProfileImageClick
import com.zenveria.seven.legacy.ui.screens.profiletab.model.ProfileTabScreenAction.OnPromotionsCardClick
import com.zenveria.seven.legacy.ui.screens.profiletab.model.ProfileTabScreenAction.OnPullToRefresh
import com.zenveria.seven.legacy.ui.screens.profiletab.model.ProfileTabScreenAction.OnReactionsClick
import com.zenveria.seven.legacy.ui.screens.profiletab.model.ProfileTabScreenAction.OnSettingsClick
import com.zenveria.seven.legacy.ui.screens.profiletab.model.ProfileTabScreenAction.OnStatsItemClick
import com.zenveria.seven.legacy.ui.screens.profiletab.model.ProfileTabScreenAction.OnTryAgainClick
import com.zenveria.seven.legacy.ui.screens.profiletab.model.ProfileTabState
import com.zenveria.seven.legacy.ui.screens.profiletab.model.PromptsCardsVisibility
import com.zenveria.seven.legacy.ui.screens.profiletab.paging.manager.UserFeedFlowManager
import com.zenveria.seven.ui.screens.profiletab.FeedItemMapper
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.legacy.ui.viewutils.LoginHandler
import com.zenveria.seven.usecases.CheckConnectivityUseCase
import com.zenveria.seven.usecases.UserStateUseCase
import com.zenveria.seven.legacy.util.ErrorHandler
import kotlin.time.Clock
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Dependencies are constructor-injected. clock supplies viewTimestamp, so a fixed Clock makes the
 * timestamps in emitted states predictable.
 */
class ProfileTabViewModel(
    internal val profileRepository: ProfileRepository,
    private val userFeedFlowManager: UserFeedFlowManager,
    internal val userStateUseCase: UserStateUseCase,
    internal val appPreferences: AppPreferences,
    internal val checkConnectivityUseCase: CheckConnectivityUseCase,
    internal val analyticsController: AnalyticsController,
    private val dataChangeManager: DataChangeManager,
    private val apiCoordinator: ApiCoordinator,
    private val achievementsRepository: AchievementsRepository,
    private val observeProgression: ObserveProgressionUseCase,
    private val feedItemMapper: FeedItemMapper,
    internal val clock: Clock,
) : ViewModel() {

    /**
     * This is the single writable source for profile, stats, prompt cards and error flags. The UI
     * reads it only through viewState, which overlays the feed manager's option and notes.
     */
    internal val state: MutableStateFlow<ProfileTabState> =
        MutableStateFlow(ProfileTabState())
    /**
     * The starting value follows the login state at construction. A logged-in user starts in
     * LOADING until checkProfileState decides between LOGGED_IN and LOGGED_OUT.
     */
    private val mutableAuthState: MutableStateFlow<ProfileAuthState> =
        MutableStateFlow(
            if (userStateUseCase.isLoggedIn()) {
                ProfileAuthState.LOADING
            } else {
                ProfileAuthState.LOGGED_OUT
            },
        )
    private val challengeManager: ROOneOnOneChallengeManager =
        ROOneOnOneChallengeManager.newInstance(appPreferences)
    /**
     * Created with no replay and no buffer. An emit waits until every current collector has
     * received the effect, and an effect emitted while nothing collects is dropped rather than
     * queued.
     */
    internal val mutableEffects: MutableSharedFlow<ProfileEffect> =
        MutableSharedFlow()

    /**
     * Both lateinit handlers are set from outside. Reaching handleAction, onConnectionError or
     * onPassedActivityResult before they are assigned throws UninitializedPropertyAccessException.
     */
    lateinit var feedItemActionUseCase: FeedItemActionUseCase
    lateinit var loginHandler: LoginHandler

    /**
     * Set through setResumed. onTokenAcquired reads it to decide whether to recheck the auth state
     * immediately.
     */
    private var resumed: Boolean = false
    /**
     * Holds the pending sync-gate coroutine so that a newer gate, or sign-out, can cancel it
     * before it writes stale stats.
     */
    private var statsSyncJob: Job? = null

    init {
        // For a logged-in user, init starts two coroutines: a full screen load on IO and
        // checkProfileState. When checkProfileState finds a profile, it calls refreshProfile,
        // which launches another updateScreen.
        if (userStateUseCase.isLoggedIn()) {
            viewModelScope.launch(Dispatchers.IO) {
                updateScreen()
            }
        }
        viewModelScope.launch { checkProfileState() }
    }

    /**
     * Each listener is kept in a field so that onCleared can unsubscribe the same instance with
     * the same event-type array.
     */
    fun subscribeToEventBus() {
        eventBusListener = EventBusListener()
        dataChangeManager.eventBus.subscribeToEvents(
            eventBusListener,
            *EVENT_TYPES,
        )
        apiEventBusListener = ApiEventBusListener()
        apiCoordinator.apiUiEventBus.subscribeToEvents(
            apiEventBusListener,
            *API_EVENT_TYPES,
        )
    }

    fun onProfileTabReselected() {
        viewModelScope.launch { mutableEffects.emit(ProfileEffect.ResetScrollPosition) }
    }

    /**
     * A logged-out user is switched straight to LOGGED_OUT without a coroutine. Otherwise the full
     * profile check runs, which may refresh the screen.
     */
    fun checkProfileStateWhenResume() {
        if (!userStateUseCase.isLoggedIn()) {
            updateAuthState(ProfileAuthState.LOGGED_OUT)
            return
        }
        viewModelScope.launch { checkProfileState() }
    }

    fun setResumed(resumed: Boolean) {
        this.resumed = resumed
    }

    private var eventBusListener: EventBusListener? = null

    private var apiEventBusListener: ApiEventBusListener? = null

    private inner class EventBusListener : EventBus.FCMReceivedListener,
        EventBus.UserEditListener {
        override fun onUserUpdated() {
            updatedCachedProfile()
        }

        override fun onFCMReceived(
            notificationType: String?,
            notificationAction: String?,
        ) {
            // Only the notification action is checked, and the notification type is ignored. A
            // profile refresh happens only for the exact action string "profile", so null or any
            // other value does nothing.
            if (notificationAction == "profile") {
                refreshProfile()
            }
        }
    }

    private inner class ApiEventBusListener :
        ApiUiEventBus.ConnectionErrorListener,
        ApiUiEventBus.SyncCompleteListener,
        ApiUiEventBus.ProfileListListener,
        ApiUiEventBus.FeedSingleActivityListener,
        ApiUiEventBus.AcquireTokenResultListener,
        ApiUiEventBus.SignoutResultListener,
        ApiUiEventBus.SyncProgressChangedListener {

        override fun onConnectionError(
            requestServerError: RequestServerError,
            requestClassName: String?,
        ) {
            // Silent requests are dropped here, so only requests that ErrorHandler classes as
            // non-silent reach loginHandler.
            if (ErrorHandler.isNonSilentRequest(requestClassName)) {
                loginHandler.handleConnectionError(requestServerError)
            }
        }

        /**
         * Both sync callbacks close the first-sync stats gate only while it is still open.
         * onSyncComplete closes it at once and passes false as success, so the error button shows
         * only when the device is offline.
         */
        override fun onSyncComplete(success: Boolean, anyDataSent: Boolean) {
            if (state.value.isSyncingStatsFirstTime) {
                finishStatsSyncGate(false, Duration.ZERO)
            }
        }

        override fun onSyncEnded() {
            if (state.value.isSyncingStatsFirstTime) {
                // A finished sync closes the gate after at least one second. Because success is
                // true, the error button is cleared whatever the connectivity.
                finishStatsSyncGate(true, 1.toDuration(DurationUnit.SECONDS))
            }
        }

        override fun onSyncInProgress() = Unit

        override fun onSignedOut(logoutSource: LogoutSource?) {
            // The pending gate job is cancelled before the flag is cleared, so a delayed gate
            // cannot overwrite stats after sign-out. checkProfileState then moves the auth state
            // to LOGGED_OUT.
            statsSyncJob?.cancel()
            state.update {
                it.copy(
                    isSyncingStatsFirstTime = false,
                )
            }
            viewModelScope.launch { checkProfileState() }
        }

        override fun onTokenAcquired(exists: Boolean) {
            // The sync flag is recomputed on every token result. Example: logged in with
            // syncVersion 0 sets it to true, and any other syncVersion sets it to false.
            state.update { it.copy(isSyncingStatsFirstTime = isInitialSyncPending()) }
            // While the screen is not resumed, the auth state is left untouched.
            // checkProfileStateWhenResume runs the same check later.
            if (!resumed) {
                return
            }
            updateAuthState(ProfileAuthState.LOADING)
            viewModelScope.launch { checkProfileState() }
        }

        override fun onProfileListAcquired(
            profiles: MutableList<ROProfile>?,
            connectionType: ROConnectionStatus?,
            isExtended: Boolean,
        ) = Unit

        override fun onSingleFeedActivityAcquired(feedActivity: ROFeedItem?) {
            viewModelScope.launch(Dispatchers.Default) {
            }
        }
    }

    override fun onCleared() {
        // Unsubscribes with the same arrays used in subscribeToEventBus, then drops the listener
        // references and closes the mapper.
        dataChangeManager.eventBus.unsubscribeFromEvents(
            eventBusListener,
            *EVENT_TYPES
        )
        eventBusListener = null
        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
            apiEventBusListener,
            *API_EVENT_TYPES,
        )
        apiEventBusListener = null
        feedItemMapper.close()
    }

    private suspend fun checkProfileState() {
        if (userStateUseCase.isLoggedIn()) {
            // A failed network fetch still counts as having a profile when a cached one exists,
            // because fetchUserProfile falls back to the cache. A logged-in user ends up
            // LOGGED_OUT only when both sources give null.
            val hasProfile = fetchUserProfile() != null
            if (hasProfile) {
                updateAuthState(ProfileAuthState.LOGGED_IN)
                // After a login is confirmed, a stale feed is invalidated and the profile is
                // refreshed, which is skipped with the error button shown when offline.
                userFeedFlowManager.invalidateIfExpired()
                refreshProfile()
                return
            }
        }
        updateAuthState(ProfileAuthState.LOGGED_OUT)
    }

    internal fun updateAuthState(newState: ProfileAuthState) {
        // The emit runs in a new coroutine, so authState changes after this call returns, not
        // during it. Two quick calls are applied in launch order on the main dispatcher.
        viewModelScope.launch { mutableAuthState.emit(newState) }
    }


    internal suspend fun updateScreen() {
        withContext(Dispatchers.IO) {
            // Phase 1: Load cached profile
            state.emit(loadCachedProfileData())

            // Phase 2: Fetch the profile, falling back to the cached one
            fetchUserProfile()?.let { profile ->
                // Phase 3: Fetch friend requests
                userFeedFlowManager.invalidateIfExpired()
                // A missing profile id or an error response gives an empty list. numFriendsRequest
                // then becomes 0, replacing the count read from preferences in phase 1.
                val friendRequests = fetchUserReceivedFriendRequests(profile)
                // Phase 4: Compute stats and emit final state
                val statsData = loadStats(profile)
                state.update {
                    it.copy(
                        profile = profile,
                        numFriendsRequest = friendRequests.size,
                        statsData = statsData,
                        showErrorButton = !checkConnectivityUseCase.hasConnectivity(),
                        viewTimestamp = clock.now(),
                        isRefreshing = false,
                        isRetrying = false,
                    )
                }
            }
        }
    }

    /**
     * Builds a complete state from local sources only: the cached profile, preference counters,
     * prompt visibility and connectivity. It can be shown before any network call finishes.
     */
    internal suspend fun loadCachedProfileData(): ProfileTabState {
        val profile = profileRepository.fetchCachedUserProfile()
        val statsData = loadStats(profile)
        return ProfileTabState(
            profile = profile,
            numFriendsRequest = appPreferences.numFriendsRequests,
            numUnreadNotification = appPreferences.numUnseenNotifications,
            promptsCardsVisibility = buildPromptsCardsVisibility(),
            statsData = statsData,
            showErrorButton = !checkConnectivityUseCase.hasConnectivity(),
            viewTimestamp = clock.now(),
            isSyncingStatsFirstTime = isInitialSyncPending(),
        )
    }

    /**
     * A null profile still yields stats: the counts come from the local achievements, the
     * progression and the active duels.
     */
    internal suspend fun loadStats(profile: ROProfile?): StatsData =
        withContext(Dispatchers.IO) {
            // Reads the progression's current value once instead of collecting it, so the stats
            // are a snapshot that is only updated by calling loadStats again.
            val progression = observeProgression().value
            StatsData(
                numAchievement = achievementsRepository.getAllRewardedAchievements(true).size,
                numStats = progression.anyWorkoutsCompleted,
                numDuels = challengeManager.getActiveChallenges().size,
                num7MC = progression.sevenMonthChallenge.daysForActiveChallenge,
            )
        }

    internal fun isInitialSyncPending(): Boolean {
        // True only when a user is logged in and syncVersion is exactly 0L. A logged-out user
        // never has a pending initial sync.
        return userStateUseCase.isLoggedIn() && appPreferences.syncVersion == 0L
    }

    private fun finishStatsSyncGate(
        success: Boolean,
        minimumDuration: Duration,
    ) {
        // Cancelling first means at most one gate job is pending. A complete event that arrives
        // during an ended event's one-second wait replaces the delayed job.
        statsSyncJob?.cancel()
        statsSyncJob = viewModelScope.launch {
            // The delay is skipped for Duration.ZERO. This lets onSyncComplete update at once
            // while onSyncEnded waits.
            if (minimumDuration > Duration.ZERO) delay(minimumDuration)
            // Stats are rebuilt from whatever profile state holds when the delay ends, not when
            // the gate was opened.
            val profile = state.value.profile
            val statsData = loadStats(profile)
            state.update {
                it.copy(
                    statsData = statsData,
                    isSyncingStatsFirstTime = false,
                    showErrorButton = !success && !checkConnectivityUseCase.hasConnectivity(),
                )
            }
        }
    }

    /**
     * The network result is preferred. Any Error response falls back to the cached profile, which
     * may itself be null.
     */
    internal suspend fun fetchUserProfile(): ROProfile? {
        return when (val resp = profileRepository.fetchProfileOwnDetails()) {
            is ROProfileResult.Success -> resp.data
            is ROProfileResult.Error -> profileRepository.fetchCachedUserProfile()
        }
    }

    internal suspend fun fetchUserReceivedFriendRequests(profile: ROProfile): List<ROProfile> {
        val profileId = profile.id ?: return emptyList()
        return when (val resp = profileRepository.fetchUserConnections(
            profileId,
            ProfileConnectionStatus.FRIEND_REQUEST_RECEIVED
        )) {
            is ROGeneralResult.Success -> resp.data
            is ROGeneralResult.Error -> emptyList()
        }
    }

    private fun updatedCachedProfile() {
        viewModelScope.launch {
            // Updates from the cache only, with no network call. Prompt card visibility is rebuilt
            // because it depends on membership and preference flags that may have changed with the
            // user.
            state.update { it.copy(
                profile = profileRepository.fetchCachedUserProfile(),
                promptsCardsVisibility = buildPromptsCardsVisibility(),
            ) }
        }
    }

    private fun refreshProfile() {
        // When offline, the profile stays as it is and only the error button is raised, so a later
        // call is needed to retry.
        if (!checkConnectivityUseCase.hasConnectivity()) {
            state.update { it.copy(showErrorButton = true) }
            return
        }

        viewModelScope.launch {
            updateScreen()
        }
    }

    internal fun refreshActivityFeed() {
        // Unlike invalidateIfExpired in the load paths, this always reloads the feed.
        userFeedFlowManager.invalidate()
    }

    /**
     * The public views are read-only, so only this class can change the auth state or emit
     * effects.
     */
    val authState: StateFlow<ProfileAuthState> = mutableAuthState.asStateFlow()

    val effects: SharedFlow<ProfileEffect> = mutableEffects.asSharedFlow()

    /**
     * cachedIn runs before combine, so the paged data is loaded once and the modifications are
     * applied, in order, on top of each new paging emission. Edits are matched by feed item id,
     * removals drop every row with that id.
     */
    val feedFlow: Flow<PagingData<FeedItemData<*>>> =
        userFeedFlowManager.getUserFeedFlow(userId = null)
            .cachedIn(viewModelScope)
            .combine(userFeedFlowManager.modificationEvents) {
                    // An empty modification list returns the paging data unchanged. Each new
                    // modification list is folded again over the latest cached page data.
                    pagingData,
                    modifications
                ->
                modifications.fold(pagingData) { data, modification ->
                    userFeedFlowManager.applyModification(data, modification)
                }
            }

    /**
     * Updates to the feed manager's selected option or workout notes always override the same
     * fields in state. Subscribers see a default ProfileTabState until all three sources have
     * emitted.
     */
    val viewState: StateFlow<ProfileTabState> = combine(
        state,
        userFeedFlowManager.selectedActivityOption,
        userFeedFlowManager.workoutNotes
    ) { profileTabState, selectedOption, workoutNotes ->
        profileTabState.copy(
            activityOption = selectedOption,
            workoutNotes = workoutNotes
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = ProfileTabState()
    )

    fun onDismissPromptsClicked (promptType: PromotionCardType) {
        when (promptType) {
            PromotionCardType.INVITE_YOUR_FRIEND -> {
                // Each branch saves the dismissal to preferences before hiding the card in state.
                // A later buildPromptsCardsVisibility call, such as on user update, then keeps the
                // card hidden.
                appPreferences.setInviteFriendDismissed(true)
                state.update { currentState ->
                    currentState.copy(promptsCardsVisibility = currentState.promptsCardsVisibility.copy(showCTAInviteYourFriends = false))
                }
            }
            PromotionCardType.ONE_MONTH_GUEST_PASS -> {
                appPreferences.setGuestPassCTAHidden(true)
                state.update { currentState ->
                    currentState.copy(promptsCardsVisibility = currentState.promptsCardsVisibility.copy(showCTA1MonthGuestPass = false))
                }
            }
            PromotionCardType.ACTIVITY_MOVED -> {
                appPreferences.setActivityMovedDismissed(true)
                state.update { currentState ->
                    currentState.copy(promptsCardsVisibility = currentState.promptsCardsVisibility.copy(showCTAActivityMoved = false))
                }
            }
        }

    }

    /**
     * The guest-pass and invite cards depend on opposite membership values, so at most one of them
     * is true. Example: a member who never hid the guest pass gets showCTA1MonthGuestPass true and
     * showCTAInviteYourFriends false.
     */
    fun buildPromptsCardsVisibility() = PromptsCardsVisibility(
        showCTA1MonthGuestPass = MembershipStatus.isUserMember() && !appPreferences.isGuestPassCTAHidden(),
        showCTAInviteYourFriends = !MembershipStatus.isUserMember() && !appPreferences.isInviteFriendDismissed(),
        showCTAActivityMoved = !appPreferences.isActivityMovedDismissed(),
    )

    fun isLoggedIn(): Boolean {
        return userStateUseCase.isLoggedIn()
    }

    fun handleAction(action: ProfileTabScreenAction) {
        when (action) {
            is OnFeedItemClick -> {
                val data = action.item
                // Every feed click except ReactionsClicked goes to feedItemActionUseCase. Only
                // BlogPostClicked and ActivityNoteClicked pass an extra false argument.
                when (action.action) {
                    ItemClicked -> feedItemActionUseCase.onItemClicked(data)
                    BlogPostClicked -> feedItemActionUseCase.onBlogPostClicked(data, false)
                    ActivityIconClicked -> feedItemActionUseCase.onActivityIconClicked(data)
                    HeaderClicked -> feedItemActionUseCase.onHeaderClicked(data)
                    ActivityNoteClicked -> feedItemActionUseCase.onActivityNoteClicked(data, false)
                    AchievementClicked -> feedItemActionUseCase.onAchievementClicked(data)
                    ActivityParticipantsClicked -> feedItemActionUseCase.onActivityParticipantsClicked(data)
                    ArenaClicked -> feedItemActionUseCase.onArenaClicked(data)
                    ChallengeClicked -> feedItemActionUseCase.onChallengeClicked(data)
                    CommentsClicked -> feedItemActionUseCase.onCommentsClicked(data)
                    CustomWorkoutClicked -> feedItemActionUseCase.onCustomWorkoutClicked(data)
                    ReactClicked -> feedItemActionUseCase.onReactClicked(data)
                    ReactLongClicked -> feedItemActionUseCase.onReactLongClicked(data)
                    ReactionsClicked -> viewModelScope.launch {
                        // The reactions screen receives the feed item id as a string, the same
                        // form OnReactionsClick uses.
                        mutableEffects.emit(ProfileEffect.NavigateToReactions(data.id.toString()))
                    }
                }
            }

            is OnReactionsClick -> viewModelScope.launch {
                mutableEffects.emit(
                    ProfileEffect.NavigateToReactions(action.id.toString()),
                )
            }

            is OnOptionSelected -> userFeedFlowManager.setActivityOption(option = action.option)
            OnPullToRefresh -> {
                // Pull-to-refresh always reloads the feed and the profile, even when offline,
                // unlike OnTryAgainClick, which goes through refreshProfile's connectivity check.
                refreshActivityFeed()
                viewModelScope.launch {
                    updateScreen()
                }
            }

            is OnStatsItemClick ->
                viewModelScope.launch {
                    mutableEffects.emit(ProfileEffect.NavigateToStats(action.statsItem))
                }

            is OnPromotionsCardClick -> {
                viewModelScope.launch {
                    mutableEffects.emit(ProfileEffect.NavigateToPrompt(action.type))
                }
            }

            is OnDismissPromotionsClick -> onDismissPromptsClicked(action.type)
            OnAddActivityClick -> viewModelScope.launch {
                mutableEffects.emit(
                    ProfileEffect.NavigateToAddActivity,
                )
            }

            is OnActionButtonClick ->
                viewModelScope.launch {
                    // Only FriendsList and Notifications lead to navigation. The other selectors
                    // are matched so that the when stays exhaustive, and they emit nothing.
                    when (action.selector) {
                        ProfileActionButtonSelector.FriendsList ->
                            mutableEffects.emit(ProfileEffect.NavigateToFriends)

                        ProfileActionButtonSelector.Notifications ->
                            mutableEffects.emit(ProfileEffect.NavigateToNotifications)

                        is ProfileActionButtonSelector.AddFriend,
                        ProfileActionButtonSelector.Blocked,
                        is ProfileActionButtonSelector.Duel,
                        ProfileActionButtonSelector.Unblock -> Unit
                    }
                }

            // Both login actions open the same dialog with the PROFILE referrer. They differ only
            // in the boolean argument, which is false for login and true for create profile.
            OnLoginClick -> loginHandler.launchSelectLoginDialog(
                Referrer.PROFILE,
                false,
            )

            OnCreateProfileClick -> loginHandler.launchSelectLoginDialog(
                Referrer.PROFILE,
                true,
            )

            OnSettingsClick -> viewModelScope.launch {
                mutableEffects.emit(ProfileEffect.NavigateToSettings)
            }

            is OnFriendsClick -> viewModelScope.launch {
                mutableEffects.emit(ProfileEffect.NavigateToFriends)
            }

            // The profile image dialog belongs to the fragment: ProfileTabScreen passes this
            // action to its onProfileImageClick.
            is OnProfileImageClick -> Unit

            OnTryAgainClick -> viewModelScope.launch {
                // Goes through refreshProfile, so when offline the error button is simply raised
                // again and no load starts.
                refreshProfile()
            }
        }
    }

    fun onPassedActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // Request code 116 only invalidates the feed. Every other code, including unknown ones,
        // goes to loginHandler.
        if (requestCode != 116) {
            loginHandler.handleActivityResult(requestCode, resultCode, data)
        } else {
            userFeedFlowManager.invalidate()
        }
    }

    companion object {
        /**
         * The same arrays are passed to subscribe and unsubscribe, so an event type added here is
         * registered and released together.
         */
        private val EVENT_TYPES = arrayOf(
            EventType.USER_UPDATED,
            EventType.FCM_RECEIVED,
        )
        private val API_EVENT_TYPES = arrayOf(
            ApiEventType.SYNC_COMPLETE_RESULT,
            ApiEventType.SYNC_PROGRESS_CHANGED,
            ApiEventType.FEED_ACTIVITY_SINGLE_ACQUIRED,
            ApiEventType.PROFILE_LIST_ACQUIRED,
            ApiEventType.ACQUIRE_TOKEN_RESULT,
            ApiEventType.SIGNOUT_RESULT,
            ApiEventType.CONNECTION_ERROR,
        )
    }
}
