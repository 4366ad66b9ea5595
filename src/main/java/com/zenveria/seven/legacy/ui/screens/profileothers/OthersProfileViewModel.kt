/*
 * Drives the screen that shows another user's profile: it exposes a profile state flow, a paged
 * activity feed and one-off navigation effects. Collecting othersProfileState first publishes a
 * Ready state built from cached JSON and then runs refresh, which fetches the profile, stats and
 * duels and recomputes the duel button. Every mutation goes through state.update and only touches
 * a Ready state, so a Loading state (null profileId) is never changed. User actions launch
 * coroutines in viewModelScope that either rewrite that state or emit an Effect for the UI to act
 * on.
 */
package com.zenveria.seven.legacy.ui.screens.profileothers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.google.gson.Gson
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.model.repositories.achievements.AchievementsRepository
import com.zenveria.seven.legacy.core.data.repository.feed.FeedRepository
import com.zenveria.seven.legacy.core.data.repository.profile.ProfileRepository
import com.zenveria.seven.model.data.remotemodel.enums.ROOneOnOneChallengeStatus
import com.zenveria.seven.model.data.remotemodel.enums.ROReportReason
import com.zenveria.seven.model.data.remotemodel.enums.ROReportType
import com.zenveria.seven.model.data.remotemodel.objects.ProfileConnectionStatus
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallenge
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.model.data.remotemodel.objects.helpers.ROGeneralResult
import com.zenveria.seven.model.data.remotemodel.objects.helpers.ROProfileResult
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.legacy.ui.customview.feeditem.compose.data.FeedItemData
import com.zenveria.seven.ui.customview.profile.FeedItemClickAction
import com.zenveria.seven.ui.customview.profile.OnStatsItemOthersClicked
import com.zenveria.seven.ui.customview.profile.ProfileActionButtonSelector
import com.zenveria.seven.ui.customview.profile.StatsDataOthers
import com.zenveria.seven.legacy.ui.dialog.DialogModel
import com.zenveria.seven.legacy.ui.screens.activitytab.FeedItemActionUseCase
import com.zenveria.seven.ui.screens.profiletab.FeedData
import com.zenveria.seven.legacy.ui.screens.profiletab.paging.manager.UserFeedFlowManager
import com.zenveria.seven.usecases.CheckConnectivityUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.time.Clock
import timber.log.Timber
import kotlinx.collections.immutable.toImmutableList

