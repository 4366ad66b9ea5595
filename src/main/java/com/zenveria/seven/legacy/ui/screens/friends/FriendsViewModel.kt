package com.zenveria.seven.legacy.ui.screens.friends

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenveria.seven.legacy.core.data.repository.profile.ProfileRepository
import com.zenveria.seven.model.data.remotemodel.objects.ROContactRecommendations
import com.zenveria.seven.model.data.remotemodel.objects.ProfileConnectionStatus
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.model.data.remotemodel.objects.helpers.ROGeneralResult
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager
import com.zenveria.seven.model.eventbus.EventType
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.referrals.ReferralsScreenDisplayed
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.legacy.usecases.ProfileConnectionHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import unnamed.FriendRequestActionCoroutine
import unnamed.ProfileFcmListener

class FriendsViewModel (
    internal val profileRepository: ProfileRepository
): ViewModel() {

    /**
     * This must be assigned before subscribing or unsubscribing. Otherwise the lateinit access
     * throws.
     */
    lateinit var dataChangeManager: DataChangeManager

    /**
     * This holds only the latest pending search, which the next query cancels.
     */
    private var searchJob: Job? = null

    internal val mutableUiState: MutableStateFlow<FriendsListState> = MutableStateFlow(
        FriendsListState.Loading
    )

    val friendsUiState: StateFlow<FriendsListState> = mutableUiState.asStateFlow()


    /**
     * This is the debounce delay in milliseconds, widened to Long for delay.
     */
    private val debouncePeriod: Short = 300
    var isFragmentVisible: Boolean = false

    //region suspending functions to retrieve data from the repository

    suspend fun fetchProfileConnections(connectionStatus: ProfileConnectionStatus): List<ROProfile> {
        // Only these three statuses have a connection list. Any other status returns empty without
        // a request.
        if (connectionStatus !in listOf(
                ProfileConnectionStatus.FRIEND,
                ProfileConnectionStatus.FRIEND_REQUEST_SENT,
                ProfileConnectionStatus.FRIEND_REQUEST_RECEIVED
            )
        ) {
            Timber.w("fetchProfileConnections called with invalid status: $connectionStatus")
            return emptyList()
        }

        val userId = profileRepository.fetchCachedUserProfile().id
        // A missing or blank cached id aborts before any network call.
        if (userId.isNullOrBlank()) {
            Timber.w("failed to retrieve cachedUserId, aborting request")
            return emptyList()
        }

        Timber.d("requesting user connections")
        val result = profileRepository.fetchUserConnections(userId, connectionStatus)
        Timber.d("got result")
        // Failure and "no connections" both give an empty list, so callers cannot tell them apart.
        when (result) {
            is ROGeneralResult.Error -> {
                return emptyList()
            }

            is ROGeneralResult.Success -> {
                return result.data
            }
        }
    }

    /**
     * Searches profiles matching the query
     * @param query the search term
     * @return the search data, in the initial state when the request failed
     */
    private suspend fun fetchSearchResults(query: String): SearchProfileData {
        // A failed request maps to INIT, so a later back press leaves the screen instead of
        // clearing the search. An empty success maps to NO_RESULT.
        return when (val result = profileRepository.fetchSearchProfiles(query)) {
            is ROGeneralResult.Error -> SearchProfileData(SearchScreenState.INIT)

            is ROGeneralResult.Success -> SearchProfileData(
                if (result.data.isNotEmpty()) SearchScreenState.RESULT else SearchScreenState.NO_RESULT,
                result.data
            )
        }
    }

    /**
     * Fetches the friend recommendations for the user, empty when the request failed
     */
    internal suspend fun fetchUserContactRecommendations(): List<ROContactRecommendations> {
        // Failures give an empty list, the same as having no recommendations.
        return when (val result = profileRepository.fetchUserRecommendations()) {
            is ROGeneralResult.Error -> emptyList()

            is ROGeneralResult.Success -> result.data
        }
    }

    //endregion

    //region Front end interactions

    //region Searching

    /**
     * Update the search term
     * @param query
     */
    fun updateSearchQuery(query: String) {
        // The query is stored only in the Ready state. The search is still launched in other
        // states, but its result is then discarded.
        mutableUiState.update { currentState ->
            (currentState as? FriendsListState.Ready)?.copy(
                searchText = query
            ) ?: currentState
        }

        // Cancelling the previous job makes this a debounce. Each keystroke restarts the 300 ms
        // wait, so only the last query typed within that window reaches the repository. For
        // example, typing at 0 ms and 100 ms sends one request, at about 400 ms.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            delay(debouncePeriod.toLong())
            updateSearchScreen(fetchSearchResults(query))
        }
    }

    /**
     * Sets the connection status of the searched profiles from the given connection lists
     *
     * @param searchProfileData the current search data
     * @param friends the user's friends
     * @param receivedRequests the profiles that sent a friend request to the user
     * @param sentRequests the profiles the user sent a friend request to
     * @return the updated search data, or the given one when nothing changed
     */
    internal fun updateSearchDataWithConnections(
        searchProfileData: SearchProfileData,
        friends: List<ROProfile>,
        receivedRequests: List<ROProfile>,
        sentRequests: List<ROProfile>
    ): SearchProfileData {
        if (searchProfileData.profiles.isEmpty()) {
            return searchProfileData
        }
        // Connections without an id are dropped, so they never match a searched profile.
        val friendIds = friends.mapNotNull { it.id }.toSet()
        val receivedIds = receivedRequests.mapNotNull { it.id }.toSet()
        val sentIds = sentRequests.mapNotNull { it.id }.toSet()

        var changed = false
        val updatedProfiles = searchProfileData.profiles.map { profile ->
            val id = profile.id ?: return@map profile
            val currentStatus = profile.profileConnectionStatus
            // Checks run in order, so an id found in several lists resolves to FRIEND first, then
            // received, then sent.
            val newStatus = when {
                id in friendIds -> ProfileConnectionStatus.FRIEND
                id in receivedIds -> ProfileConnectionStatus.FRIEND_REQUEST_RECEIVED
                id in sentIds -> ProfileConnectionStatus.FRIEND_REQUEST_SENT
                // a connection that is not in the lists anymore was removed
                currentStatus in listOf(
                    ProfileConnectionStatus.FRIEND,
                    ProfileConnectionStatus.FRIEND_REQUEST_RECEIVED,
                    ProfileConnectionStatus.FRIEND_REQUEST_SENT
                ) -> ProfileConnectionStatus.NONE
                else -> currentStatus
            }
            if (newStatus != currentStatus) {
                changed = true
                profile.copy(
                    _profileConnectionStatus = newStatus.value,
                    _connection = ProfileConnectionHelper.getMyConnection(newStatus),
                    _oppositeConnection = ProfileConnectionHelper.getOppositeConnection(newStatus)
                )
            } else {
                profile
            }
        }
        // The given instance is returned untouched when no status differed.
        return if (changed) searchProfileData.copy(profiles = updatedProfiles) else searchProfileData
    }

    /**
     * Shows the given search data when the screen is ready
     * @param searchProfileData the search data to show
     */
    private fun updateSearchScreen(searchProfileData: SearchProfileData) {
        mutableUiState.update { currentState ->
            when (currentState) {
                // Results that arrive while Loading or Error is shown are dropped, including a
                // search launched before fetchAllData reset the state.
                FriendsListState.Loading, is FriendsListState.Error -> currentState

                is FriendsListState.Ready -> {
                    currentState.copy(
                        searchProfileData = SearchProfileData(searchProfileData.state, emptyList())
                    )
                    currentState.copy(searchProfileData = searchProfileData)
                }
            }
        }
    }

    /**
     * Sets the search state to [SearchScreenState.RESET], keeping the current results
     */
    private fun resetSearchState() {
        // RESET keeps the profiles. Because back press treats RESET like INIT, the first back
        // press after a search resets it and the second one leaves.
        mutableUiState.update { currentState ->
            if (currentState !is FriendsListState.Ready)  {
                currentState
            } else {
                currentState.copy(
                    searchProfileData = currentState.searchProfileData.copy(
                        state = SearchScreenState.RESET
                    )
                )
            }
        }
    }

    //endregion

    /**
     * Launches the load friends data action used to populate the list of friend requests list state
     * (but not only) when the UI should display a Loading state first
     */
    fun fetchAllData() {
        // Loading is set before the coroutine starts, so the UI switches at once.
        mutableUiState.value = FriendsListState.Loading
        // The load runs on Dispatchers.Default, while refreshAllData uses the scope's default
        // dispatcher.
        viewModelScope.launch(Dispatchers.Default) {
            LoadFriendsDataAction(
                viewModel = this@FriendsViewModel
            )()
        }
    }

    /**
     * Reloads the friends data without showing the Loading state first
     */
    fun refreshAllData() {
        // The current state stays visible until the load replaces it.
        viewModelScope.launch {
            LoadFriendsDataAction(
                viewModel = this@FriendsViewModel
            )()
        }
    }

    /**
     * Handles when back button is pressed within the screen
     * @param activity the activity hosting this fragment
     */
    fun handleOnBackPressed(activity: FragmentActivity) {
        // In RESULT and NO_RESULT the search is reset and the activity is not asked to go back.
        when (val currentState = mutableUiState.value) {
            FriendsListState.Loading, is FriendsListState.Error -> {
                activity.onBackPressed()
            }

            is FriendsListState.Ready -> {
                when (currentState.searchProfileData.state) {
                    SearchScreenState.INIT, SearchScreenState.RESET -> {
                        activity.onBackPressed()
                    }

                    else -> {
                        resetSearchState()
                    }
                }
            }
        }
    }

    /**
     * Handles when back button is pressed within the screen and the hosting activity should invoke super.onBackPressed()
     * when returns true otherwise should not.
     *
     * @return Boolean true if the activity should go through with the onBackPressed, false otherwise
     */
    fun onBackPressShouldGoBack(): Boolean {
        // Unlike the other back handler, this one never touches the activity. It has a side
        // effect: it resets the search before returning false.
        return when (val currentState = mutableUiState.value) {
            FriendsListState.Loading, is FriendsListState.Error -> true

            is FriendsListState.Ready -> {
                when (currentState.searchProfileData.state) {
                    SearchScreenState.INIT, SearchScreenState.RESET -> true

                    else -> {
                        resetSearchState()
                        false
                    }
                }
            }
        }
    }

    //endregion

    //region connections actions
    /**
     * Launch a coroutine to accept a friend request
     * @param requestId String
     */
    fun onAcceptFriendsRequestClicked(requestId: String) {
        // Each click launches its own coroutine on Dispatchers.IO. Repeated clicks start repeated
        // actions.
        viewModelScope.launch(
            Dispatchers.IO,
            block = FriendRequestActionCoroutine(
                viewModel = this@FriendsViewModel,
                profileId = requestId,
                kind = 0
            )
        )
    }

    /**
     * Launch a coroutine to decline a friend request
     * @param requestId String
     */
    fun onDeclineFriendsRequestClicked(requestId: String) {
        viewModelScope.launch(
            Dispatchers.IO,
            block = FriendRequestActionCoroutine(
                viewModel = this@FriendsViewModel,
                profileId = requestId,
                kind = 1
            )
        )
    }

    /**
     * Launch a coroutine to remove a friend connection
     * @param requestId String
     */
    fun onRemoveFriendsRequestClicked(requestId: String) {
        viewModelScope.launch(
            Dispatchers.IO,
            block = FriendRequestActionCoroutine(
                viewModel = this@FriendsViewModel,
                profileId = requestId,
                kind = 2
            )
        )
    }

    /**
     * Launch a coroutine to revoke a sent friend connection request
     * @param requestId String
     */
    fun onSentFriendsRequestClicked(requestId: String) {
        viewModelScope.launch(
            Dispatchers.IO,
            block = FriendRequestActionCoroutine(
                viewModel = this@FriendsViewModel,
                profileId = requestId,
                kind = 3
            )
        )
    }

    /**
     * Launch a coroutine to unfriend a profile due to the UI interaction
     * @param requestId String
     */
    fun onUnfriendClicked(requestId: String) {
        viewModelScope.launch(
            Dispatchers.IO,
            block = FriendRequestActionCoroutine(
                viewModel = this@FriendsViewModel,
                profileId = requestId,
                kind = 4
            )
        )
    }

    //endregion

    //region Suggestions actions

    /**
     * Launch a coroutine to send a friend request to a suggested UI tile
     * @param profile ROProfile
     */
    fun onAddSuggestedFriendClicked(profile: ROProfile) {
        // Profiles without an id are ignored and no request is sent.
        if (profile.id == null) return

        viewModelScope.launch(Dispatchers.IO) {
            SendFriendRequestAction(
                viewModel = this@FriendsViewModel,
                profile = profile
            )()
        }
    }

    /**
     * Launch a suggestion remove action. It is used driven by a ui interaction with a suggestion tile
     *
     * @param profile ROProfile
     */
    fun onRemoveSuggestedFriendClicked(profile: ROProfile) {
        // Unlike adding, this action is launched even when the profile id is null.
        viewModelScope.launch(Dispatchers.IO) {
            RemoveSuggestionAction(
                viewModel = this@FriendsViewModel,
                profile = profile
            )()
        }
    }

    //endregion

    //region ui interactions
    /**
     * Invoked from the UI when clicking the invite button and that should go to the referrals screen inside the app
     * @param activity BaseActivity The hosting activity
     */
    fun onInviteFriendClick(activity: BaseActivity) {
        // The event always reports SETTINGS_SCREEN as the referrer, whichever screen hosts this
        // call.
        AnalyticsController.instance
            .sendEvent(ReferralsScreenDisplayed(Referrer.SETTINGS_SCREEN))
        WorkoutBrowsableActivity.startActivity(
            activity,
            InnerFragmentType.REFERRALS,
        )
    }

    /**
     * Called when the UI receives a click for a specific profile
     * @param baseActivity BaseActivity The hosting activity
     * @param profile ROProfile The profile that was clicked on
     */
    fun onProfileClicked(baseActivity: BaseActivity, profile: ROProfile) {
        WorkoutBrowsableActivity.startActivity(
            baseActivity,
            InnerFragmentType.OTHERS_PROFILE,
            *arrayOf(profile.id, profile.toString())
        )
    }

    /**
     * Opens this activity in the fragment friend requests screen
     *
     * @param activity the activity that starts WorkoutBrowsableActivity
     * @param whichRequestsType the type of the requests to show
     */
    fun onRequestItemCLicked(activity: BaseActivity, whichRequestsType: String) {
        WorkoutBrowsableActivity.startActivity(
            activity,
            InnerFragmentType.FRIENDS_REQUESTS,
            *arrayOf(whichRequestsType)
        )
    }
    //endregion

    //region EventBus
    private val subscribedEventTypes = arrayOf(EventType.FCM_RECEIVED)

    private var eventBusListener: ProfileFcmListener? = null

    fun subscribeToEventBus() {
        with(dataChangeManager.eventBus) {
            // Only the latest listener is kept, so unsubscribing removes only that one.
            eventBusListener = ProfileFcmListener(viewModel = this@FriendsViewModel)
            this.subscribeToEvents(eventBusListener!!,  *subscribedEventTypes)
        }
    }

    fun unsubscribeToEventBus() {
        with(dataChangeManager.eventBus) {
            // The listener is cleared after unsubscribing, so a later subscribe creates a fresh
            // one.
            this.unsubscribeFromEvents(eventBusListener, *subscribedEventTypes)
            eventBusListener = null
        }
    }
    //endregion

}
