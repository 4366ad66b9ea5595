/*
 * Keeps the friends screen state in one StateFlow that moves from Loading to either Ready or
 * Error, filled from the profile repository's connection lists, the suggested-friends deny list
 * and the recommendations. fetchAllData loads everything from scratch, while each friend action
 * calls the repository and then refreshAllData, which only recomputes an existing Ready state. A
 * debounced profile search writes its outcome into the Ready state's search data. Back presses
 * first close an active search before the activity may go back. FCM events whose action is
 * "profile" trigger a full reload once subscribeToEventBus has run, which needs dataChangeManager
 * assigned first.
 */
package com.zenveria.seven.ui.screens.friends

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenveria.seven.model.data.remotemodel.objects.ProfileConnectionStatus
import com.zenveria.seven.model.data.remotemodel.objects.ROContactRecommendations
import com.zenveria.seven.model.data.remotemodel.objects.ROProfile
import com.zenveria.seven.model.data.remotemodel.objects.helpers.ROGeneralResult
import com.zenveria.seven.model.eventbus.DataChangeManager
import com.zenveria.seven.model.eventbus.EventBus
import com.zenveria.seven.model.eventbus.EventType
import com.zenveria.seven.model.repositories.profile.ProfileRepository
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.referrals.ReferralsScreenDisplayed
import com.zenveria.seven.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.ui.viewmodels.Referrer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class FriendsViewModel(private val repository: ProfileRepository) : ViewModel() {

    /**
     * Starts in Loading, so refreshAllData and the search writers leave the state alone until
     * fetchAllData has produced a Ready state.
     */
    private val stateFlow = MutableStateFlow<FriendsListState>(FriendsListState.Loading)
    val friendsUiState: StateFlow<FriendsListState> = stateFlow.asStateFlow()

    private val fcmEventTypes = arrayOf(EventType.FCM_RECEIVED)
    /**
     * The listener instance is kept so the same object can be handed to unsubscribeFromEvents
     * later.
     */
    private var eventBusListener: Any? = null
    /**
     * Must be assigned before subscribeToEventBus or unsubscribeToEventBus is called, or the
     * lateinit read throws UninitializedPropertyAccessException.
     */
    lateinit var dataChangeManager: DataChangeManager

    fun subscribeToEventBus() {
        val eventBus = dataChangeManager.eventBus
        eventBusListener = EventBus.FCMReceivedListener { notificationType, notificationAction ->
            handleNotification(notificationType, notificationAction)
        }
        // The cast always holds because the field was set to an FCMReceivedListener just above.
        eventBus.subscribeToEvents(eventBusListener as EventBus.FCMReceivedListener, *fcmEventTypes)
    }

    fun unsubscribeToEventBus() {
        dataChangeManager.eventBus.unsubscribeFromEvents(eventBusListener, *fcmEventTypes)
        eventBusListener = null
    }

    /**
     * Only the action is inspected and notificationType is ignored. Any action other than
     * "profile", including null, does nothing.
     */
    private fun handleNotification(notificationType: String?, notificationAction: String?) {
        when (notificationAction) {
            "profile" -> fetchAllData()
        }
    }

    fun fetchAllData() {
        // Set before the coroutine starts, so the UI shows Loading at once. The Ready built below
        // passes no search fields, so any earlier search text and results fall back to the Ready
        // constructor's defaults.
        stateFlow.value = FriendsListState.Loading
        viewModelScope.launch(Dispatchers.Default) {
            // The five requests run one after another. fetchConnections and fetchRecommendations
            // turn Error results into empty lists, so the catch only handles thrown exceptions.
            try {
                val friends = fetchConnections()
                val receivedRequests = fetchConnections(ProfileConnectionStatus.FRIEND_REQUEST_RECEIVED)
                val suggestedFriendsDenyList = repository.getSuggestedFriendsDenyList()
                val sentRequests = fetchConnections(ProfileConnectionStatus.FRIEND_REQUEST_SENT)
                val fetchRecommendations = fetchRecommendations()

                stateFlow.value = FriendsListState.Ready(
                    friends = friends,
                    receivedRequests = receivedRequests,
                    suggestedFriendsDenyList = suggestedFriendsDenyList,
                    sentRequests = sentRequests,
                    friendsRecommendations = fetchRecommendations
                )
            } catch (e: Exception) {
                Timber.e(e, "ailed to load friends data")
                stateFlow.value = FriendsListState.Error("Network Request failed")
            }

        }
    }

    /**
     * Defaults to FRIEND. Any status outside the three listed returns an empty list without a
     * request. A cached profile whose id is null or blank also yields an empty list instead of an
     * error.
     */
    private suspend fun fetchConnections(status: ProfileConnectionStatus = ProfileConnectionStatus.FRIEND): List<ROProfile> {
        val validStatuses = listOf(
            ProfileConnectionStatus.FRIEND,
            ProfileConnectionStatus.FRIEND_REQUEST_SENT,
            ProfileConnectionStatus.FRIEND_REQUEST_RECEIVED
        )
        if (status !in validStatuses) {
            Timber.w("fetchProfileConnections called with invalid status: $status")
            return emptyList()
        }

        val cachedUserId = repository.fetchCachedUserProfile().id
        if (cachedUserId.isNullOrBlank()) {
            Timber.w("failed to retrieve cachedUserId, aborting request")
            return emptyList()
        }

        Timber.d("requesting user connections")

        val fetchUserConnections = repository.fetchUserConnections(cachedUserId, status)
        Timber.d("got result")
        // A failed request becomes an empty list, so the UI cannot tell a failure apart from
        // having no connections.
        return when (fetchUserConnections) {
            is ROGeneralResult.Error -> emptyList()
            is ROGeneralResult.Success -> fetchUserConnections.data
        }
    }

    /**
     * This handler and the four below ignore the repository result and always call refreshAllData,
     * which starts its own coroutine and does nothing unless the state is Ready.
     */
    fun onUnfriendClicked(profileId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.unfriendRequest(profileId)
            refreshAllData()
        }
    }

    fun onSentFriendsRequestClicked(profileId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.sendFriendRequest(profileId)
            refreshAllData()
        }
    }

    fun onAcceptFriendsRequestClicked(profileId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.acceptFriendRequest(profileId)
            refreshAllData()
        }
    }

    fun onRemoveFriendsRequestClicked(profileId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.removeFriendRequest(profileId)
            refreshAllData()
        }
    }

    fun onDeclineFriendsRequestClicked(profileId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.declineFriendRequest(profileId)
            refreshAllData()
        }
    }

    /**
     * Unlike fetchAllData, this never shows Loading. It keeps search text and search data through
     * copy, and it leaves Error and Loading untouched.
     */
    fun refreshAllData() {
        viewModelScope.launch {
            try {
                // update() retries with fresh data if the state changed meanwhile, e.g. by an ongoing search
                stateFlow.update { currentState ->
                    when (currentState) {
                        is FriendsListState.Error, FriendsListState.Loading -> currentState
                        is FriendsListState.Ready -> {
                            // These fetches run inside the update lambda, so each retry by update
                            // repeats all five requests.
                            val newFriends = fetchConnections()
                            val newReceived = fetchConnections(ProfileConnectionStatus.FRIEND_REQUEST_RECEIVED)
                            val newSuggestedFriendsDenyList = repository.getSuggestedFriendsDenyList()
                            val newSent = fetchConnections(ProfileConnectionStatus.FRIEND_REQUEST_SENT)
                            val newFriendsRecommendations = fetchRecommendations()

                            // Sets ignore order and duplicates. A server answer of [B, A] against
                            // a stored [A, B] counts as equal, so the same state is kept and
                            // collectors see no new emission.
                            if (newFriends.toSet() == currentState.friends.toSet() &&
                                newReceived.toSet() == currentState.receivedRequests.toSet() &&
                                newSuggestedFriendsDenyList.toSet() == currentState.suggestedFriendsDenyList.toSet() &&
                                newSent.toSet() == currentState.sentRequests.toSet() &&
                                newFriendsRecommendations.toSet() == currentState.friendsRecommendations.toSet()) {
                                // state equal, do not update
                                currentState
                            } else {
                                // data refreshed from Server... update state
                                currentState.copy(
                                    friends = newFriends,
                                    receivedRequests = newReceived,
                                    suggestedFriendsDenyList = newSuggestedFriendsDenyList,
                                    sentRequests = newSent,
                                    friendsRecommendations = newFriendsRecommendations
                                )
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Any thrown exception replaces the whole Ready state, search data included, with
                // Error.
                stateFlow.value = FriendsListState.Error("Network Request failed")
            }
        }
    }

    /**
     * An Error result becomes an empty list, the same as having no recommendations.
     */
    private suspend fun fetchRecommendations(): List<ROContactRecommendations> {
        return when (val fetchUserRecommendations = repository.fetchUserRecommendations()) {
            is ROGeneralResult.Error -> emptyList()
            is ROGeneralResult.Success -> fetchUserRecommendations.data
        }
    }

    /**
     * Makes the same decision as onBackPressShouldGoBack, but calls the activity's onBackPressed
     * itself instead of returning a flag.
     */
    fun handleOnBackPressed(requireActivity: FragmentActivity) {
        when(friendsUiState.value){
            is FriendsListState.Error, FriendsListState.Loading -> requireActivity.onBackPressed()
            is FriendsListState.Ready -> {
                // INIT or RESET means no search is open. Any other search state is reset first, so
                // a second back press leaves the screen.
                if ((friendsUiState.value as FriendsListState.Ready).searchProfileData.state == SearchScreenState.INIT ||
                    (friendsUiState.value as FriendsListState.Ready).searchProfileData.state == SearchScreenState.RESET){
                    requireActivity.onBackPressed()
                }else{
                    resetSearch()
                }
            }
        }
    }

    /////////// SEARCH

    var isFragmentVisible = false

    /**
     * Holds the pending debounced search. Each new query cancels it, so only a query left
     * unchanged for 300 ms reaches the repository.
     */
    private var searchJob: Job? = null
    private val searchDebounceMillis = 300L

    fun updateSearchQuery(query: String) {
        // The text is stored at once, before the debounce, but only when the state is Ready.
        stateFlow.update { state ->
            if (state is FriendsListState.Ready) { state.copy(searchText = query) } else { state }
        }
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            delay(searchDebounceMillis)
            // An empty query sends no request and puts the search back to INIT.
            if (query.isNotEmpty()) {
                //start new search if all checks passed
                val searchProfileData = searchProfiles(query)
                // If the state is no longer Ready when the result arrives, updateSearchProfileData
                // drops it.
                updateSearchProfileData(searchProfileData)
            } else {
                updateSearchProfileData(SearchProfileData(SearchScreenState.INIT))
            }
        }
    }

    private suspend fun searchProfiles(username: String): SearchProfileData {
        // Execute REST query
        val profiles = when (val result = repository.fetchSearchProfiles(username)) {
            is ROGeneralResult.Error -> {
                // A failed request returns INIT, the same as an empty query, rather than
                // NO_RESULT.
                return SearchProfileData(SearchScreenState.INIT)
            }
            is ROGeneralResult.Success -> result.data
        }

        // Handle success query result
        return SearchProfileData(
            state = if (profiles.isEmpty()) SearchScreenState.NO_RESULT else SearchScreenState.RESULT,
            profiles = profiles
        )
    }

    private fun resetSearch() {
        stateFlow.update { state ->
            when(state){
                is FriendsListState.Error, FriendsListState.Loading -> state
                is FriendsListState.Ready -> {
                    // RESET keeps the previous profiles, so the list stays filled while the next
                    // back press is allowed to leave the screen.
                    state.copy(searchProfileData = SearchProfileData(SearchScreenState.RESET, state.searchProfileData.profiles))
                }
            }
        }
    }

    private fun updateSearchProfileData(searchProfileData: SearchProfileData) {
        stateFlow.update { state ->
            when(state){
                is FriendsListState.Error, FriendsListState.Loading -> state
                is FriendsListState.Ready -> {
                    // The second copy overwrites the first, so the stored search data is exactly
                    // the argument passed in.
                    state.copy(searchProfileData = SearchProfileData(state = searchProfileData.state, profiles = emptyList())).copy(
                        searchProfileData = searchProfileData
                    )
                }
            }
        }
    }

    fun onInviteFriendClick(baseActivity: BaseActivity?) {
        // The analytics event always carries the SETTINGS_SCREEN referrer, whichever screen calls
        // this.
        AnalyticsController.instance.sendEvent(ReferralsScreenDisplayed(Referrer.SETTINGS_SCREEN))
        WorkoutBrowsableActivity.startActivity(baseActivity, InnerFragmentType.REFERRALS)
    }

    fun onProfileClicked(baseActivity: BaseActivity?, profile: ROProfile) {
        // Passes the profile id and the profile's toString() form as the extra arguments.
        WorkoutBrowsableActivity.startActivity(baseActivity, InnerFragmentType.OTHERS_PROFILE, profile.id, profile.toString())
    }

    fun onAddSuggestedFriendClicked(profile: ROProfile) {
        // A profile without an id is ignored and no request is sent.
        val profileToSend = profile.id ?: return
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.sendFriendRequest(profileToSend)
            // On a non-Error result the lists change locally instead of refreshing from the
            // server. For recommendations with profile ids [a, b], adding a leaves [b] and appends
            // the profile to sentRequests.
            if (result !is ROGeneralResult.Error) {
                stateFlow.update { state ->
                    if (state is FriendsListState.Ready) {
                        val newList = state.friendsRecommendations.filter { it.profile?.id != profile.id }
                        val newSent = state.sentRequests.plus(profile)
                        state.copy(sentRequests = newSent, friendsRecommendations = newList)
                    } else { state }
                }
            }
        }
    }

    fun onRemoveSuggestedFriendClicked(profile: ROProfile) {
        viewModelScope.launch(Dispatchers.IO) {
            // The deny list is read again inside the update lambda, after the removal call, so it
            // includes this profile. Only suggestedFriendsDenyList is replaced, and
            // friendsRecommendations stays as it was.
            repository.removeProfileFromSuggestions(profile)
            stateFlow.update { state ->
                if (state is FriendsListState.Ready) {
                    val newDenyList = repository.getSuggestedFriendsDenyList()
                    state.copy(suggestedFriendsDenyList = newDenyList)
                } else { state }
            }
        }
    }

    /**
     * Returns true when the caller should navigate back. While a search is open, it resets the
     * search and returns false, so only a later press returns true.
     */
    fun onBackPressShouldGoBack(): Boolean {
        return when(friendsUiState.value){
            is FriendsListState.Error, FriendsListState.Loading -> true
            is FriendsListState.Ready -> {
                if ((friendsUiState.value as FriendsListState.Ready).searchProfileData.state == SearchScreenState.INIT ||
                    (friendsUiState.value as FriendsListState.Ready).searchProfileData.state == SearchScreenState.RESET){
                    true
                }else{
                    resetSearch()
                    false
                }
            }
        }
    }

    fun onRequestItemCLicked(baseActivity: BaseActivity?, requestItemType: String) {
        // requestItemType is forwarded unchanged to the friends-requests screen.
        WorkoutBrowsableActivity.startActivity(baseActivity, InnerFragmentType.FRIENDS_REQUESTS, requestItemType)
    }
}
