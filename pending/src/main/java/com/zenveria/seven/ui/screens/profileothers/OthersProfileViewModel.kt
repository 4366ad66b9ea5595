/*
 * Drives the screen that shows another user's profile. It holds one OthersProfileState in a state
 * flow and sends one-off navigation Effects on a shared flow. fetchAllUserData has to run first:
 * it puts in place a Ready state built from a cached profile JSON, then calls refresh, which loads
 * the profile, the first feed page, challenges, stats and duel status and merges them into that
 * state. Most other actions read stateFlow.value, return early unless it is Ready, call
 * ProfileRepository or FeedRepository, and write back through copy on the Ready state.
 * ProfileActionHandler is a second route for profile button presses; it works directly on this
 * view model's private members and asks for confirmation through dialogs.
 */
package com.zenveria.seven.ui.screens.profileothers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.model.data.remotemodel.enums.ROOneOnOneChallengeStatus
import com.zenveria.seven.model.data.remotemodel.enums.ROReportReason
import com.zenveria.seven.model.data.remotemodel.enums.ROReportType
import com.zenveria.seven.model.data.remotemodel.objects.ProfileConnectionStatus
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallenge
import com.zenveria.seven.model.data.remotemodel.objects.ROProfile
import com.zenveria.seven.model.data.remotemodel.objects.ROStatistic
import com.zenveria.seven.model.data.remotemodel.objects.helpers.ROGeneralResult
import com.zenveria.seven.model.data.remotemodel.objects.helpers.ROProfileResult
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.repositories.achievements.AchievementsRepository
import com.zenveria.seven.model.repositories.feed.FeedRepository
import com.zenveria.seven.model.repositories.profile.ProfileRepository
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.profile.CompareStatisticsTapped
import com.zenveria.seven.service.analytics.events.profile.ViewCompareAchievementsTapped
import com.zenveria.seven.legacy.ui.customview.feeditem.compose.data.FeedItemData
import com.zenveria.seven.ui.customview.profile.FeedItemClickAction
import com.zenveria.seven.ui.customview.profile.OnStatsItemOthersClicked
import com.zenveria.seven.ui.customview.profile.ProfileActionButtonSelector
import com.zenveria.seven.ui.customview.profile.StatsDataOthers
import com.zenveria.seven.ui.dialog.DialogModel
import com.zenveria.seven.ui.screens.activitytab.FeedItemActionUseCase
import com.zenveria.seven.ui.screens.profiletab.FeedData
import com.zenveria.seven.ui.screens.profiletab.FeedItemMapper
import com.zenveria.seven.usecases.CheckConnectivityUseCase
import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The injected Clock supplies the view timestamp that pins feed paging. appPreferences supplies
 * the current user's cached profile and a cached challenge list, which is used when the
 * own-challenges request fails.
 */