class OthersProfileViewModel(
    internal val profileRepository: ProfileRepository,
    private val feedRepository: FeedRepository,
    val achievementsRepository: AchievementsRepository,
    internal val checkConnectivityUseCase: CheckConnectivityUseCase,
    internal val clock: Clock,
    internal val analyticsController: AnalyticsController,
    internal val appPreferences: AppPreferences,
    internal val profileId: String?,
    private val cachedProfileJson: String?,
    feedFlowManager: UserFeedFlowManager,
) : ViewModel() {

    /**
     * Must be assigned before onFeedItemClicked runs, otherwise every feed click throws
     * UninitializedPropertyAccessException.
     */
    lateinit var feedItemActionUseCase: FeedItemActionUseCase

    internal val state: MutableStateFlow<OthersProfileState> =
        MutableStateFlow(OthersProfileState.Loading)

    /**
     * Has no replay or buffer, so an effect emitted while nothing collects is dropped instead of
     * waiting for the UI.
     */
    internal val events = MutableSharedFlow<Effect>()
    val effects: SharedFlow<Effect> = events.asSharedFlow()

    /**
     * The pager is cached in viewModelScope, so it survives recollection. Each time either the
     * paging data or the modification list emits, the whole list is re-applied in order onto the
     * latest page data with fold, so local edits persist across page reloads.
     */
    val feedFlow: Flow<PagingData<FeedItemData<*>>> = run {
        val pagerFlow = feedFlowManager.getUserFeedFlow(profileId).cachedIn(viewModelScope)
        val modControllerEventsFlow = feedFlowManager.modificationEvents
        pagerFlow.combine(modControllerEventsFlow) { pagingData, modificationEvents ->
            modificationEvents.fold(pagingData) { data, modification ->
                feedFlowManager.applyModification(data, modification)
            }
        }
    }

    val workoutNotes: StateFlow<Map<Long, String?>> = feedFlowManager.workoutNotes

    /**
     * onStart runs each time the upstream starts. With WhileSubscribed(5000), a screen returning
     * after more than five seconds without subscribers re-emits the cached profile and fetches
     * again, while shorter gaps reuse the running upstream.
     */
    val othersProfileState: StateFlow<OthersProfileState> = state
        .onStart {
            initCachedProfileState(profileId, cachedProfileJson)
            refresh()
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), OthersProfileState.Loading)

    val gson = Gson()

    internal suspend fun resolveDuelState(profileId: String): ProfileActionButtonSelector.Duel {
        // Uses the viewer's own challenges, not the other user's, to decide what the duel button
        // shows.
        return when(val duel = findChallengeForUser(loadOwnChallenges(), profileId)) {
            null -> {
                Timber.w("No challenge found with profile $profileId")
                ProfileActionButtonSelector.Duel.Init
            }
            else -> when (duel.status) {
                ROOneOnOneChallengeStatus.SEARCHING -> ProfileActionButtonSelector.Duel.Init
                // PENDING is told apart by direction: if the other user is the recipient, the
                // viewer sent it and waits (Pending); if the other user is the sender, the viewer
                // can Accept. When neither account id matches, error throws IllegalStateException
                // out of the caller.
                ROOneOnOneChallengeStatus.PENDING -> if (duel.toAccountShort?.id == profileId) {
                    ProfileActionButtonSelector.Duel.Pending
                } else {
                    if (duel.fromAccountShort?.id == profileId) {
                        ProfileActionButtonSelector.Duel.Accept
                    } else {
                        error("Invalid challenge")
                    }
                }

                ROOneOnOneChallengeStatus.ACCEPTED, ROOneOnOneChallengeStatus.ACTIVE ->
                    ProfileActionButtonSelector.Duel.Dueling

                ROOneOnOneChallengeStatus.COMPLETED -> ProfileActionButtonSelector.Duel.Init
                // The status is nullable, so a challenge with no status ends the when with an
                // exception instead of a button state.
                null -> throw NoWhenBranchMatchedException()
            }
        }
    }

    internal suspend fun loadOwnChallenges(): List<ROOneOnOneChallenge> {
        // A failed fetch falls back to the challenges stored in preferences, so the button can
        // still be resolved offline.
        return when (val result = this@OthersProfileViewModel.profileRepository.fetchOwnProfileChallenges()) {
            is ROGeneralResult.Error -> this@OthersProfileViewModel.appPreferences.cachedChallenges
            is ROGeneralResult.Success -> result.data
        }
    }

    internal fun findChallengeForUser(
        challenges: List<ROOneOnOneChallenge>,
        profileId: String
    ): ROOneOnOneChallenge? {
        // Only the first non-completed match counts, so the list order decides which challenge
        // wins when several involve the same user.
        return challenges.firstOrNull {
            it.status != ROOneOnOneChallengeStatus.COMPLETED &&
                    (it.toProfileId == profileId || it.fromProfileId == profileId)
        }
    }

    private suspend fun fetchOthersStatistics(profileId: String) = when (val result = profileRepository.fetchProfileOthersStatistics(profileId)) {
        is ROGeneralResult.Error -> null
        is ROGeneralResult.Success -> result.data
    }

    internal suspend fun fetchFeedItemByChallengeId(challengeId: String): ROFeedItem? =
        when (val result = feedRepository.getFeedChallenge(challengeId)) {
            is ROGeneralResult.Error -> null
            is ROGeneralResult.Success -> result.data
        }

    internal suspend fun fetchStatsData(profile: ROProfile): StatsDataOthers {
        // Counts every achievement (the true flag is passed as is) as the denominator for the
        // unlocked percentage below.
        val totalAchievements = achievementsRepository.getAllAchievements(true).size.toFloat()
        // A profile without id is queried with an empty string; a failed stats call yields null,
        // and the weekly workout count then falls back to 0.
        val statistic = fetchOthersStatistics(profile.id ?: "")
        // Example: 12 unlocked of 48 total gives 12 / 48 * 100 = 25. With zero total achievements
        // the float division gives NaN for 0 unlocked (toInt gives 0) or Infinity otherwise (toInt
        // gives Int.MAX_VALUE).
        return StatsDataOthers(
            profile.progression?.currentChallengeProgressPercent ?: 0,
            profile.firstName ?: "",
            statistic?.numberOfWorkoutsLatestWeek ?: 0,
            profile.progression?.let { (it.totalAchievementsUnlocked / totalAchievements * 100.0f).toInt() } ?: 0,
            profile.progression?.currentDaysStreakDynamic ?: 0,
            // total workout time is converted from seconds to minutes
            (profile.progression?.totalWorkoutTime ?: 0L) / 60L,
        )
    }

    internal suspend fun fetchUserProfile(profileId: String): ROProfile? =
        when (val result = profileRepository.fetchProfileOthersDetails(profileId)) {
            is ROProfileResult.Error -> null
            is ROProfileResult.Success -> result.data
        }

    internal suspend fun fetchUserProfileDuels(profileId: String): List<ROOneOnOneChallenge> =
        when (val result = profileRepository.fetchOthersProfileChallenges(profileId)) {
            is ROGeneralResult.Error -> emptyList()
            is ROGeneralResult.Success -> result.data
        }

    // Shows the cached profile right away while the remote data loads
    private suspend fun initCachedProfileState(profileId: String?, cachedProfileJson: String?) {
        // With no profileId nothing is emitted and the state stays Loading, which also makes every
        // later Ready-only update a no-op.
        if (profileId != null) {
            // A null JSON string makes Gson return null and malformed JSON is swallowed by
            // runCatching, so the screen can become Ready with no profile shown yet.
            val profile = runCatching { gson.fromJson(cachedProfileJson, ROProfile::class.java) }.getOrNull()
            state.emit(
                OthersProfileState.Ready(
                    otherProfileId = profileId,
                    currentUserId = appPreferences.myCachedProfile?.id ?: "",
                    feedData = FeedData.Loading,
                    profile = profile,
                )
            )
        }
    }

    private suspend fun refresh() {
        // Runs the network calls sequentially off the main thread; if the profile fetch fails the
        // cached state is kept and duels and stats are not loaded.
        withContext(Dispatchers.Default) {
            val otherProfileId = profileId ?: return@withContext
            val profile = fetchUserProfile(otherProfileId) ?: return@withContext
            val statsData = fetchStatsData(profile)
            val challenges = fetchUserProfileDuels(otherProfileId)
            // Only a Ready state is replaced, which relies on initCachedProfileState having
            // emitted one first.
            state.update { current ->
                if (current is OthersProfileState.Ready) {
                    current.copy(profile = profile, statsData = statsData, duels = challenges.toImmutableList())
                } else {
                    current
                }
            }
            // Recomputes the duel button after the data lands; this also clears any open dialog.
            updateDuelState()
        }
    }

    internal fun showDialog(messageRes: Int, positiveButton: DialogModel.ButtonModel) {
        // Both the Cancel button and dismissing the dialog clear it through dismissDialog, and the
        // dialog only appears if the state is Ready.
        val dialogModel = DialogModel(
            text = messageRes,
            positiveButton = positiveButton,
            secondaryButton = DialogModel.ButtonModel(R.string.cancel, ::dismissDialog),
            onDismiss = ::dismissDialog,
        )
        state.update { current ->
            (current as? OthersProfileState.Ready)?.copy(dialogModel = dialogModel) ?: current
        }
    }

    internal fun dismissDialog() {
        state.update { current ->
            if (current !is OthersProfileState.Ready) {
                Timber.w("State is not ready, aborting update")
                // Because update is inline, this return leaves dismissDialog itself and the state
                // stays untouched.
                return
            }
            current.copy(dialogModel = null)
        }
    }

    internal suspend fun updateDuelState() {
        // resolveDuelState fetches challenges inside the update lambda; update retries its lambda
        // if another write lands first, so that fetch can run more than once.
        state.update { current ->
            if (current is OthersProfileState.Ready) {
                current.copy(dialogModel = null, duelState = resolveDuelState(current.otherProfileId))
            } else {
                current
            }
        }
    }

    fun actionButtonClicked(profileId: String, profileActionSelector: ProfileActionButtonSelector) {
        // Friend actions only change the local connection status here, duel actions re-resolve the
        // duel button, Unblock toggles the block state, and every other selector is ignored.
        viewModelScope.launch(Dispatchers.IO) {
            when (profileActionSelector) {
                is ProfileActionButtonSelector.AddFriend -> updateFriendStatus(profileActionSelector)
                is ProfileActionButtonSelector.Duel -> updateDuelState()
                ProfileActionButtonSelector.Unblock -> toggleBlockStatus()
                else -> {}
            }
        }
    }

    fun onChallengeItemClicked(challenge: ROOneOnOneChallenge) {
        viewModelScope.launch {
            val challengeId = challenge.challengeId.toString()
            // Navigation happens only when the feed item for that challenge is fetched
            // successfully; a failure emits nothing.
            fetchFeedItemByChallengeId(challengeId)?.let { events.emit(Effect.NavigateToFeedItem(it)) }
        }
    }

    fun onCustomWorkoutsClicked() {
        viewModelScope.launch {
            val current = state.value
            // Nothing is emitted until the profile state is Ready.
            if (current is OthersProfileState.Ready) {
                events.emit(Effect.NavigateToCustomWorkouts(current.otherProfileId))
            }
        }
    }

    fun onFeedItemClicked(feedItem: ROFeedItem, feedItemClickAction: FeedItemClickAction) {
        // The tap sound plays for every action, including HeaderClicked, which does nothing else.
        SoundManager.getInstance().playTapSound()
        when(feedItemClickAction) {
            FeedItemClickAction.ActivityIconClicked -> this.feedItemActionUseCase.onActivityIconClicked(feedItem)
            FeedItemClickAction.ActivityNoteClicked -> this.feedItemActionUseCase.onActivityNoteClicked(feedItem, false)
            FeedItemClickAction.HeaderClicked -> {}
            FeedItemClickAction.AchievementClicked -> this.feedItemActionUseCase.onAchievementClicked(feedItem)
            FeedItemClickAction.ActivityParticipantsClicked -> this.feedItemActionUseCase.onActivityParticipantsClicked(feedItem)
            FeedItemClickAction.ArenaClicked -> this.feedItemActionUseCase.onArenaClicked(feedItem)
            FeedItemClickAction.BlogPostClicked -> this.feedItemActionUseCase.onBlogPostClicked(feedItem, false)
            FeedItemClickAction.ChallengeClicked -> this.feedItemActionUseCase.onChallengeClicked(feedItem)
            FeedItemClickAction.CommentsClicked -> this.feedItemActionUseCase.onCommentsClicked(feedItem)
            FeedItemClickAction.CustomWorkoutClicked -> this.feedItemActionUseCase.onCustomWorkoutClicked(feedItem)
            FeedItemClickAction.ReactClicked -> this.feedItemActionUseCase.onReactClicked(feedItem)
            FeedItemClickAction.ReactLongClicked -> this.feedItemActionUseCase.onReactLongClicked(feedItem)
            FeedItemClickAction.ReactionsClicked -> this.feedItemActionUseCase.onReactionsClicked(feedItem)
            FeedItemClickAction.ItemClicked -> this.feedItemActionUseCase.onItemClicked(feedItem)
        }
    }

    fun onFriendsClicked(profileId: String, profileName: String) {
        viewModelScope.launch {
            events.emit(Effect.NavigateToFriendsOfOthers(profileId, profileName))
        }
    }

    fun onReportUserClicked(reportReason: ROReportReason) {
        viewModelScope.launch {
            // The report is sent only once the state is Ready, and its result is not used.
            val current = state.value as? OthersProfileState.Ready ?: return@launch
            profileRepository.reportProfile(current.otherProfileId, ROReportType.PROFILE, reportReason, null)
        }
    }

    fun onStatsItemClick(statsItem: OnStatsItemOthersClicked) {
        viewModelScope.launch {
            val current = state.value as? OthersProfileState.Ready ?: return@launch
            // Both profiles travel as JSON strings; a missing profile is serialized by Gson as the
            // text null.
            events.emit(
                Effect.NavigateToStatsComparison(
                    statsItem,
                    gson.toJson(appPreferences.myCachedProfile),
                    gson.toJson(current.profile)
                )
            )
        }
    }

    fun toggleBlockStatus() {
        viewModelScope.launch(Dispatchers.IO) {
            val current = state.value as? OthersProfileState.Ready ?: return@launch
            // Afterwards refresh reloads the profile, stats and duels so the screen reflects the
            // new block status.
            ToggleBlockCoroutine()
            refresh()
        }
    }

    /**
     * One-off events for the UI; they are emitted through events and read from effects.
     */
    sealed interface Effect {
        data object NavigateToFriends : Effect
        data class NavigateToCustomWorkouts(
            val profileId: String
        ) : Effect

        data class NavigateToStatsComparison(
            val statsItem: OnStatsItemOthersClicked,
            val profileJson: String,
            val otherProfileJson: String
        ) : Effect
        data class NavigateToFeedItem(val feedItem: ROFeedItem) : Effect
        data class ShowReactions(val feedActivityId: Long) : Effect

        data class NavigateToFriendsOfOthers(
            val profileId: String,
            val profileName: String
        ) : Effect
        data object NavigateToNotifications : Effect
        data object NavigateToAchievements : Effect
        data object NavigateToStats : Effect
    }

    fun updateFriendStatus(action: ProfileActionButtonSelector.AddFriend) {
        state.update { current ->
            if (current is OthersProfileState.Ready) {
                // Maps the pressed button to the next connection status: Init sends a request,
                // Accept makes them friends, and Pending or Friends resets to NONE. Only the
                // in-memory profile copy changes, and nothing happens when the profile is not
                // loaded.
                val newStatus = when (action) {
                    is ProfileActionButtonSelector.AddFriend.Accept -> ProfileConnectionStatus.FRIEND
                    is ProfileActionButtonSelector.AddFriend.Pending -> ProfileConnectionStatus.NONE
                    is ProfileActionButtonSelector.AddFriend.Friends -> ProfileConnectionStatus.NONE
                    is ProfileActionButtonSelector.AddFriend.Init -> ProfileConnectionStatus.FRIEND_REQUEST_SENT
                }


                current.copy(
                    profile = current.profile?.copy(
                        _profileConnectionStatus = newStatus.value
                    )
                )
            } else {
                current
            }
        }
    }
}