class OthersProfileViewModel(
    private val profileRepository: ProfileRepository,
    private val feedRepository: FeedRepository,
    val achievementsRepository: AchievementsRepository,
    private val checkConnectivityUseCase: CheckConnectivityUseCase,
    private val feedItemMapper: FeedItemMapper,
    private val clock: Clock,
    private val analyticsController: AnalyticsController,
    internal val appPreferences: AppPreferences

) : ViewModel() {
    /**
     * Maps one button selector to a repository call or a dialog for the given user. handle is
     * suspend and runs on the caller's coroutine, while the confirm actions in its companion
     * launch their own coroutines in the view model's scope. As a nested class it can reach the
     * outer class's private members through model, which is how it uses profileRepository,
     * effectFlow and the private fetch helpers.
     */
    class ProfileActionHandler(
        private val selector: ProfileActionButtonSelector,
        private val model: OthersProfileViewModel,
        private val userId: String,
    ) {
        suspend fun handle() {
            when (selector) {
                ProfileActionButtonSelector.AddFriend.Init -> {
                    // The connection status changes only on Success. An Error result leaves the
                    // button as it was, and nothing is logged.
                    val response = model.profileRepository.sendFriendRequest(userId)
                    if (response is ROGeneralResult.Success) {
                        model.updateFriendStatus(ProfileActionButtonSelector.AddFriend.Init)
                    }
                }
                // Accepting takes effect locally only after the server reports Success.
                ProfileActionButtonSelector.AddFriend.Accept -> {
                    val response = model.profileRepository.acceptFriendRequest(userId)
                    if (response is ROGeneralResult.Success) {
                        model.updateFriendStatus(ProfileActionButtonSelector.AddFriend.Accept)
                    }
                }
                // When the users are already friends, nothing happens at once: a confirm dialog
                // opens, and its positive button launches the unfriend request.
                ProfileActionButtonSelector.AddFriend.Friends -> {
                    model.showErrorDialog(
                        R.string.remove_friend,
                        DialogModel.ButtonModel(R.string.unfriend) { launchUnfriend(model, userId) }
                    )
                }
                // A sent friend request can be taken back, but only after the user confirms in a
                // dialog.
                ProfileActionButtonSelector.AddFriend.Pending -> {
                    model.showErrorDialog(
                        R.string.take_back_friend_request,
                        DialogModel.ButtonModel(R.string.take_back) { launchCancelFriendRequest(model, userId) }
                    )
                }
                // Init and Accept both send the same duel request. Afterwards the duel button is
                // recomputed from the own challenge list rather than set directly.
                ProfileActionButtonSelector.Duel.Init -> {
                    val response = model.profileRepository.sentDuelRequest(userId)
                    if (response is ROGeneralResult.Success) {
                        model.refreshDuelStatus()
                    }
                }
                ProfileActionButtonSelector.Duel.Accept -> {
                    val response = model.profileRepository.sentDuelRequest(userId)
                    if (response is ROGeneralResult.Success) {
                        model.refreshDuelStatus()
                    }
                }
                // A pending duel request can only be withdrawn, and only after the user confirms.
                ProfileActionButtonSelector.Duel.Pending -> {
                    model.showErrorDialog(
                        R.string.remove_duel_request,
                        DialogModel.ButtonModel(R.string.remove) { launchRemoveDuelRequest(model, userId) }
                    )
                }
                // Opens the feed item of the current duel. Nothing happens when the state is not
                // Ready. The return inside let is non-local, so handle ends when no matching
                // challenge exists.
                ProfileActionButtonSelector.Duel.Dueling -> {
                    (model.stateFlow.value as? OthersProfileState.Ready)?.let { readyState ->
                        val challengeItem = model.findChallengeForProfile(readyState.duels, userId)
                        model.onChallengeItemClicked(challengeItem ?: return)
                    }
                }
                // toggleBlockStatus launches its own coroutine, so handle returns before the block
                // state changes.
                ProfileActionButtonSelector.Unblock -> model.toggleBlockStatus()
                ProfileActionButtonSelector.Blocked -> {}
                // emit suspends handle until every current collector has taken the effect.
                ProfileActionButtonSelector.FriendsList -> { model.effectFlow.emit(Effect.NavigateToFriends) }
                ProfileActionButtonSelector.Notifications -> { model.effectFlow.emit(Effect.NavigateToNotifications) }
            }
        }

        // Actions run when the user confirms the corresponding dialog.
        companion object {
            private fun launchUnfriend(model: OthersProfileViewModel, userId: String) {
                model.viewModelScope.launch(Dispatchers.IO) {
                    // On Success, Friends is passed to updateFriendStatus, which maps it to NONE,
                    // so the button goes back to its add-friend state.
                    val response = model.profileRepository.unfriendRequest(userId)
                    if (response is ROGeneralResult.Success) {
                        model.updateFriendStatus(ProfileActionButtonSelector.AddFriend.Friends)
                    }
                }
            }

            private fun launchCancelFriendRequest(
                model: OthersProfileViewModel,
                userId: String
            ) {
                model.viewModelScope.launch(Dispatchers.IO) {
                    // updateFriendStatus maps Pending to NONE, which clears the sent request
                    // locally.
                    val response = model.profileRepository.removeFriendRequest(userId)
                    if (response is ROGeneralResult.Success) {
                        model.updateFriendStatus(ProfileActionButtonSelector.AddFriend.Pending)
                    }
                }
            }

            private fun launchRemoveDuelRequest(
                model: OthersProfileViewModel,
                userId: String
            ) {
                model.viewModelScope.launch(Dispatchers.IO)
                {
                    // The challenge is looked up in a fresh fetch of the user's own challenges, or
                    // in the cached list if that fetch fails. The duels held in state are not used
                    // for this lookup.
                    val challengeItem =
                        model.findChallengeForProfile(model.fetchOwnChallenges(), userId)
                    // When no open challenge matches, the duels held in state are logged for
                    // diagnosis. The duel status is then recomputed, which also closes the dialog,
                    // and the coroutine ends.
                    challengeItem ?: run {
                        Timber.w("Failed to find pending challenge for profile $userId")
                        Timber.d((model.stateFlow.value as? OthersProfileState.Ready)?.duels?.joinToString())
                        model.refreshDuelStatus()
                        return@launch
                    }

                    val response =
                        model.profileRepository.removeDuelRequest(challengeItem.challengeId)
                    if (response is ROGeneralResult.Success) {
                        model.refreshDuelStatus()
                    }
                }
            }
        }
    }

    /**
     * One-off events for the screen to act on, mostly navigation. They travel on effectFlow and
     * are never kept in state.
     */
    sealed interface Effect {
        data object NavigateToFriends : Effect
        data object NavigateToNotifications : Effect
        data object NavigateToStats : Effect
        data object NavigateToAchievements : Effect
        data class NavigateToFriendsOfOthers(val profileId: String, val profileName: String) :
            Effect
        data class NavigateToCustomWorkouts(val profileId: String) : Effect
        data class ShowReactions(val feedActivityId: Long) : Effect
        data class NavigateToFeedItem(val feedItem: ROFeedItem) : Effect
        /**
         * Carries both profiles as Gson JSON strings, which onStatsItemClick produces from the
         * cached own profile and the loaded other profile.
         */
        data class NavigateToStatsComparison(
            val statsItem: OnStatsItemOthersClicked,
            val profileJson: String,
            val otherProfileJson: String
        ) : Effect
    }

    /**
     * Starts as Loading until fetchAllUserData sets a Ready state. This class and
     * ProfileActionHandler write the internal mutable flow directly, and othersProfileState
     * exposes the same flow read-only.
     */
    internal val stateFlow = MutableStateFlow<OthersProfileState>(OthersProfileState.Loading)
    /**
     * Created with no replay and no buffer. emit suspends until every current collector has taken
     * the value, and an effect emitted while nothing collects is dropped.
     */
    private val effectFlow = MutableSharedFlow<Effect>()
    val effects: SharedFlow<Effect> = effectFlow.asSharedFlow()
    val othersProfileState: StateFlow<OthersProfileState> = stateFlow
    /**
     * One Gson instance is used both to parse the cached profile and to serialize profiles for
     * stats comparison.
     */
    val gson: Gson = Gson()

    /**
     * Must be assigned from outside before onFeedItemClicked is called. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var feedItemActionUseCase: FeedItemActionUseCase

    /**
     * Reports only when the state is Ready and has an other-profile id. The repository result is
     * not checked, and nothing in state changes.
     */
    fun onReportUserClicked(reportReason: ROReportReason) {
        viewModelScope.launch {
            val currentState = stateFlow.value
            if (currentState is OthersProfileState.Ready) {
                val otherUserProfileId = currentState.otherProfileId ?: return@launch
                profileRepository.reportProfile(
                    otherUserProfileId,
                    type = ROReportType.PROFILE,
                    reportReason = reportReason,
                    note = null
                )
            }
        }


    }

    /**
     * Forwards each click kind to the matching FeedItemActionUseCase method. The react and
     * long-react handlers receive a callback that swaps the updated item into the loaded feed
     * through replaceFeedItem.
     */
    fun onFeedItemClicked(
        feedItem: ROFeedItem,
        feedItemClickAction: FeedItemClickAction
    ) {
        // The tap sound plays before the dispatch, whatever the click action.
        SoundManager.getInstance().playTapSound()
        when (feedItemClickAction) {
            FeedItemClickAction.ActivityIconClicked -> {
                feedItemActionUseCase.onActivityIconClicked(feedItem)
            }
            FeedItemClickAction.ActivityNoteClicked -> {
                feedItemActionUseCase.onActivityNoteClicked(feedItem, false)
            }
            FeedItemClickAction.HeaderClicked -> {
                feedItemActionUseCase.onHeaderClicked(feedItem)
            }
            FeedItemClickAction.AchievementClicked -> {
                feedItemActionUseCase.onAchievementClicked(feedItem)
            }
            FeedItemClickAction.ActivityParticipantsClicked -> {
                feedItemActionUseCase.onActivityParticipantsClicked(feedItem)
            }
            FeedItemClickAction.ArenaClicked -> {
                feedItemActionUseCase.onArenaClicked(feedItem)
            }
            FeedItemClickAction.BlogPostClicked -> {
                feedItemActionUseCase.onBlogPostClicked(feedItem, false)
            }
            FeedItemClickAction.ChallengeClicked -> {
                feedItemActionUseCase.onChallengeClicked(feedItem)
            }
            FeedItemClickAction.CommentsClicked -> {
                feedItemActionUseCase.onCommentsClicked(feedItem)
            }
            FeedItemClickAction.CustomWorkoutClicked -> {
                feedItemActionUseCase.onCustomWorkoutClicked(feedItem)
            }
            FeedItemClickAction.ReactClicked -> {
                feedItemActionUseCase.onReactClicked(feedItem) { replaceFeedItem(it) }
            }
            FeedItemClickAction.ReactLongClicked -> {
                feedItemActionUseCase.onReactLongClicked(feedItem) { roFeedItem -> replaceFeedItem(roFeedItem) }
            }
            FeedItemClickAction.ReactionsClicked -> {
                feedItemActionUseCase.onReactionsClicked(feedItem)
            }
            FeedItemClickAction.ItemClicked -> {
                feedItemActionUseCase.onItemClicked(feedItem)
            }
        }
    }

    /**
     * Handles the profile action button on the IO dispatcher and does nothing unless the state is
     * Ready. For the same selectors it calls different repository methods from those in
     * ProfileActionHandler, and it asks for no confirmation.
     */
    fun actionButtonClicked(
        profileId: String,
        profileActionSelector: ProfileActionButtonSelector
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val currentState = stateFlow.value
            if (currentState is OthersProfileState.Ready) {
                val actionState = currentState.profileActionState
                Timber.d("Action button clicked - profileActionState: $actionState")
                when (val selector = profileActionSelector) {

                    is ProfileActionButtonSelector.AddFriend -> {
                        Timber.d("Add friend selected with state: $selector")
                        when (selector) {
                            is ProfileActionButtonSelector.AddFriend.Init -> {
                                Timber.d("Initializing friend add process")
                                // The local connection status changes before the request is sent,
                                // so the button updates at once. An Error result is only logged,
                                // and the status stays changed.
                                updateFriendStatus(selector)
                                val result = profileRepository.friendProfile(profileId)
                                if (result is ROGeneralResult.Error) {
                                    Timber.e("Failed to send friend request")
                                } else {
                                    Timber.d("Friend request sent successfully")
                                }
                            }

                            is ProfileActionButtonSelector.AddFriend.Accept -> {
                                Timber.d("Accepting friend request")
                                updateFriendStatus(selector)
                                val result = profileRepository.acceptFriendProfile(profileId)
                                if (result is ROGeneralResult.Error) {
                                    Timber.e("Failed to accept friend request")
                                } else {
                                    Timber.d("Friend request accepted successfully")
                                }
                            }

                            // On this route, Friends only navigates to the friends list.
                            ProfileActionButtonSelector.AddFriend.Friends -> {
                                Timber.d("Navigating to friends page")
                                effectFlow.emit(
                                    Effect.NavigateToFriends
                                )
                            }

                            // Pending first sets the status to NONE through updateFriendStatus,
                            // then withdraws through unFriendProfile.
                            ProfileActionButtonSelector.AddFriend.Pending -> {
                                Timber.d("Unfriending user")
                                updateFriendStatus(selector)
                                val result = profileRepository.unFriendProfile(profileId)
                                if (result is ROGeneralResult.Error) {
                                    Timber.e("Failed to unfriend")
                                } else {
                                    Timber.d("Unfriended successfully")
                                }
                            }
                        }
                    }

                    is ProfileActionButtonSelector.Duel -> {
                        Timber.d("Duel button selected with state: $selector")
                        when (selector) {
                            // Opens the friends-of-others list for this profile. It is titled with
                            // the profile's first name, or the literal "you" when the profile or
                            // its name is missing.
                            ProfileActionButtonSelector.Duel.Init -> {
                                Timber.d("Navigating to duel list")
                                effectFlow.emit(
                                    Effect.NavigateToFriendsOfOthers(
                                        profileId,
                                        currentState.profile?.firstName ?: "you"
                                    )
                                )
                            }

                            // Looks up the open challenge with this profile among the user's own
                            // challenges and opens its feed item. If either lookup returns
                            // nothing, the failure is only logged.
                            ProfileActionButtonSelector.Duel.Accept,
                            ProfileActionButtonSelector.Duel.Dueling -> {
                                val challenge = findChallengeForProfile(fetchOwnChallenges(), profileId)
                                val feedItem = challenge?.let {
                                    fetchChallengeFeedItem(it.challengeId.toString())
                                }
                                if (feedItem != null) {
                                    effectFlow.emit(Effect.NavigateToFeedItem(feedItem))
                                } else {
                                    Timber.e("No feed item found for challenge with profile $profileId")
                                }
                            }

                            // A pending duel has no action on this route.
                            ProfileActionButtonSelector.Duel.Pending -> {
                            }
                        }
                    }

                    ProfileActionButtonSelector.Unblock -> toggleBlockStatus()
                    ProfileActionButtonSelector.Blocked -> {}
                    ProfileActionButtonSelector.FriendsList -> effectFlow.emit(Effect.NavigateToFriends)
                    ProfileActionButtonSelector.Notifications -> effectFlow.emit(Effect.NavigateToNotifications)
                }
            }
        }
    }

    /**
     * With a null profileId it only logs, and the state stays as it was. Otherwise it shows the
     * cached profile, if any, at once in a fresh Ready state, which replaces any earlier state.
     * refresh then fills that state with server data.
     */
    suspend fun fetchAllUserData(cachedProfileJson: String?, profileId: String?) {
        withContext(Dispatchers.Default) {
            if (profileId == null) {
                Timber.w("Attempted to fetch user data without profile ID")
                return@withContext
            }
            // Gson parses the JSON into ROProfile. A malformed string throws here, before the
            // state is touched.
            val cachedProfile = cachedProfileJson?.let { gson.fromJson(it, ROProfile::class.java) }
            stateFlow.value = OthersProfileState.Ready(
                otherProfileId = profileId,
                currentUserId = appPreferences.myCachedProfile?.id ?: "",
                profile = cachedProfile
            )
            refresh()
        }
    }

    /**
     * Appends the next feed page. It needs a Ready state whose feed already has content. It
     * requests from the stored fetchOffset with the stored viewTimestamp, so each later page is
     * cut at the same moment as the first page fetched by refresh.
     */
    fun loadMoreFeeds() {
        viewModelScope.launch(Dispatchers.Default) {
            val currentState = stateFlow.value
            if (currentState !is OthersProfileState.Ready) {
                return@launch
            }
            val feedData = currentState.feedData
            if (feedData !is FeedData.FeedDataWithContent) {
                return@launch
            }
            val fetchedFeedData = fetchFeedPage(currentState.otherProfileId, feedData.fetchOffset, currentState.viewTimestamp)
            // A failed page or any result that is not FeedDataWithContent leaves the state
            // untouched.
            if (fetchedFeedData is FeedData.FeedDataWithContent) {
                val previousFeedItems = feedData.feedItems
                val newFeedItems = fetchedFeedData.feedItems
                val allItems = previousFeedItems + newFeedItems
                // associateBy keeps the first position of each activity id but the last value, so
                // the new page's copy replaces the old one in place. For example, old [A, B] plus
                // new [B', C] gives [A, B', C].
                val allItemsWithRemovedDuplicates = allItems.associateBy { it.feedItem.activity.id }.values.toPersistentList()
                // The flag and the offset come from the new page, so noMoreFeedItemsAvailable and
                // the next offset move forward. No version is passed here.
                val combinedFeedData = FeedData.FeedDataWithContent(
                    allItemsWithRemovedDuplicates,
                    fetchedFeedData.noMoreFeedItemsAvailable,
                    fetchedFeedData.fetchOffset
                )
                // update checks again that the state is Ready in case it changed during the fetch.
                // The merged list is still built from the snapshot read at the start.
                stateFlow.update { state ->
                    if (state is OthersProfileState.Ready) {
                        state.copy(feedData = combinedFeedData)
                    } else state
                }
            }
        }
    }

    /**
     * Blocks or unblocks depending on isBlocked on the Ready state. It targets profile.id rather
     * than otherProfileId, so it needs the loaded profile.
     */
    fun toggleBlockStatus() {
        viewModelScope.launch(Dispatchers.IO) {
            val currentState = stateFlow.value
            if (currentState !is OthersProfileState.Ready) {
                Timber.w("Attempted to toggle block status without loaded state")
                return@launch
            }
            val targetProfileId = currentState.profile?.id
            if (targetProfileId == null) {
                Timber.w("Attempted to toggle block status without profile ID")
                return@launch
            }
            // The repository call and the status to store on success are chosen together. A
            // blocked profile gets unblock and NONE; any other profile gets block and BLOCKED.
            val (result, newConnectionStatus) = if (currentState.isBlocked()) {
                Timber.d("Unblocking user")
                profileRepository.unblockProfile(targetProfileId) to ProfileConnectionStatus.NONE
            } else {
                Timber.d("Blocking user")
                profileRepository.blockProfile(targetProfileId) to ProfileConnectionStatus.BLOCKED
            }
            when (result) {
                is ROGeneralResult.Error -> {
                    Timber.w("Failed to toggle block status: ${result.message}")
                }
                is ROGeneralResult.Success -> {
                    // Only the profile's connectionStatus changes, and a null profile stays null.
                    // An Error result leaves the state as it is.
                    stateFlow.update { state ->
                        if (state is OthersProfileState.Ready) {
                            state.copy(
                                profile = state.profile?.copy(connectionStatus = newConnectionStatus.value)
                            )
                        } else {
                            Timber.w("State is not ready, aborting update")
                            state
                        }
                    }
                }
            }
        }
    }

    /**
     * Puts a two-button dialog into the Ready state, with a positive button supplied by the
     * caller. Cancel and dismiss share retryRefresh, which clears the dialog and reloads all data
     * through refresh. When the state is not Ready, the dialog is not shown.
     */
    fun showErrorDialog(errorMessageRes: Int, positiveButtonModel: DialogModel.ButtonModel) {
        val retryRefresh: () -> Unit = {
            viewModelScope.launch {
                stateFlow.update { currentState ->
                    if (currentState is OthersProfileState.Ready) {
                        currentState.copy(
                            dialogModel = null
                        )
                    } else currentState
                }
                refresh()
            }
        }
        val errorDialogModel = DialogModel(
            text = errorMessageRes,
            positiveButton = positiveButtonModel,
            secondaryButton = DialogModel.ButtonModel(R.string.cancel, retryRefresh),
            onDismiss = retryRefresh
        )
        stateFlow.update { currentState ->
            if (currentState is OthersProfileState.Ready) {
                currentState.copy(
                    dialogModel = errorDialogModel
                )
            } else currentState
        }
    }

    /**
     * Picks a stats navigation and an optional analytics event. It returns without doing anything
     * when the state is not Ready, when no own profile is cached, or when the other profile is not
     * loaded.
     */
    fun onStatsItemClick(statsItem: OnStatsItemOthersClicked) {
        viewModelScope.launch {
            val currentState = stateFlow.value
            if (currentState !is OthersProfileState.Ready) {
                return@launch
            }
            val myProfileJson = appPreferences.myCachedProfile?.let { gson.toJson(it) }
                ?: return@launch
            val otherProfileJson = currentState.profile?.let { gson.toJson(it) } ?: return@launch

            // On one's own profile it goes to the plain stats or achievements screen and sends no
            // event. On any other profile it goes to the comparison screen and sends an event
            // tagged with the connection status.
            val (analyticsEvent: AnalyticsEvent?, effect: Effect) = when (statsItem) {
                OnStatsItemOthersClicked.CurrentStreakClicked,
                OnStatsItemOthersClicked.SevenMonthChallengeClicked,
                OnStatsItemOthersClicked.TotalTimeClicked -> {
                    if (currentState.isSelf()) {
                        null to Effect.NavigateToStats
                    } else {
                        CompareStatisticsTapped(
                            friendship = currentState.profileConnectionStatus
                        ) to Effect.NavigateToStatsComparison(
                            statsItem = statsItem,
                            profileJson = myProfileJson,
                            otherProfileJson = otherProfileJson
                        )
                    }
                }

                OnStatsItemOthersClicked.AchievementsClicked -> {
                    if (currentState.isSelf()) {
                        null to Effect.NavigateToAchievements
                    } else {
                        ViewCompareAchievementsTapped(
                            friendStatus = currentState.profileConnectionStatus
                        ) to Effect.NavigateToStatsComparison(
                            statsItem = statsItem,
                            profileJson = myProfileJson,
                            otherProfileJson = otherProfileJson
                        )
                    }
                }
            }

            // The analytics event is sent before the effect is emitted.
            analyticsEvent?.let {
                analyticsController.sendEvent(it)
            }

            effectFlow.emit(effect)
        }

    }

    /**
     * Emits only while the state is Ready. The id and name come from the caller, not from the
     * state.
     */
    fun onFriendsClicked(profileId: String, profileName: String) {
        viewModelScope.launch {
            val currentState = stateFlow.value
            if (currentState is OthersProfileState.Ready) {
                effectFlow.emit(
                    Effect.NavigateToFriendsOfOthers(
                        profileId = profileId,
                        profileName = profileName
                    )
                )
            }
        }
    }

    /**
     * Uses otherProfileId from the state. It does nothing when the id is null or the state is not
     * Ready.
     */
    fun onCustomWorkoutsClicked() {
        viewModelScope.launch {
            val currentState = stateFlow.value
            if (currentState !is OthersProfileState.Ready) {
                return@launch
            }
            val id = currentState.otherProfileId
                ?: return@launch
            effectFlow.emit(
                Effect.NavigateToCustomWorkouts(
                    profileId = id
                )
            )
        }
    }

    /**
     * Emits whatever the current state is.
     */
    fun onReactionClick(feedActivityId: Long) {
        viewModelScope.launch {
            effectFlow.emit(
                Effect.ShowReactions(feedActivityId)
            )
        }
    }

    /**
     * Fetches the challenge's feed item by id. If the request fails, nothing is emitted and
     * nothing is logged.
     */
    fun onChallengeItemClicked(challenge: ROOneOnOneChallenge) {
        viewModelScope.launch {
            val feedItem =
                fetchChallengeFeedItem(challenge.challengeId.toString())
            feedItem?.let { feedItemNotNull ->
                effectFlow.emit(Effect.NavigateToFeedItem(feedItemNotNull))
            }

        }

    }

    /**
     * Takes the button the user pressed and stores the status that follows from it: Init becomes
     * FRIEND_REQUEST_SENT, Accept becomes FRIEND, and both Pending and Friends become NONE. Only
     * profile.connectionStatus is written, as its raw value. A null profile stays null, and states
     * other than Ready pass through.
     */
    fun updateFriendStatus(action: ProfileActionButtonSelector.AddFriend) {
        stateFlow.update { currentState ->
            if (currentState is OthersProfileState.Ready) {
                val newConnectionStatus = when (action) {
                    is ProfileActionButtonSelector.AddFriend.Accept -> {
                        ProfileConnectionStatus.FRIEND
                    }

                    is ProfileActionButtonSelector.AddFriend.Init -> {
                        ProfileConnectionStatus.FRIEND_REQUEST_SENT
                    }

                    is ProfileActionButtonSelector.AddFriend.Pending -> {
                        ProfileConnectionStatus.NONE
                    }

                    is ProfileActionButtonSelector.AddFriend.Friends -> {
                        ProfileConnectionStatus.NONE
                    }
                }
                currentState.copy(
                    profile = currentState.profile?.copy(connectionStatus = newConnectionStatus.value),
                )
            } else currentState
        }
    }

    /**
     * Swaps one updated item into the loaded feed by matching feedItem.id and keeps each item's
     * mapped data, so only the raw item changes. It reads the state once and writes with plain
     * assignment, so any change made between the read and the write is overwritten.
     */
    private fun replaceFeedItem(roFeedItem: ROFeedItem) {
        viewModelScope.launch {
            val currentState = stateFlow.value
            if (currentState !is OthersProfileState.Ready) {
                return@launch
            }
            if (currentState.feedData !is FeedData.FeedDataWithContent) {
                return@launch
            }
            // Items with other ids stay as the same objects. If no id matches, the list is
            // unchanged, but a new FeedDataWithContent is still published.
            val updatedFeedItems = currentState.feedData.feedItems.map {
                if (it.feedItem.id == roFeedItem.id) {
                    FeedItemData(
                        feedItem = roFeedItem,
                        data = it.data
                    )
                } else it
            }.toPersistentList()
            stateFlow.value = currentState.copy(
                feedData = FeedData.FeedDataWithContent(
                    feedItems = updatedFeedItems.toPersistentList(),
                    noMoreFeedItemsAvailable = currentState.feedData.noMoreFeedItemsAvailable,
                    fetchOffset = currentState.feedData.fetchOffset,
                    // The current data keeps the old version number, the previous object is bumped
                    version = currentState.feedData.version++
                )
            )


        }
    }

    /**
     * Recomputes the duel button and closes any open dialog in one update. getDuelStatus fetches
     * inside the update lambda, and update runs its lambda again if another write lands first, so
     * that fetch may repeat.
     */
    private suspend fun refreshDuelStatus() {
        stateFlow.update {
            if (it is OthersProfileState.Ready) {
                it.copy(
                    dialogModel = null,
                    profileActionState = getDuelStatus(it.otherProfileId)
                )
            } else it
        }

    }

    /**
     * Reloads everything for the other profile on the Default dispatcher. It returns and leaves
     * the state as it is when there is no connectivity, no Ready state or no otherProfileId. A
     * failed profile fetch also returns with no change.
     */
    suspend fun refresh() {
        withContext(Dispatchers.Default) {
            if (!checkConnectivityUseCase.hasConnectivity()) {
                return@withContext
            }
            try {
                val currentState = stateFlow.value
                if (currentState !is OthersProfileState.Ready) {
                    Timber.w("Attempted to refresh data without other profile")
                    return@withContext
                }
                val otherProfileId = currentState.otherProfileId
                if (otherProfileId == null) {
                    Timber.w("Attempted to refresh data without other profile")
                    return@withContext
                }
                // Captured before the feed request and stored as viewTimestamp, so later pages
                // from loadMoreFeeds use the same cut-off as this first page at offset 0.
                val refreshTimestamp = clock.now()
                val profile: ROProfile = fetchOthersProfile(otherProfileId)
                    ?: return@withContext
                // The remaining fetches run one after another. A failed feed page gives null, and
                // the old feedData is kept; failed challenges give an empty list.
                val feedData: FeedData? = fetchFeedPage(otherProfileId, 0, refreshTimestamp)
                val challenges = fetchOthersChallenges(otherProfileId)
                val statsData = buildStatsData(profile)
                val duel = getDuelStatus(otherProfileId)
                // If the state stopped being Ready during the fetches, a new Ready state is built
                // for the same profile so the results are still stored.
                stateFlow.update { state ->
                    val readyState = state as? OthersProfileState.Ready
                        ?: OthersProfileState.Ready(
                            otherProfileId = otherProfileId,
                            currentUserId = appPreferences.myCachedProfile?.id ?: "",
                        )
                    readyState.copy(
                        otherChallenges = challenges.toPersistentList(),
                        feedData = feedData ?: readyState.feedData,
                        statsData = statsData,
                        viewTimestamp = refreshTimestamp,
                        profile = profile,
                        profileActionState = duel
                    )
                }

            } catch (e: Exception) {
                // Any exception, including the IllegalStateException from getDuelStatus, replaces
                // the whole state with Error and drops the loaded data.
                stateFlow.value =
                    OthersProfileState.Error("Network Request failed")
            }
        }
    }

    /**
     * Derives the duel button from the user's own challenges, and no open challenge gives Init.
     * For PENDING the direction decides: a request sent to the other profile shows Pending, one
     * received from it shows Accept, and if neither account matches, error throws
     * IllegalStateException. ACCEPTED and ACTIVE show Dueling, and SEARCHING and COMPLETED show
     * Init.
     */
    private suspend fun getDuelStatus(otherProfileId: String): ProfileActionButtonSelector.Duel {
        val challenges: List<ROOneOnOneChallenge> = fetchOwnChallenges()
        val challenge = findChallengeForProfile(challenges, otherProfileId)
        if (challenge == null) {
            Timber.w("No challenge found with profile $otherProfileId")
            return ProfileActionButtonSelector.Duel.Init
        }
        when (challenge.status) {
            ROOneOnOneChallengeStatus.PENDING -> {
                return when {
                    challenge.toAccountShort?.id == otherProfileId -> {
                        ProfileActionButtonSelector.Duel.Pending
                    }
                    challenge.fromAccountShort?.id == otherProfileId -> {
                        ProfileActionButtonSelector.Duel.Accept
                    }
                    else -> error("Invalid challenge")
                }
            }
            ROOneOnOneChallengeStatus.ACCEPTED,
            ROOneOnOneChallengeStatus.ACTIVE -> {
                return ProfileActionButtonSelector.Duel.Dueling
            }
            ROOneOnOneChallengeStatus.SEARCHING,
            ROOneOnOneChallengeStatus.COMPLETED -> {
                return ProfileActionButtonSelector.Duel.Init
            }
        }
    }


    /**
     * An Error result becomes null, and refresh treats that as a reason to stop.
     */
    private suspend fun fetchOthersProfile(profileId: String): ROProfile? {
        val result = profileRepository.fetchProfile(profileId)
        when (result) {
            is ROProfileResult.Error -> {
                return null
            }
            is ROProfileResult.Success -> {
                return result.data
            }
        }
    }

    /**
     * An Error result gives an empty list, so a failure looks the same as having no challenges.
     */
    private suspend fun fetchOthersChallenges(profileId: String): List<ROOneOnOneChallenge> {
        when (val result = profileRepository.fetchOthersProfileChallenges(profileId)) {
            is ROGeneralResult.Error -> {
                return emptyList()
            }
            is ROGeneralResult.Success -> {
                return result.data
            }
        }

    }

    /**
     * On Error the list cached in appPreferences is returned, so the duel status can still be
     * derived after a failed request.
     */
    private suspend fun fetchOwnChallenges(): List<ROOneOnOneChallenge> {
        when (val result = profileRepository.fetchOwnProfileChallenges()) {
            is ROGeneralResult.Error -> {
                val cachedChallenges = appPreferences.cachedChallenges
                return cachedChallenges
            }
            is ROGeneralResult.Success -> {
                return result.data
            }
        }
    }


    /**
     * Requests one feed page, and an Error result gives null. Raw data is mapped into display
     * items; data already in another form is returned as it is.
     */
    private suspend fun fetchFeedPage(
        otherProfileId: String,
        fetchOffset: Int,
        viewTimestamp: Instant
    ): FeedData? {
        when (val feedResult =
            feedRepository.getUserFeedItems(otherProfileId, fetchOffset, viewTimestamp)) {
            is ROGeneralResult.Error -> {
                return null
            }
            is ROGeneralResult.Success -> {
                val feedData = feedResult.data
                if (feedData !is FeedData.FeedDataRaw) {
                    return feedData
                }
                return mapFeedData(feedData)
            }
        }
    }

    /**
     * An Error result gives null, which buildStatsData turns into zero workouts.
     */
    private suspend fun fetchStatistics(profileId: String): ROStatistic? {
        when (val statistics = profileRepository.fetchProfileOthersStatistics(profileId)) {
            is ROGeneralResult.Error -> {
                return null
            }
            is ROGeneralResult.Success -> return statistics.data
        }

    }

    /**
     * Loads the feed item that represents a challenge. An Error result gives null, which callers
     * treat as nothing to open.
     */
    private suspend fun fetchChallengeFeedItem(
        challengeId: String
    ): ROFeedItem? {
        when (val challengeResult = feedRepository.getFeedChallenge(challengeId)) {
            is ROGeneralResult.Error -> {
                return null
            }
            is ROGeneralResult.Success -> {
                return challengeResult.data
            }
        }
    }

    /**
     * Only the items are mapped. The paging flag, the offset and the version carry over unchanged
     * from the raw page.
     */
    private suspend fun mapFeedData(feedData: FeedData.FeedDataRaw): FeedData {
        val mapped = feedItemMapper.mapROFeedItems(
            roFeedItems = feedData.feedItems
        )
        return FeedData.FeedDataWithContent(
            feedItems = mapped.toPersistentList(),
            noMoreFeedItemsAvailable = feedData.noMoreFeedItemsAvailable,
            fetchOffset = feedData.fetchOffset,
            version = feedData.version
        )
    }

    /**
     * Builds the stats block from the profile plus two more fetches: the achievement list,
     * filtered by status, for the total count, and the profile's statistics for weekly workouts.
     * Missing progression values default to 0.
     */
    private suspend fun buildStatsData(
        profile: ROProfile,
    ): StatsDataOthers {
        val maxNumberOfAchievements =
            achievementsRepository.getAllAchievements(filterForStatus = true).size.toFloat()

        val statistics =
            fetchStatistics(profile.id ?: "")


        val currentStreak = profile.progression?.currentDaysStreakDynamic ?: 0
        // Gives the percent unlocked, truncated: 12 unlocked of 48 gives 12 / 48 * 100 = 25. With
        // a count of zero, the float division gives NaN when nothing is unlocked, and toInt turns
        // that into 0. When some are unlocked it gives Infinity, which toInt turns into
        // Int.MAX_VALUE.
        val progress =
            ((profile.progression?.totalAchievementsUnlocked?.toFloat() ?: 0f) / maxNumberOfAchievements * 100).toInt()
        val weightLoss = profile.firstName ?: ""
        val workouts = statistics?.numberOfWorkoutsLatestWeek ?: 0
        val seven = profile.progression?.currentChallengeProgressPercent ?: 0
        // Integer division by 60 drops the remainder, so 3725 becomes 62.
        val totalWorkoutTime =
            ((profile.progression?.totalWorkoutTime ?: 0L) / 60L)
        // The arguments are positional, so their order must match the StatsDataOthers constructor.
        return StatsDataOthers(
            seven,
            weightLoss,
            workouts,
            progress,
            currentStreak,
            totalWorkoutTime
        )

    }


    /**
     * Returns, in list order, the first challenge that is not COMPLETED and whose toProfileId or
     * fromProfileId equals the profile id. When several challenges are open, only the first
     * counts, and an empty list gives null. It matches on profile ids, while getDuelStatus checks
     * the direction through the account short ids.
     */
    private fun findChallengeForProfile(
        challenges: List<ROOneOnOneChallenge>,
        profileId: String
    ): ROOneOnOneChallenge? {
        return challenges.firstOrNull { challenge ->
            challenge.status != ROOneOnOneChallengeStatus.COMPLETED && (challenge.toProfileId == profileId || challenge.fromProfileId == profileId)
        }
    }
}
